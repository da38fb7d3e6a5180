/*
 * Indoor page that shows the trend title and an increase or decrease icon by comparing two
 * readings.
 */
package com.dalrivan.aldes.ui.inspirair.dashboard.pages

import android.content.Context

import com.dalrivan.aldes.R

import kotlinx.android.synthetic.main.item_indoor_air_dashboard.view.*

class ItemIndoorTrend(context: Context) : BaseIndoorAirItem(context) {

    internal var title: String? = null

    override fun bindView() {
        super.bindView()
        indoorIndicatorMessage.setText(R.string.dashboard_inspirair_indicator_trend_title)
    }

    fun manageData(previous: Int, current: Int) {
        indoorIndicatorImage.setImageResource(progressForValues(previous, current))
    }

    // A zero or negative change counts as a decrease: 40 to 40 shows ic_qai_decrease, and 40 to 45
    // shows ic_qai_increase.
    private fun progressForValues(previous: Int, current: Int): Int =
            if (current - previous <= 0) R.drawable.ic_qai_decrease
            else R.drawable.ic_qai_increase

}
