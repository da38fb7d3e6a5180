// Stand-in for Realm Java: the live result of a query, evaluated again after each change to the store.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("unchecked")
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final ObjectStore store;
    private final RealmQuery<E> query;
    private final String[] sortFields;
    private final Sort[] sortOrders;
    private List<E> rows;
    private int version;

    RealmResults(ObjectStore store, RealmQuery<E> query, String[] sortFields, Sort[] sortOrders) {
        this.store = store;
        this.query = query;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
    }

    private synchronized List<E> rows() {
        int now = store.version;
        if (rows == null || version != now) {
            List<E> found = query.rows();
            Comparator<E> order = (a, b) -> 0;
            for (int i = 0; i < sortFields.length; i++) {
                Field field = ObjectStore.field(query.rowType(), sortFields[i]);
                Comparator<E> byField = Comparator.comparing(row -> (Comparable<Object>) ObjectStore.get(field, row),
                        Comparator.nullsFirst(Comparator.naturalOrder()));
                order = order.thenComparing(sortOrders[i] == Sort.DESCENDING ? byField.reversed() : byField);
            }
            found.sort(order);
            rows = found;
            version = now;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over the rows found when it starts, as Realm's iterators do. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    /**
     * Realm rejects field and order arrays of different lengths with IllegalArgumentException;
     * this stub has no such check, so extra orders are ignored and a missing one fails with an
     * index error when the rows are first read.
     */
    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return new RealmResults<>(store, query, fieldNames, sortOrders);
    }

    public boolean deleteAllFromRealm() {
        List<E> found = new ArrayList<>(rows());
        store.delete(found);
        return !found.isEmpty();
    }
}
