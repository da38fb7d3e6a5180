package com.dalrivan.aldes.data;

import org.parceler.converter.CollectionParcelConverter;

import io.realm.RealmList;

/**
 * Parcels a RealmList item by item; subclasses say how one item is written and read.
 */
public abstract class RealmListParcelConverter<T> extends CollectionParcelConverter<T, RealmList<T>>
{
    @Override
    public RealmList<T> createCollection()
    {
        return new RealmList<>();
    }
}
