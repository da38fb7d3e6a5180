/*
 * Base class of the indicator models; it keeps the indicatorType key, which no getter here
 * exposes.
 */
package com.dalrivan.aldes.net.model.indicator;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Indicator {

    @SerializedName("indicatorType")
    private String mIndicatorType;

}
