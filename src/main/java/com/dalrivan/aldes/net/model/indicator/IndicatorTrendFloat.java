/*
 * Pairs a float's actualValue with its previousValue, so callers can compare the latest reading
 * with the one before it.
 */
package com.dalrivan.aldes.net.model.indicator;

import com.google.gson.annotations.SerializedName;

public class IndicatorTrendFloat {

    @SerializedName("actualValue")
    private float mCurrentValue;

    @SerializedName("previousValue")
    private float mPreviousValue;

    /**
     * Gson does not call this two-argument constructor; it is for building pairs in code, and the
     * setters can replace either value later.
     */
    public IndicatorTrendFloat(float currentValue, float previousValue) {
        mCurrentValue = currentValue;
        mPreviousValue = previousValue;
    }

    public float getCurrentValue() {
        return mCurrentValue;
    }

    public void setCurrentValue(float currentValue) {
        mCurrentValue = currentValue;
    }

    public float getPreviousValue() {
        return mPreviousValue;
    }

    public void setPreviousValue(float previousValue) {
        mPreviousValue = previousValue;
    }
}
