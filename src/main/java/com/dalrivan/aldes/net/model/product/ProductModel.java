/*
 * Product record that Gson fills from keys such as type, modem, serial_number and usureFiltre.
 * ProductModel$$Parcelable and ProductModelStatistic$$Parcelable copy it field by field, and
 * because the fields are package-private those classes read and assign them directly.
 */
package com.dalrivan.aldes.net.model.product;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ProductModel {

    @SerializedName("type")
    String mType;

    @SerializedName("modem")
    String mModem;

    @SerializedName("reference")
    String mReference;

    @SerializedName("serial_number")
    String mSerialNumber;

    @SerializedName("name")
    String mName;

    @SerializedName("address")
    String mAddress;

    @SerializedName("postalCode")
    String mPostalCode;

    @SerializedName("city")
    String mCity;

    @SerializedName("country")
    String mCountry;

    @SerializedName("usureFiltre")
    int filterValue;

    /**
     * The Parcelable read methods need this constructor: they create an empty instance and then
     * assign each field.
     */
    public ProductModel() {
    }

    /**
     * The arguments run modem, reference, type, which is not the field order. All of them are
     * Strings, so swapped arguments still compile, and filterValue is left at 0.
     */
    public ProductModel(String modem, String reference, String type, String serialNumber, String name, String address, String postalCode, String city, String country) {
        mModem = modem;
        mReference = reference;
        mType = type;
        mSerialNumber = serialNumber;
        mName = name;
        mAddress = address;
        mPostalCode = postalCode;
        mCity = city;
        mCountry = country;
    }

    public String getType() {
        return mType;
    }

    public String getModem() {
        return mModem;
    }

    public String getReference() {
        return mReference;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public String getCity() {
        return mCity;
    }

    public String getCountry() {
        return mCountry;
    }

    public int getFilterValue() {
        return filterValue;
    }
}
