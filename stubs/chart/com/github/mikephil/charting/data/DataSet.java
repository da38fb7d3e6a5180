// Stand-in for MPAndroidChart: the entries of one series with its colours and highlight colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {
    private List<E> values;
    private final List<Integer> colors = new ArrayList<>();
    private int highLightColor = Color.DKGRAY;

    protected DataSet(List<E> values, String label) {
        this.values = values;
        colors.add(Color.rgb(90, 155, 213));
    }

    public void setValues(List<E> values) {
        this.values = values;
    }

    public int getEntryCount() {
        return values.size();
    }

    public E getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int c : colors) this.colors.add(c);
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public int getColor() {
        return colors.get(0);
    }

    /** Colours repeat when there are more entries (or stack values) than colours. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    // This stand-in writes no values.
    public void setDrawValues(boolean drawValues) {
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }
}
