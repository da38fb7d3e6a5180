// Stand-in for Realm Java: the interface of generated proxy classes, which the models test for; no proxies exist here.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
