/*
 * Air indicator read from JSON: the current mode string, the mode's start and end as Dates, and a
 * CO2 value paired with its previous reading.
 */
package com.dalrivan.aldes.net.model.indicator;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@SuppressWarnings("unused")
public class AirIndicator extends Indicator {

    @SerializedName("AIR_START_MODE")
    private Date mStratDate;

    @SerializedName("AIR_END_MODE")
    private Date mEndDate;

    @SerializedName("AIR_CURRENT_MODE")
    private String mCurrentMode;

    /**
     * Nested object with actualValue and previousValue floats; stays null when the key is missing
     * from the response.
     */
    @SerializedName("AIR_CO2_VMC")
    private IndicatorTrendFloat mCO2VMC;


    public IndicatorTrendFloat getCO2VMC() {
        return mCO2VMC;
    }

    public String getCurrentMode() {
        return mCurrentMode;
    }

    public Date getStartDate() {
        return mStratDate;
    }

    public Date getEndDate() {
        return mEndDate;
    }

}
