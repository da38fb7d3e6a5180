/*
 * Indoor page that, once bound, swaps the indicator message for a fixed dee-fly error text and the
 * probe icon.
 */
package com.dalrivan.aldes.ui.inspirair.dashboard.pages

import android.content.Context
import android.view.View

import com.dalrivan.aldes.R

import kotlinx.android.synthetic.main.item_indoor_air_dashboard.view.*

class ItemIndoorDeeFly(context: Context) : BaseIndoorAirItem(context) {
    override fun bindView() {
        // These settings run after super.bindView, so they are applied last.
        super.bindView()
        indoorIndicatorMessage.visibility = View.INVISIBLE
        indoorIndicatorError.visibility = View.VISIBLE
        indoorIndicatorError.setText(R.string.dashboard_inspirair_indicator_error_dee_fly)
        indoorIndicatorImage.setImageResource(R.drawable.ic_qai_probe)
    }
}
