// Stand-in for MPAndroidChart: the bar data set type that BarData takes (BarDataSet is its one kind).
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
