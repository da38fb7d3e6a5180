/*
 * Base for the indoor air dashboard pages: every subclass inflates item_indoor_air_dashboard and
 * returns INDOOR_VIEW as its dashboard view.
 */
package com.dalrivan.aldes.ui.inspirair.dashboard.pages

import android.content.Context

import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseAirItem
import com.dalrivan.aldes.base.DashboardView

abstract class BaseIndoorAirItem(context: Context) : BaseAirItem(context) {
    override fun getLayoutRes(): Int = R.layout.item_indoor_air_dashboard
    override fun getDashboardView(): DashboardView = DashboardView.INDOOR_VIEW
}
