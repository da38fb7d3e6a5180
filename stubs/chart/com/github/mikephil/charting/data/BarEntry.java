// Stand-in for MPAndroidChart: a stacked bar point; its y is the sum of the stack values.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private final float[] yVals;

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals;
    }

    /** The stack values, bottom first. */
    public float[] getYVals() {
        return yVals;
    }

    private static float sum(float[] values) {
        float sum = 0;
        for (float v : values) sum += v;
        return sum;
    }
}
