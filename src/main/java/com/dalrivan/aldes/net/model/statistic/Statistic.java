/*
 * Base statistic read from JSON by Gson, carrying a type string and a date; it is parcelable, and
 * subclasses add their own readings.
 */
package com.dalrivan.aldes.net.model.statistic;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel()
public class Statistic {
    @SerializedName("type")
    protected String mType;

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    @SerializedName("date")
    protected Date mDate;

    public Date getDate() {
        return mDate;
    }
}
