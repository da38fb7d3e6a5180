// Stand-in for Realm Java: the in-memory object store behind all Realms of one configuration path.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Objects are kept per class, as the stored instances themselves: queries hand those out, so every
 * reference sees later writes. Persisted fields are the non-static, non-transient fields without
 * {@code @Ignore}; Realm field names are the Java field names. One write transaction at a time
 * (per store, across threads); listeners run after the commit that changed what they watch
 * (deeply: an object or list also changes when an object it links to changes), on the looper
 * they were added from.
 */
@SuppressWarnings("unchecked")
final class ObjectStore {
    /**
     * Stores live in this static map only while the process runs, so nothing persists across
     * restarts, whereas Realm Java keeps each configuration's data in a file.
     */
    private static final Map<String, ObjectStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

    private final String path;
    /**
     * The stored instances are shared by all threads here; Realm Java ties managed objects to the
     * thread of their Realm and throws on access from any other.
     */
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final ReentrantLock writer = new ReentrantLock();
    private final List<Registration> listeners = new CopyOnWriteArrayList<>();
    private Map<Object, Object[]> before;
    private Map<Class<?>, List<RealmObject>> tablesBefore;
    volatile int version;

    private ObjectStore(String path) {
        this.path = path;
    }

    static synchronized ObjectStore at(String path) {
        return STORES.computeIfAbsent(path, ObjectStore::new);
    }

    // ---- transactions

    boolean inTransaction() {
        return writer.isHeldByCurrentThread();
    }

    /**
     * Guards only calls into the store; stored objects are plain instances, so assigning their
     * fields outside a transaction is not rejected, whereas Realm Java throws
     * IllegalStateException for such a write.
     */
    void checkWrite() {
        if (!inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void begin() {
        if (inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path
                    + ". Nested transactions are not allowed.");
        }
        writer.lock();
        synchronized (this) {
            before = snapshot();
            tablesBefore = new LinkedHashMap<>();
            tables.forEach((type, rows) -> tablesBefore.put(type, new ArrayList<>(rows)));
        }
    }

    void commit() {
        checkWrite();
        Set<Object> changed;
        synchronized (this) {
            adoptLinks();
            changed = changes();
            before = null;
            tablesBefore = null;
            version++;
        }
        writer.unlock();
        notifyListeners(changed);
    }

    /** Puts back every stored object, list and table as they were when the transaction began. */
    synchronized void cancel() {
        checkWrite();
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject row : rows) {
                row.deleted = !before.containsKey(row);
            }
        }
        tables.clear();
        tables.putAll(tablesBefore);
        for (Map.Entry<Object, Object[]> e : before.entrySet()) {
            if (e.getKey() instanceof RealmList) {
                List<Object> rows = ((RealmList<Object>) e.getKey()).rows;
                rows.clear();
                rows.addAll(Arrays.asList(e.getValue()));
            } else {
                RealmObject row = (RealmObject) e.getKey();
                Field[] fields = fields(row.getClass());
                for (int i = 0; i < fields.length; i++) {
                    set(fields[i], row, e.getValue()[i]);
                }
                row.deleted = false;
            }
        }
        before = null;
        tablesBefore = null;
        version++;
        writer.unlock();
    }

    /** Each stored object's field values and each stored list's elements. */
    private Map<Object, Object[]> snapshot() {
        Map<Object, Object[]> state = new IdentityHashMap<>();
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject row : rows) {
                Object[] values = values(row);
                state.put(row, values);
                for (Object value : values) {
                    if (value instanceof RealmList) state.put(value, ((RealmList<?>) value).rows.toArray());
                }
            }
        }
        return state;
    }

    private Set<Object> changes() {
        Map<Object, Object[]> now = snapshot();
        Set<Object> changed = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Map.Entry<Object, Object[]> e : now.entrySet()) {
            Object[] old = before.get(e.getKey());
            if (old == null || !same(old, e.getValue())) changed.add(e.getKey());
        }
        for (Object gone : before.keySet()) {
            if (!now.containsKey(gone)) changed.add(gone);
        }
        return changed;
    }

    private static boolean same(Object[] a, Object[] b) {
        if (a.length != b.length) return false;
        for (int i = 0; i < a.length; i++) {
            boolean link = a[i] instanceof RealmObject || a[i] instanceof RealmList;
            if (link ? a[i] != b[i] : !Objects.equals(a[i], b[i])) return false;
        }
        return true;
    }

    /** Objects and lists set into stored objects by plain field writes join the store, as a proxy's setter would make them. */
    private void adoptLinks() {
        for (List<RealmObject> rows : new ArrayList<>(tables.values())) {
            for (RealmObject row : new ArrayList<>(rows)) {
                for (Field field : fields(row.getClass())) {
                    Object value = get(field, row);
                    if (value instanceof RealmObject && ((RealmObject) value).store != this
                            || value instanceof RealmList && ((RealmList<?>) value).store != this) {
                        set(field, row, manage(value, null, new IdentityHashMap<>()));
                    }
                }
            }
        }
    }

    // ---- writes

    /**
     * Stores a copy of an unmanaged object and of everything it links to. An object whose primary
     * key is already stored is updated in place instead; objects without a key are added anew.
     */
    synchronized <E extends RealmObject> E copyIn(E object, Map<Object, Object> done) {
        checkWrite();
        if (object == null || object.store == this) return object;
        Object copied = done.get(object);
        if (copied != null) return (E) copied;
        Class<E> type = (Class<E>) object.getClass();
        Field key = primaryKey(type);
        E row = null;
        if (key != null) {
            Object id = get(key, object);
            for (RealmObject candidate : table(type)) {
                if (Objects.equals(get(key, candidate), id)) row = (E) candidate;
            }
        }
        boolean fresh = row == null;
        if (fresh) row = newInstance(type);
        done.put(object, row);
        for (Field field : fields(type)) {
            set(field, row, manage(get(field, object), fresh ? null : get(field, row), done));
        }
        if (fresh) {
            row.store = this;
            tables.computeIfAbsent(type, k -> new ArrayList<>()).add(row);
        }
        version++;
        return row;
    }

    /** A link or list value as stored: a stored object, or a stored list (the old one refilled, when there is one). */
    private Object manage(Object value, Object old, Map<Object, Object> done) {
        if (value instanceof RealmObject) return copyIn((RealmObject) value, done);
        if (!(value instanceof RealmList) || value == old && ((RealmList<?>) value).store == this) return value;
        RealmList<Object> list = old instanceof RealmList && ((RealmList<?>) old).store == this
                ? (RealmList<Object>) old : new RealmList<>();
        Object[] items = ((RealmList<?>) value).rows.toArray();
        list.rows.clear();
        for (Object item : items) {
            list.rows.add(item instanceof RealmObject ? copyIn((RealmObject) item, done) : item);
        }
        list.store = this;
        return list;
    }

    /** Removes the objects and every link and list entry that points to them. */
    synchronized void delete(Collection<? extends RealmObject> objects) {
        checkWrite();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmObject object : objects) {
            if (object.store != this || object.deleted) {
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
            }
            gone.add(object);
            table(object.getClass()).removeIf(row -> row == object);
            object.deleted = true;
        }
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject row : rows) {
                for (Field field : fields(row.getClass())) {
                    Object value = get(field, row);
                    if (gone.contains(value)) set(field, row, null);
                    else if (value instanceof RealmList) ((RealmList<?>) value).rows.removeIf(gone::contains);
                }
            }
        }
        version++;
    }

    // ---- reads

    synchronized <E extends RealmObject> List<E> rows(Class<E> type) {
        return new ArrayList<>((List<E>) table(type));
    }

    private List<RealmObject> table(Class<?> type) {
        List<RealmObject> rows = tables.get(type);
        return rows != null ? rows : Collections.emptyList();
    }

    /** A detached deep copy of a stored object. */
    <E extends RealmObject> E copyOut(E object, Map<Object, Object> done) {
        if (object == null) return null;
        Object copied = done.get(object);
        if (copied != null) return (E) copied;
        E copy = newInstance((Class<E>) object.getClass());
        done.put(object, copy);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                value = copyOut((RealmObject) value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : ((RealmList<?>) value).rows.toArray()) {
                    list.rows.add(item instanceof RealmObject ? copyOut((RealmObject) item, done) : item);
                }
                value = list;
            }
            set(field, copy, value);
        }
        return copy;
    }

    // ---- change listeners

    private static final class Registration {
        final Object target;
        final RealmChangeListener<Object> listener;
        final Handler handler;

        Registration(Object target, RealmChangeListener<Object> listener) {
            this.target = target;
            this.listener = listener;
            this.handler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;
        }
    }

    void addListener(Object target, RealmChangeListener<?> listener) {
        listeners.add(new Registration(target, (RealmChangeListener<Object>) listener));
    }

    void removeListeners(Object target) {
        listeners.removeIf(registration -> registration.target == target);
    }

    private void notifyListeners(Set<Object> changed) {
        if (changed.isEmpty()) return;
        for (Registration registration : listeners) {
            if (!reaches(registration.target, changed, Collections.newSetFromMap(new IdentityHashMap<>()))) continue;
            Runnable call = () -> {
                if (listeners.contains(registration)) registration.listener.onChange(registration.target);
            };
            // Without a looper the listener runs at once on the committing thread; Realm Java
            // refuses to add a listener on a thread without a looper and throws
            // IllegalStateException.
            if (registration.handler == null) call.run();
            else registration.handler.post(call);
        }
    }

    private boolean reaches(Object target, Set<Object> changed, Set<Object> seen) {
        if (target == null || !seen.add(target)) return false;
        if (changed.contains(target)) return true;
        Object[] links = target instanceof RealmList ? ((RealmList<?>) target).rows.toArray()
                : target instanceof RealmObject ? values((RealmObject) target) : new Object[0];
        for (Object link : links) {
            if ((link instanceof RealmObject || link instanceof RealmList) && reaches(link, changed, seen)) return true;
        }
        return false;
    }

    // ---- reflection over the persisted fields

    static Field[] fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, k -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = k; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) continue;
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return fields.toArray(new Field[0]);
        });
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + type.getSimpleName());
    }

    static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    private static Object[] values(RealmObject object) {
        Field[] fields = fields(object.getClass());
        Object[] values = new Object[fields.length];
        for (int i = 0; i < fields.length; i++) values[i] = get(fields[i], object);
        return values;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> type) {
        try {
            java.lang.reflect.Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + type.getName(), e);
        }
    }
}
