/*
 * Chart data point that, besides the coordinates kept by StatsEntry, carries the Pollutant given
 * at construction and returns it unchanged.
 */
package com.dalrivan.aldes.data.models.graph;

import com.dalrivan.aldes.net.model.breezometer.Pollutant;

public class BreezometerEntry extends StatsEntry {
    private Pollutant dominantPollutant;

    public BreezometerEntry(int x, float y, Pollutant dominantPollutant) {
        super(x, y);
        this.dominantPollutant = dominantPollutant;
    }

    public Pollutant getDominantPollutant() {
        return dominantPollutant;
    }
}
