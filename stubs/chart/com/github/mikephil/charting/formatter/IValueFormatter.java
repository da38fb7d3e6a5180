// Stand-in for MPAndroidChart: turns an entry value into its text (the type PieData's formatter has; nothing here calls it).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
