/*
 * Holds the list of Breezometer readings that Gson maps from a response's "forecast" key.
 */
package com.dalrivan.aldes.net.model.breezometer;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BreezometerForecast {
    @SerializedName("forecast")
    private ArrayList<Breezometer> forecast;

    public ArrayList<Breezometer> getForecast() {
        return forecast;
    }
}
