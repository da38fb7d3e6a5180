// Stand-in for Realm Java: a handle on the in-memory store of one configuration (see ObjectStore).
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.IdentityHashMap;

public class Realm implements Closeable {
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;

    private final ObjectStore store;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        store = ObjectStore.at(configuration.path);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Data lives under the context's files dir, so each app data dir starts with an empty store. */
    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized File filesDir() {
        if (filesDir == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return filesDir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    /** Runs the transaction and commits it; if it throws, its changes are undone and the error rethrown. */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        store.begin();
        try {
            transaction.execute(this);
            store.commit();
        } catch (Throwable e) {
            if (store.inTransaction()) store.cancel();
            throw e;
        }
    }

    public boolean isInTransaction() {
        return store.inTransaction();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz);
    }

    /** Stores a copy of the object, or updates the stored object with the same primary key in place. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkOpen();
        if (ObjectStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store.copyIn(object, new IdentityHashMap<>());
    }

    /** Like copyToRealmOrUpdate, and adds objects of classes without a primary key. */
    public void insertOrUpdate(RealmObject object) {
        checkOpen();
        store.copyIn(object, new IdentityHashMap<>());
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        if (object == null || !object.isManaged() || !object.isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return store.copyOut(object, new IdentityHashMap<>());
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkOpen();
        store.delete(store.rows(clazz));
    }

    @Override
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
