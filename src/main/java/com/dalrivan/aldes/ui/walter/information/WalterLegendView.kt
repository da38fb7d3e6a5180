/*
 * Shows a four-row legend of pollutant bands by inflating a layout into this frame and filling
 * each row from one set of limits. setPollutant gives the rows the limits l1, l2, l3 and max in
 * turn, and each row after the first also gets the previous limit as its lower end.
 */
package com.dalrivan.aldes.ui.walter.information

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.enummodel.WalterPollutant
import com.dalrivan.aldes.data.models.product.indicators.WalterIndicator

class WalterLegendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Attaching the layout to this view lets setPollutant find the four rows by id.
        LayoutInflater.from(context).inflate(R.layout.view_legend_walter, this, true)
    }

    fun setPollutant(pollutantValue: WalterIndicator.LimitedValue?, pollutant: WalterPollutant) {
        // A null set of limits leaves every row with the bounds it already had.
        if(pollutantValue != null) {
            findViewById<WalterLegendInnerView>(R.id.walterLegendSingleViewGood)
                .setBounds(pollutantValue.l1, pollutant, WalterLegendInnerView.Type.TOP)
            findViewById<WalterLegendInnerView>(R.id.walterLegendSingleViewQuiteGood)
                .setBounds(pollutantValue.l2, pollutant, WalterLegendInnerView.Type.MIDDLE, pollutantValue.l1)
            findViewById<WalterLegendInnerView>(R.id.walterLegendSingleViewNeedAir)
                .setBounds(pollutantValue.l3, pollutant, WalterLegendInnerView.Type.MIDDLE, pollutantValue.l2)
            findViewById<WalterLegendInnerView>(R.id.walterLegendSingleViewOuch)
                .setBounds(pollutantValue.max, pollutant, WalterLegendInnerView.Type.DOWN, pollutantValue.l3)
        }
    }

}
