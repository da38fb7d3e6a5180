/*
 * Holds one period's water, heating and cooling Consumption and turns them into chart data for a
 * chosen Unit: one stacked bar entry, three pie slices in the same heating, cooling, water order,
 * or their total.
 */
package com.dalrivan.aldes.net.model.statistic;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.annotations.SerializedName;
import com.dalrivan.aldes.ui.tone.consumption.Unit;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel()
public class TOneStatistic extends Statistic {
    @SerializedName("ecs")
    Consumption water ;

    @SerializedName("chauffage")
    Consumption heating;

    @SerializedName("clim")
    Consumption cooling;

    /**
     * The bar stacks heating, cooling and water, and it carries the statistic's date as its data.
     */
    public BarEntry getEntry(int position, Unit unit){

        BarEntry barEntry = new BarEntry(position, getValues(unit));
        barEntry.setData(getDate());
        return barEntry;
    }

    public ArrayList<PieEntry> getPieEntries(Unit unit){
        ArrayList<PieEntry> result = new ArrayList<>();

        result.add(new PieEntry(heating.getValue(unit)));
        result.add(new PieEntry(cooling.getValue(unit)));
        result.add(new PieEntry(water.getValue(unit)));

        return result;
    }

    private float[] getValues(Unit unit) {
        return new float[]{heating.getValue(unit), cooling.getValue(unit), water.getValue(unit)};
    }

    /**
     * The three values are added as floats, then widened to double; for example, 1.5 + 2 + 0.5 kWh
     * gives 4.0.
     */
    public double getTotal(Unit unit) {
        return heating.getValue(unit) + cooling.getValue(unit) + water.getValue(unit);
    }
}
