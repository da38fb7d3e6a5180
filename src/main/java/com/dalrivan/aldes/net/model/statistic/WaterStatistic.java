/*
 * Compares two statistics' heat pump, electric and ventilation totals to compute a saving.
 */
package com.dalrivan.aldes.net.model.statistic;

import com.google.gson.annotations.SerializedName;

public class WaterStatistic extends Statistic {
    @SerializedName("conso_tot_PAC")
    private double consoPAC;

    @SerializedName("conso_tot_elec")
    private double consoElec;

    @SerializedName("conso_tot_venti")
    private double consoVenti;

    /**
     * Each difference is this minus comparable, so after minus before leaves 2.5 × the heat pump
     * difference. For example, a difference of 10 gives 25 × 0.1467 ≈ 3.67, and a negative result
     * becomes zero.
     */
    public float getSaving(WaterStatistic comparable){
        double ventiSaving = consoVenti - comparable.consoVenti;
        double pacSaving = consoPAC - comparable.consoPAC;
        double elecSaving = consoElec - comparable.consoElec;

        // Weighted consumption (heat pump share x3.5) minus the raw consumption,
        // multiplied by a fixed conversion factor
        double afterSaving = (float)(3.5 * pacSaving + ventiSaving + elecSaving);
        double beforeSaving = ventiSaving + pacSaving + elecSaving;
        double savings = (float)((afterSaving - beforeSaving) * 0.1467f);
        savings = savings < 0 ? 0 :savings;
        return (float)savings;
    }

}
