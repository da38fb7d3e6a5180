/*
 * Chart data point like StatsEntry that also stores the EasyHomePollutant passed to its
 * constructor; the value is only read back, never changed.
 */
package com.dalrivan.aldes.data.models.graph;

import com.dalrivan.aldes.data.enummodel.EasyHomePollutant;

public class EasyHomeEntry extends StatsEntry {
    private EasyHomePollutant easyHomePollutant;

    public EasyHomeEntry(int x, float y, EasyHomePollutant easyHomePollutant) {
        super(x, y);
        this.easyHomePollutant = easyHomePollutant;
    }

    public EasyHomePollutant getEasyHomePollutant() {
        return easyHomePollutant;
    }
}
