/*
 * Supplies four fixed pages, one inner fragment for each pollutant in the order PM25, COV, CO2,
 * H2O. Each page gets that pollutant's value from the indicator, or null when there is no
 * indicator, and every page shares the same height.
 */
package com.dalrivan.aldes.ui.walter.information

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.dalrivan.aldes.data.enummodel.WalterPollutant
import com.dalrivan.aldes.data.models.product.indicators.WalterIndicator

class WalterInformationPollutantAdapter (fragmentManager: FragmentManager, indicator: WalterIndicator?, indicatorHeight: Int?,  val context: Context)  : FragmentPagerAdapter(fragmentManager){

    /**
     * All four fragments are built once, here in the constructor. getItem hands back these same
     * instances, so the page count is always four.
     */
    private val fragments: Array<Fragment> =  arrayOf(
            WalterInformationPollutantInnerFragment.newInstance(WalterPollutant.PM25, indicator?.getPollutantValue(WalterPollutant.PM25), indicatorHeight),
            WalterInformationPollutantInnerFragment.newInstance(WalterPollutant.COV, indicator?.getPollutantValue(WalterPollutant.COV), indicatorHeight),
            WalterInformationPollutantInnerFragment.newInstance(WalterPollutant.CO2, indicator?.getPollutantValue(WalterPollutant.CO2), indicatorHeight),
            WalterInformationPollutantInnerFragment.newInstance(WalterPollutant.H2O, indicator?.getPollutantValue(WalterPollutant.H2O), indicatorHeight))

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.count();
    }

    /**
     * Looks the title up by position in pollutantValues, so that list must keep the same order as
     * the fragments array. If the orders differ, a tab's title will not match its page.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return WalterPollutant.pollutantValues[position].title;
    }
}
