package com.dalrivan.aldes.data.models.product.indicators

import com.google.gson.annotations.SerializedName
import com.dalrivan.aldes.data.enummodel.WalterPollutant
import com.dalrivan.aldes.net.model.indicator.Indicator
import com.dalrivan.aldes.net.model.product.walter.WalterDataModel
import com.dalrivan.aldes.net.model.statistic.Limits
import org.parceler.Parcel

/**
 * Class that contains indicator raw data coming from the server.
 */
@Parcel(Parcel.Serialization.BEAN)
class WalterIndicator(

        /**
         * Air quality index value.
         */
        var qaiIndex: LimitedValue = LimitedValue(),

        var pm25: LimitedValue = LimitedValue(),

        var cov: LimitedValue = LimitedValue(),

        var co2: LimitedValue = LimitedValue(),

        var h2o: LimitedValue = LimitedValue(),

        var qaiData: WalterDataModel = WalterDataModel()

) : Indicator() {
    /**
     * Returns pollutant limited values.
     */
    fun getPollutantValue(pollutant: WalterPollutant): LimitedValue {
        // qaiIndex is not reachable here. Pollutants without a field get a fresh LimitedValue with
        // the default ranges.
        return when (pollutant) {
            WalterPollutant.PM25 -> pm25
            WalterPollutant.COV -> cov
            WalterPollutant.CO2 -> co2
            WalterPollutant.H2O -> h2o
            // Default limits for any other pollutant.
            else -> LimitedValue()
        }
    }

    /**
     * position must be a valid index into WalterPollutant.pollutantValues, or the lookup throws.
     */
    fun getPollutantValue(position: Int): LimitedValue {
        return getPollutantValue(WalterPollutant.pollutantValues[position])
    }

    /**
     * The default ranges are [0, 25], [25, 50], [50, 75] and [75, 100]. Each upper bound is the
     * next range's lower bound.
     */
    @Parcel(Parcel.Serialization.BEAN)
    class LimitedValue(

            @SerializedName("currentValue") val value: Double = 0.0,

            l1: Array<Double> = Array<Double>(2, { _ -> 0.0 } ).apply { set(1, 25.0) },

            l2: Array<Double> = Array<Double>(2, { _ -> 0.0 }).apply { set(0, 25.0); set(1, 50.0) },

            l3: Array<Double> = Array<Double>(2, { _ -> 0.0 }).apply { set(0, 50.0); set(1, 75.0) },

            max: Array<Double> = Array<Double>(2, { _ -> 0.0 }).apply { set(0, 75.0); set(1, 100.0) }) {

        /**
         * L1 value range. Array size should be 2.
         */
        val l1: Array<Double> = l1

        /**
         * L2 value range. Array size should be 2.
         */
        val l2: Array<Double> = l2

        /**
         * L3 value range. Array size should be 2.
         */
        val l3: Array<Double> = l3

        /**
         * Maximum value range. Array size should be 2.
         */
        val max: Array<Double> = max

        // Builds the value from the four limit arrays of a Limits, in the same order as the
        // primary constructor.
        constructor(value: Double, limits: Limits) : this(value,
                                                          limits.l1,
                                                          limits.l2,
                                                          limits.l3,
                                                          limits.max)
    }

}
