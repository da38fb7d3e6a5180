// Stand-in for Realm Java: base class of the stored models; a managed instance is the one the store keeps.
package io.realm;

import java.util.Collections;

public abstract class RealmObject {
    transient volatile ObjectStore store;
    transient volatile boolean deleted;

    public final boolean isManaged() {
        return store != null;
    }

    /** Unmanaged objects are always valid; a managed one stops being valid once deleted. */
    public final boolean isValid() {
        return store == null || !deleted;
    }

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(Collections.singletonList(this));
    }

    public final void addChangeListener(RealmChangeListener<? extends RealmObject> listener) {
        if (store == null) {
            throw new IllegalArgumentException("Only RealmObjects managed by Realm can be observed.");
        }
        store.addListener(this, listener);
    }

    public final void removeAllChangeListeners() {
        if (store != null) store.removeListeners(this);
    }
}
