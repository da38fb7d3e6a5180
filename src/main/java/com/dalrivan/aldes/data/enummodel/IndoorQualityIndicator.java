/*
 * Turns an indoor air reading into one of four levels, each with a message string and an image
 * drawable. There are two threshold scales, named InspirAir and EasyHome.
 */
package com.dalrivan.aldes.data.enummodel;

import com.dalrivan.aldes.R;

public enum IndoorQualityIndicator
{
    ENJOY(R.string.dashboard_inspirair_state_enjoy, R.drawable.ic_qai_good),
    QUITE_GOOD(R.string.dashboard_inspirair_state_quite_good, R.drawable.ic_qai_quite_good),
    NEED_AIR(R.string.dashboard_inspirair_state_need_air, R.drawable.ic_qai_need_air),
    OUCH(R.string.dashboard_inspirair_state_bad, R.drawable.ic_qai_ouch);

    private int messageRes;
    private int imageRes;

    IndoorQualityIndicator(int messageRes, int imageRes)
    {
        this.messageRes = messageRes;
        this.imageRes = imageRes;
    }

    public int getMessageRes()
    {
        return messageRes;
    }

    public int getImageRes()
    {
        return imageRes;
    }

    public static IndoorQualityIndicator fromInspirAirValue(int indicator)
    {
        // Each bound belongs to the higher level: 799 is ENJOY, 800 is QUITE_GOOD, 1000 is
        // NEED_AIR, and 1400 or more is OUCH.
        if (indicator < 800) return ENJOY;
        else if (indicator < 1000) return QUITE_GOOD;
        else if (indicator < 1400) return NEED_AIR;
        else return OUCH;
    }

    public static IndoorQualityIndicator fromEasyHomeValue(int indicator)
    {
        // Uses the same four levels in steps of 25: 24 is ENJOY, 25 is QUITE_GOOD, 50 is NEED_AIR,
        // and 75 or more is OUCH. Negative values fall into ENJOY.
        if (indicator < 25) return ENJOY;
        else if (indicator < 50) return QUITE_GOOD;
        else if (indicator < 75) return NEED_AIR;
        else return OUCH;
    }
}
