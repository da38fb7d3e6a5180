package com.dalrivan.aldes.utils.chart;

import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Keeps other charts on the same part of the x axis as a source chart: each time the source is
 * dragged, every destination chart is moved so that its view starts at the source's lowest
 * visible x. Only bar and line charts have such a view; other charts are left alone.
 */
public class CoupleChartGestureListener implements OnChartGestureListener {

    private final Chart srcChart;
    private final Chart[] dstCharts;

    public CoupleChartGestureListener(Chart srcChart, Chart[] dstCharts) {
        this.srcChart = srcChart;
        this.dstCharts = dstCharts;
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        if (!(srcChart instanceof BarLineChartBase)) {
            return;
        }
        float lowestVisibleX = ((BarLineChartBase) srcChart).getLowestVisibleX();
        for (Chart dstChart : dstCharts) {
            if (dstChart instanceof BarLineChartBase) {
                ((BarLineChartBase) dstChart).moveViewToX(lowestVisibleX);
            }
        }
    }
}
