// Stand-in for MPAndroidChart: a y axis, with its limit lines (always drawn behind the data).
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT }

    private final List<LimitLine> limitLines = new ArrayList<>();

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    // This stand-in always draws them behind the data.
    public void setDrawLimitLinesBehindData(boolean behind) {
    }
}
