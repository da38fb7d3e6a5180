/*
 * Turns chart x-axis values into capitalized short month labels by treating each value as an index
 * into the statistics list and formatting that statistic's date.
 */
package com.dalrivan.aldes.ui.tone.consumption;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.dalrivan.aldes.net.model.statistic.TOneStatistic;
import com.dalrivan.aldes.utils.StringHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

class TOneXAxisFormatter implements IAxisValueFormatter {
    private final ArrayList<TOneStatistic> statistics;
    private DateFormat format;

    TOneXAxisFormatter(ArrayList<TOneStatistic> statistics) {
        this.format = new SimpleDateFormat("MMM");
        this.statistics = statistics;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The float is truncated to an int, so a value of 2.7 reads statistics.get(2); a value
        // outside the list's range throws.
        return StringHelper.capitalizeFirstLetter(format.format(statistics.get((int) value).getDate()));
    }
}
