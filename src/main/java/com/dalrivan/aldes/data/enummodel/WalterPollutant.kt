/*
 * Describes the pollutant measures. Each one has a display title, string resources for its source
 * and cause texts, and a unit. getPollutantValues returns every entry except QAI_INDEX, in
 * declaration order.
 */
package com.dalrivan.aldes.data.enummodel

import android.support.annotation.StringRes

import com.dalrivan.aldes.R

enum class WalterPollutant(
    val title: String, @StringRes val source: Int, @StringRes val cause: Int,
    val unit: String
) {
    /**
     * The global index uses -1 instead of a resource id for the source and cause texts, and has no
     * unit.
     */
    QAI_INDEX("Indice global", -1, -1, ""),
    PM25("PM 2,5", R.string.walter_pollutant_did_you_know_pm25, R.string.walter_pollutant_risk_pm25, "µg/m³"),
    COV("COV", R.string.walter_pollutant_did_you_know_cov, R.string.walter_pollutant_risk_cov, "ppb"),
    CO2("CO2", R.string.walter_pollutant_did_you_know_co2, R.string.walter_pollutant_risk_co2, "ppm"),
    H2O("H2O", R.string.walter_pollutant_did_you_know_h2o, R.string.walter_pollutant_risk_h2o, "%");

    companion object {

        fun getPollutantValues(): Array<WalterPollutant> {
            return arrayOf(PM25, COV, CO2, H2O)
        }
        val pollutantValues: Array<WalterPollutant> @JvmName("pollutantValuesProperty") get() = getPollutantValues()
    }
}
