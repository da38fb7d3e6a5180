/*
 * Indoor page that maps a quality value to a message and an image through IndoorQualityIndicator.
 */
package com.dalrivan.aldes.ui.inspirair.dashboard.pages

import android.content.Context

import com.dalrivan.aldes.data.enummodel.IndoorQualityIndicator
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType

import kotlinx.android.synthetic.main.item_indoor_air_dashboard.view.*

class ItemIndoorState(context: Context) : BaseIndoorAirItem(context) {

    fun manageData(value: Int, type: ProductType) {
        // Only INSPIR_AIR uses fromInspirAirValue; every other product type falls through to
        // fromEasyHomeValue.
        val state = if (type == ProductType.INSPIR_AIR) IndoorQualityIndicator.fromInspirAirValue(value)
        else IndoorQualityIndicator.fromEasyHomeValue(value)
        indoorIndicatorMessage.setText(state.messageRes)
        indoorIndicatorImage.setImageResource(state.imageRes)
    }

}
