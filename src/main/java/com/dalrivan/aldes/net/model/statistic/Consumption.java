/*
 * Holds cost and consumption amounts, read from JSON by Gson and parcelable; getValue picks one of
 * them by Unit.
 */
package com.dalrivan.aldes.net.model.statistic;

import com.google.gson.annotations.SerializedName;
import com.dalrivan.aldes.ui.tone.consumption.Unit;

import org.parceler.Parcel;

@Parcel()
public class Consumption {
    @SerializedName("cost")
    float euro;

    @SerializedName("consumption")
    float kwh;

    /**
     * Any Unit other than KWH and PRICE yields 0.
     */
    public float getValue(Unit unit){
        switch (unit) {
            case KWH:
                return kwh;
            case PRICE:
                return euro;
            default:
                return 0;
        }
    }
}
