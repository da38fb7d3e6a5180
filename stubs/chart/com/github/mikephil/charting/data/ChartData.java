// Stand-in for MPAndroidChart: the data sets one chart shows, with their x and y bounds.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<S extends DataSet<? extends Entry>> {
    private final List<S> dataSets = new ArrayList<>();
    private float xMin, xMax, yMin, yMax;

    protected ChartData(List<S> sets) {
        dataSets.addAll(sets);
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public S getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (S set : dataSets) count += set.getEntryCount();
        return count;
    }

    /** Re-reads the bounds after entries of the sets were changed. */
    public void notifyDataChanged() {
        boolean first = true;
        for (S set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (first) {
                    xMin = xMax = e.getX();
                    yMin = yMax = e.getY();
                    first = false;
                }
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        // With no entries, all four bounds are 0 here, while MPAndroidChart leaves the minima at
        // Float.MAX_VALUE and the maxima at -Float.MAX_VALUE.
        if (first) xMin = xMax = yMin = yMax = 0;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
