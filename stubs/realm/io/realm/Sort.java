// Stand-in for Realm Java: the order of a sorted field in RealmResults.sort.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
