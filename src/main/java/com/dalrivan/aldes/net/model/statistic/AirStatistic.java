/*
 * Turns an air-quality statistic's CO2 reading into a chart entry, plotting a rescaled value while
 * keeping the raw reading as the real value.
 */
package com.dalrivan.aldes.net.model.statistic;

import com.google.gson.annotations.SerializedName;
import com.dalrivan.aldes.data.models.graph.StatsEntry;

public class AirStatistic extends Statistic {
    @SerializedName("co2_vmc")
    private float co2;

    public StatsEntry getStatEntry(int position) {
        StatsEntry statEntry = new StatsEntry(position, getStatValue(co2));
        // Since we edit the value to show it on the chart
        // we need to set the real value
        statEntry.setRealValue(co2);

        return statEntry;
    }

    /**
     * Maps a reading onto 0 to 2000 in four linear bands: below 800 to 0 to 500, 800 to 1000 to
     * 500 to 1000, 1000 to 1400 to 1000 to 1500, and above that toward 2000. For example, 900
     * gives 500 + 100 × 2.5 = 750.
     */
    private float getStatValue(float index) {
        if (index > 2000)
            return 2000f;
        else if (index < 0)
            return 0;
        else if (index < 800)
            return index * 0.625f;
        else if (index < 1000) {
            return 500 + (index - 800) * 2.5f;
        }
        else if (index < 1400) {
            return 1000 + (index - 1000) * 1.25f;
        }
        return 1500 + (index - 1400) * 0.8333f;

    }
}
