// Stand-in for Realm Java: conditions on the stored objects of one class, by field name.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final ObjectStore store;
    private final Class<E> type;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private boolean negateNext;

    RealmQuery(ObjectStore store, Class<E> type) {
        this.store = store;
        this.type = type;
    }

    /**
     * A field whose type is not String simply never matches in this stub, where Realm throws
     * IllegalArgumentException for the type mismatch.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return not().equalTo(fieldName, value);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return add(fieldName, v -> Arrays.asList(values).contains(v));
    }

    /** Negates the next condition. */
    public RealmQuery<E> not() {
        negateNext = !negateNext;
        return this;
    }

    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        RealmQuery<E> copy = new RealmQuery<>(store, type);
        copy.conditions.addAll(conditions);
        return new RealmResults<>(store, copy, new String[0], new Sort[0]);
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        Field field = ObjectStore.field(type, fieldName);
        Predicate<Object> condition = row -> test.test(ObjectStore.get(field, row));
        conditions.add(negateNext ? condition.negate() : condition);
        negateNext = false;
        return this;
    }

    Class<E> rowType() {
        return type;
    }

    List<E> rows() {
        List<E> rows = store.rows(type);
        for (Predicate<Object> condition : conditions) {
            rows.removeIf(row -> !condition.test(row));
        }
        return rows;
    }
}
