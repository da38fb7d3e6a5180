/*
 * Shows one pollutant's gauge and legend. newInstance packs the pollutant, its value and a height
 * into the fragment's arguments. onViewCreated reads them back, sets up the gauge to show only its
 * centre value with the pollutant's unit, sizes it, and fills in the progress and the legend.
 */
package com.dalrivan.aldes.ui.walter.information

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseFragment
import com.dalrivan.aldes.data.enummodel.WalterPollutant
import com.dalrivan.aldes.data.models.product.indicators.WalterIndicator
import com.dalrivan.aldes.ui.walter.dashboard.indicator.WalterIndicatorView
import org.parceler.Parcels

class WalterInformationPollutantInnerFragment : BaseFragment() {

    companion object {
        fun newInstance(pollutant: WalterPollutant, pollutantValue: WalterIndicator.LimitedValue?, indicatorHeight: Int?): WalterInformationPollutantInnerFragment {
            val arguments = Bundle()

            // A Bundle cannot hold a null Int, so a missing height is stored as -1.
            arguments.putInt(PARAM.HEIGHT.name, indicatorHeight ?: -1)
            arguments.putParcelable(PARAM.VALUE.name, Parcels.wrap(pollutantValue))
            // The pollutant is stored by its enum name and turned back into the constant with
            // valueOf in onViewCreated.
            arguments.putString(PARAM.POLLUTANT.name, pollutant.name)
            val fragment = WalterInformationPollutantInnerFragment()
            fragment.arguments = arguments

            return fragment;
        }

        /**
         * The names of these constants are the Bundle keys.
         */
        enum class PARAM {
            POLLUTANT, VALUE, HEIGHT
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_information_walter_inner_pollutant;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments must come from newInstance. If the name is missing, valueOf gets "" and
        // throws, because "" is not an enum constant.
        val pollutant = WalterPollutant.valueOf(arguments?.get(PARAM.POLLUTANT.name) as String? ?: "")
        requireView().findViewById<WalterIndicatorView>(R.id.walterIndicator).unit = pollutant.unit
        requireView().findViewById<WalterIndicatorView>(R.id.walterIndicator).iconVisibility = View.INVISIBLE
        requireView().findViewById<WalterIndicatorView>(R.id.walterIndicator).centerValueVisibility = View.VISIBLE
        requireView().findViewById<WalterIndicatorView>(R.id.walterIndicator).bottomValueVisibility = View.INVISIBLE

        // A missing height arrives as the -1 from newInstance, not as null, so this branch still
        // runs. The height is then set to -1, which Android reads as MATCH_PARENT.
        val indicatorHeight = arguments?.get(PARAM.HEIGHT.name) as Int?;
        if (indicatorHeight != null) {
            val params = requireView().findViewById<WalterIndicatorView>(R.id.walterIndicator).layoutParams
            params.height = indicatorHeight
            requireView().findViewById<WalterIndicatorView>(R.id.walterIndicator).layoutParams = params
        }

        // Progress is only set for a non-null value, but the legend always gets the value, null
        // included.
        val pollutantValue = Parcels.unwrap<WalterIndicator.LimitedValue>(arguments?.get(PARAM.VALUE.name) as Parcelable?);
        if (pollutantValue != null) {
            requireView().findViewById<WalterIndicatorView>(R.id.walterIndicator).setProgress(pollutantValue)
        }
        requireView().findViewById<WalterLegendView>(R.id.walterLegend).setPollutant(pollutantValue, pollutant)
    }

}
