/*
 * Chart Entry that keeps a separate real value, set to y at construction and changeable later, so
 * the plotted y can differ from it.
 */
package com.dalrivan.aldes.data.models.graph;

import com.github.mikephil.charting.data.Entry;

public class StatsEntry extends Entry {
    private float mRealValue;

    public StatsEntry(int x, float y) {
        super(x, y);
        mRealValue = y;
    }

    public float getRealValue() {
        return mRealValue;
    }

    public void setRealValue(float realValue) {
        mRealValue = realValue;
    }
}
