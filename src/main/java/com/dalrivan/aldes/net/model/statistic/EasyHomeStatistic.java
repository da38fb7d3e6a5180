/*
 * Builds a chart entry from a statistic's qaiIndex and its dominant pollutant name.
 */
package com.dalrivan.aldes.net.model.statistic;

import com.google.gson.annotations.SerializedName;
import com.dalrivan.aldes.data.enummodel.EasyHomePollutant;
import com.dalrivan.aldes.data.models.graph.EasyHomeEntry;

public class EasyHomeStatistic extends Statistic {
    @SerializedName("qaiIndice")
    private int qaiIndex;

    @SerializedName("polluantDominant")
    private String dominantPollutant;

    public EasyHomeEntry getStatEntry(int position) {
        // returns null when there is no index value
        if (qaiIndex == 0)
            return null;

        // The pollutant string is resolved through EasyHomePollutant.getByName. Unlike in
        // AirStatistic, the index is not rescaled: the same number is plotted and also stored as
        // the real value.
        EasyHomeEntry easyHomeEntry = new EasyHomeEntry(position, qaiIndex, EasyHomePollutant.getByName(dominantPollutant));
        easyHomeEntry.setRealValue(qaiIndex);
        return easyHomeEntry;
    }

}
