/*
 * Water-side indicator read from JSON: the shower state, the power level, the user's temperature
 * setpoint, three consumption totals as long current and previous pairs, the mode with its start
 * and end dates, and a kWh price. Each getter returns its field as stored.
 */
package com.dalrivan.aldes.net.model.indicator;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@SuppressWarnings("unused")
public class WaterIndicator extends Indicator {

    @SerializedName("WATER_SHOWR_STATE")
    private int mShowerState;

    @SerializedName("WATER_LEVEL_PWR")
    private int mPowerLevel;

    /**
     * This is a boxed Double, so a missing setpoint stays null rather than 0; callers that unbox
     * it must handle null.
     */
    @SerializedName("WATER_USR_SETPT_TPT")
    private Double mUserTemperatureSetpoint;

    @SerializedName("WATER_CONSO_TOT_ELEC")
    private IndicatorTrendLong mConsoTotElectric;

    @SerializedName("WATER_CONSO_TOT_PAC")
    private IndicatorTrendLong mConsoTotPac;

    @SerializedName("WATER_CONSO_TOT_VENTI")
    private IndicatorTrendLong mConsoTotVentilation;

    @SerializedName("WATER_START_MODE")
    private Date mStartDate;

    @SerializedName("WATER_END_MODE")
    private Date mEndDate;

    @SerializedName("WATER_CURRENT_MODE")
    private String mCurrentMode;

    /**
     * Starts at 0.15 because Gson builds this class through its no-arg constructor, which runs the
     * initializer; a response without PriceKwh keeps that value.
     */
    @SerializedName("PriceKwh")
    private Double mKWhPrice = 0.15;

    public int getPowerLevel() {
        return mPowerLevel;
    }

    public Double getUserTemperatureSetpoint() {
        return mUserTemperatureSetpoint;
    }

    public int getShowerState() {
        return mShowerState;
    }

    public IndicatorTrendLong getConsoTotVentilation() {
        return mConsoTotVentilation;
    }

    public IndicatorTrendLong getConsoTotPac() {
        return mConsoTotPac;
    }

    public IndicatorTrendLong getConsoTotElectric() {
        return mConsoTotElectric;
    }

    public String getCurrentMode() {
        return mCurrentMode;
    }

    public Date getStartDate() {
        return mStartDate;
    }

    public Date getEndDate() {
        return mEndDate;
    }

    public Double getKWhPrice() {
        return mKWhPrice;

    }
}
