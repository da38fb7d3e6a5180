package com.dalrivan.aldes.net.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Model holding the update message and the store URL
 */
@Parcel
public class NeedUpdate {

    @SerializedName("message")
    String message;

    /**
     * The JSON key storeAndroid fills storeURL, so the Java name differs from the wire name.
     */
    @SerializedName("storeAndroid")
    String storeURL;

    public String getMessage() {
        return message;
    }

    public String getStoreURL() {
        return storeURL;
    }
}
