/*
 * Same current and previous pair as the float version but with long values; the water consumption
 * totals use it.
 */
package com.dalrivan.aldes.net.model.indicator;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class IndicatorTrendLong {

    @SerializedName("actualValue")
    private long mCurrentValue;

    @SerializedName("previousValue")
    private long mPreviousValue;

    /**
     * Values are stored as given; nothing ties current to previous, and each setter changes one
     * value on its own.
     */
    public IndicatorTrendLong(long currentValue, long previousValue) {
        mCurrentValue = currentValue;
        mPreviousValue = previousValue;
    }

    public long getCurrentValue() {
        return mCurrentValue;
    }

    public void setCurrentValue(long currentValue) {
        mCurrentValue = currentValue;
    }

    public long getPreviousValue() {
        return mPreviousValue;
    }

    public void setPreviousValue(long previousValue) {
        mPreviousValue = previousValue;
    }

}
