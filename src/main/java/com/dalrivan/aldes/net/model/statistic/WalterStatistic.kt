/*
 * Parceler bean of five integer pollutant readings that turns the reading chosen by a
 * WalterPollutant into a chart point.
 */
package com.dalrivan.aldes.net.model.statistic

import com.dalrivan.aldes.data.enummodel.WalterPollutant
import com.dalrivan.aldes.utils.chart.ChartEntry
import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
class WalterStatistic(val qaiIndex: Int = 0,
                      val pm25: Int = 0,
                      val cov: Int = 0,
                      val co2: Int = 0,
                      val h2o: Int = 0) : Statistic() {

    fun getEntry(index: Int, selectedData: WalterPollutant, max: Float) : ChartEntry = ChartEntry(index.toFloat(), getData(selectedData), max)

    /**
     * The exhaustive when means a new WalterPollutant constant will not compile until a branch is
     * added here; for example PM25 with pm25 = 12 yields 12.0f.
     */
    private fun getData(selectedData: WalterPollutant): Float = when (selectedData) {
        WalterPollutant.QAI_INDEX -> qaiIndex.toFloat()
        WalterPollutant.PM25 -> pm25.toFloat()
        WalterPollutant.COV -> cov.toFloat()
        WalterPollutant.CO2 -> co2.toFloat()
        WalterPollutant.H2O -> h2o.toFloat()
    }
}
