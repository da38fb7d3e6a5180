/*
 * Four air quality levels, each pairing a message string with an icon drawable and a gauge
 * drawable, selected from an aqi value.
 */
package com.dalrivan.aldes.data.enummodel.breezometer;

import com.dalrivan.aldes.R;

public enum BreezometerIndicator
{
    /**
     * The message strings are the same resources IndoorQualityIndicator uses; only the drawables
     * differ.
     */
    ENJOY(R.string.dashboard_inspirair_state_enjoy, R.drawable.ic_qae_good, R.drawable.gauge_left_good),
    QUITE_GOOD(R.string.dashboard_inspirair_state_quite_good, R.drawable.ic_qae_quite_good, R.drawable.gauge_left_quite_good),
    NEED_AIR(R.string.dashboard_inspirair_state_need_air, R.drawable.ic_qae_need_air, R.drawable.gauge_left_need_air),
    OUCH(R.string.dashboard_inspirair_state_bad, R.drawable.ic_qae_ouch, R.drawable.gauge_left_ouch);

    private int messageRes;
    private int imageRes;
    private int gaugeRes;

    BreezometerIndicator(int messageRes, int imageRes, int gaugeRes)
    {
        this.messageRes = messageRes;
        this.imageRes = imageRes;
        this.gaugeRes = gaugeRes;
    }

    public int getMessageRes()
    {
        return messageRes;
    }

    public int getImageRes()
    {
        return imageRes;
    }

    public int getGaugeRes()
    {
        return gaugeRes;
    }

    public static BreezometerIndicator getFromValue(int aqi)
    {
        // Uses steps of 25, with each bound belonging to the higher level. For example, 25 gives
        // QUITE_GOOD, 74 gives NEED_AIR, and 75 or more gives OUCH, values above 100 included. Any
        // value below 25, even a negative one, gives ENJOY.
        if (aqi < 25) return ENJOY;
        else if (aqi < 50) return QUITE_GOOD;
        else if (aqi < 75) return NEED_AIR;
        else return OUCH;
    }
}
