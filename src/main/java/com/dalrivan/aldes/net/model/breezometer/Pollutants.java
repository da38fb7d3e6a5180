/*
 * Groups six Pollutant readings, each mapped by Gson from a short key such as co or pm25;
 * Breezometer.getDominantPollutant picks one by description, and Pollutants$$Parcelable parcels
 * them. A field stays null when its key is missing from the source.
 */
package com.dalrivan.aldes.net.model.breezometer;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Pollutants {
    @SerializedName("co")
    Pollutant carbonMonoxide;

    @SerializedName("no2")
    Pollutant nitrogenDioxide;

    @SerializedName("o3")
    Pollutant ozone;

    @SerializedName("pm10")
    Pollutant inahalableParticulateMatter;

    @SerializedName("pm25")
    Pollutant fineParticulateMatter;

    @SerializedName("so2")
    Pollutant sulfurDioxide;

    public Pollutant getCarbonMonoxide() {
        return carbonMonoxide;
    }

    public Pollutant getNitrogenDioxide() {
        return nitrogenDioxide;
    }

    public Pollutant getOzone() {
        return ozone;
    }

    public Pollutant getInahalableParticulateMatter() {
        return inahalableParticulateMatter;
    }

    public Pollutant getFineParticulateMatter() {
        return fineParticulateMatter;
    }

    public Pollutant getSulfurDioxide() {
        return sulfurDioxide;
    }
}
