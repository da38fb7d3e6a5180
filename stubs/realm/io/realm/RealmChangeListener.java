// Stand-in for Realm Java: a listener called after a commit that changed the object or list it watches.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
