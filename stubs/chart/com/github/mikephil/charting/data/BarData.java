// Stand-in for MPAndroidChart: the bar series of a BarChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Any set that is not a BarDataSet throws ClassCastException here, while MPAndroidChart accepts
 * any IBarDataSet.
 */
public class BarData extends ChartData<BarDataSet> {
    public BarData(List<IBarDataSet> sets) {
        super(barSets(sets));
    }

    private static List<BarDataSet> barSets(List<IBarDataSet> sets) {
        List<BarDataSet> result = new ArrayList<>();
        for (IBarDataSet set : sets) result.add((BarDataSet) set);
        return result;
    }
}
