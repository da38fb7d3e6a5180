// Stand-in for MPAndroidChart: an axis's range, set or taken from the data (no grid, axis line or labels are drawn).
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private int axisLineColor;
    private float axisMinimum, axisMaximum;
    private boolean customMinimum, customMaximum;

    // Not drawn by this stand-in.
    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setGridColor(int color) {
    }

    public void setTextColor(int color) {
    }

    /** Not drawn; kept because Kotlin's axisLineColor property needs the getter. */
    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    /** Called by the chart with its data's bounds; a bound set by the app stays. */
    public void calculate(float dataMin, float dataMax) {
        if (!customMinimum) axisMinimum = dataMin;
        if (!customMaximum) axisMaximum = dataMax;
    }
}
