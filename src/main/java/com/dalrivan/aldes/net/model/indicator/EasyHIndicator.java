/*
 * Indicator mapped from JSON that holds the EASYHOME_CURRENT_MODE string and the Qai value as a
 * current and previous float pair.
 */
package com.dalrivan.aldes.net.model.indicator;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EasyHIndicator extends Indicator {

    @SerializedName("Qai")
    private IndicatorTrendFloat mQaiIndice;

    @SerializedName("EASYHOME_CURRENT_MODE")
    private String mCurrentMode;

    public IndicatorTrendFloat getQaiIndice() {
        return mQaiIndice;
    }

    public String getCurrentMode() {
        return mCurrentMode;
    }

}
