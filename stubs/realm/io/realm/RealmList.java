// Stand-in for Realm Java: a list field of a model, stored along with its owner.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.RandomAccess;

/**
 * Once its owner is stored, changes need a write transaction and added objects are stored too.
 */
@SuppressWarnings("unchecked")
public class RealmList<E> extends AbstractList<E> implements RandomAccess {
    final List<E> rows = new ArrayList<>();
    transient volatile ObjectStore store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        rows.addAll(Arrays.asList(objects));
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    @Override
    public void add(int location, E object) {
        rows.add(location, managed(object));
        modCount++;
    }

    @Override
    public E set(int location, E object) {
        return rows.set(location, managed(object));
    }

    @Override
    public E remove(int location) {
        if (store != null) store.checkWrite();
        modCount++;
        return rows.remove(location);
    }

    private E managed(E object) {
        if (store == null) return object;
        store.checkWrite();
        // A null is added as it is in this stub, where a managed Realm list of objects rejects
        // null with IllegalArgumentException.
        return object instanceof RealmObject ? (E) store.copyIn((RealmObject) object, new IdentityHashMap<>()) : object;
    }

    public void addChangeListener(RealmChangeListener<RealmList<E>> listener) {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        store.addListener(this, listener);
    }

    public void removeAllChangeListeners() {
        if (store != null) store.removeListeners(this);
    }
}
