// Stand-in for MPAndroidChart: turns a drawn entry value into its text (the type PieData's formatter has).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
