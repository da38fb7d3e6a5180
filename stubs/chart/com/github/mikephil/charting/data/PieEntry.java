// Stand-in for MPAndroidChart: one pie slice value; slices are addressed by their index in the set.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0, value);
    }
}
