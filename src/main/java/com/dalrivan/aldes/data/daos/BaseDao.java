package com.dalrivan.aldes.data.daos;

import java.lang.reflect.ParameterizedType;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

/**
 * Queries and writes on the default Realm for the model class that the subclass names as its type
 * argument. Each write runs in its own transaction.
 */
public abstract class BaseDao<T extends RealmObject>
{
    public Realm realm = Realm.getDefaultInstance();

    @SuppressWarnings("unchecked")
    private final Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

    /**
     * Null when nothing is stored.
     */
    public T findFirst()
    {
        return realm.where(clazz).findFirst();
    }

    public RealmResults<T> findAll()
    {
        return realm.where(clazz).findAll();
    }

    /**
     * An object with a primary key replaces the stored one with the same key; an object of a class
     * without one (TOneSettings, Survey) is added.
     */
    public void save(final RealmObject object)
    {
        realm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {
                realm.insertOrUpdate(object);
            }
        });
    }

    /**
     * A null object leaves the store unchanged.
     */
    public void delete(final RealmObject object)
    {
        realm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {
                if (object != null) object.deleteFromRealm();
            }
        });
    }

    public void deleteAll()
    {
        realm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {
                realm.delete(clazz);
            }
        });
    }

    /**
     * A detached copy, still readable after the stored object is deleted.
     */
    @SuppressWarnings("unchecked")
    public T getFromRealm(RealmObject object)
    {
        return (T) realm.copyFromRealm(object);
    }
}
