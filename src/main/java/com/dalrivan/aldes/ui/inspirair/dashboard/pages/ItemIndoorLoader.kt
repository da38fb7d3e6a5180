/*
 * Indoor page that, when bound, only makes the progress indicator visible on top of the base
 * layout.
 */
package com.dalrivan.aldes.ui.inspirair.dashboard.pages

import android.content.Context
import android.view.View

import kotlinx.android.synthetic.main.item_indoor_air_dashboard.view.*

class ItemIndoorLoader(context: Context) : BaseIndoorAirItem(context) {

    override fun bindView() {
        super.bindView()
        indoorIndicatorProgress.visibility = View.VISIBLE
    }

}
