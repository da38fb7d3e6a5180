/*
 * Realm queries over Address records, using the realm inherited from BaseDao: lookup by id,
 * favourites, a sorted list and a favourite toggle.
 */
package com.dalrivan.aldes.data.daos;

import com.dalrivan.aldes.data.models.Address;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class AddressDao extends BaseDao<Address>
{
    public Address findById(String id)
    {
        // Returns null when no record has this id.
        return realm.where(Address.class)
                .equalTo("id", id)
                .findFirst();
    }

    public RealmResults<Address> findFavourites()
    {
        return realm.where(Address.class)
                .equalTo("isFavourite", true)
                .findAll();
    }

    public RealmResults<Address> findAllSortByFavouriteAndByName()
    {
        String[] fields = {"isFavourite", "name"};
        Sort[] sorts = {Sort.DESCENDING, Sort.ASCENDING};

        // Leaves out the record whose id is CURRENT_LOCATION_ID. Descending order puts favourites
        // (true) first, and ties are sorted by name ascending.
        return realm.where(Address.class)
                .notEqualTo("id", "CURRENT_LOCATION_ID")
                .findAll()
                .sort(fields, sorts);
    }

    public void setAddressIsFavourite(final Address address, final boolean isFavourite)
    {
        // A managed Realm object can only be changed inside a write transaction, which
        // executeTransaction runs synchronously.
        realm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {
                address.setFavourite(isFavourite);
            }
        });
    }
}
