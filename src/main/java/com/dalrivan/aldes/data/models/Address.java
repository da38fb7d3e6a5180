/*
 * Holds one saved place: an id used as the Realm primary key, a display name, an address text,
 * coordinates and a favourite flag. Every getter and setter goes through the realmGet$/realmSet$
 * accessors, so a Realm proxy subclass can override them and work on the stored row instead of the
 * plain fields. Address$$Parcelable reads and writes these same six fields, and instances sort by
 * name through compareTo.
 */
package com.dalrivan.aldes.data.models;

import com.google.android.gms.maps.model.LatLng;

import io.realm.AddressRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

/**
 * Parcelable through Parceler. analyze keeps the field mapping to what Address declares.
 */
@Parcel(value = Parcel.Serialization.FIELD,
        analyze = { Address.class })
public class Address extends RealmObject implements Comparable<Address>, AddressRealmProxyInterface {

    // A fixed id string that callers can compare against getId; nothing in this class assigns it.
    public static final String CURRENT_LOCATION_ID = "CURRENT_LOCATION_ID";

    // As the Realm primary key, two stored Address rows cannot share the same id.
    @PrimaryKey
    String id;
    String name;
    String addressName;
    double latitude;
    double longitude;

    boolean isFavourite;

    public Address() {
        // Context injection happens only for a RealmObjectProxy subclass; on a plain Address it is
        // skipped and the accessors just use the fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every new address starts as not favourite.
        realmSet$isFavourite(false);
    }

    // isFavourite is false here too; a caller marks the address with setFavourite afterwards.
    public Address(String id, String name, String addressName, double latitude, double longitude) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$isFavourite(false);
        realmSet$id(id);
        realmSet$name(name);
        realmSet$addressName(addressName);
        realmSet$latitude(latitude);
        realmSet$longitude(longitude);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getAddressName() {
        return realmGet$addressName();
    }

    public void setAddressName(String addressName) {
        realmSet$addressName(addressName);
    }

    public double getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    public boolean isFavourite() {
        return realmGet$isFavourite();
    }

    public void setFavourite(boolean favourite) {
        realmSet$isFavourite(favourite);
    }

    // A new LatLng is built from the current coordinates on each call, so an earlier result does
    // not follow later coordinate changes.
    public LatLng getLatLng(){
        return new LatLng(realmGet$latitude(), realmGet$longitude());
    }

    @Override
    public int compareTo(Address another) {
        if (another != null) {
            if (realmGet$name() != null && another.realmGet$name() != null) {
                return realmGet$name().compareTo(another.realmGet$name());
            } else {
                return 0;
            }
        }
        return -1;
    }

    @Override
    public String realmGet$addressName() {
        return addressName;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isFavourite() {
        return isFavourite;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$addressName(String addressName) {
        this.addressName = addressName;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
