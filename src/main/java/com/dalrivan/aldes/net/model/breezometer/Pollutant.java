/*
 * Holds one pollutant's description, unit and concentration as Gson maps them from
 * pollutant_description, units and concentration; Pollutant$$Parcelable parcels it.
 */
package com.dalrivan.aldes.net.model.breezometer;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Pollutant {
    @SerializedName("pollutant_description")
    String description;

    @SerializedName("units")
    String unit;

    @SerializedName("concentration")
    double concentration;

    public String getDescription() {
        return description;
    }

    public String getUnit() {
        return unit;
    }

    public double getConcentration() {
        return concentration;
    }
}
