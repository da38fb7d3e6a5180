/*
 * An inflated legend row that writes one or two bound labels for a pollutant. For H2O the wording
 * and the number of lines depend on the row's Type.
 */
package com.dalrivan.aldes.ui.walter.information

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.enummodel.WalterPollutant
import com.dalrivan.aldes.utils.extensions.format
import kotlinx.android.synthetic.main.view_single_legend_walter.view.*

class WalterLegendInnerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_single_legend_walter, this, true)
    }

    // bounds must hold at least two values. For H2O, MIDDLE and DOWN also read two values from
    // previousBounds, so the empty default array would throw an index error there.
    fun setBounds(bounds: Array<Double>, pollutant: WalterPollutant, type: Type, previousBounds: Array<Double> = emptyArray()) {
        when(pollutant) {
            WalterPollutant.H2O -> when(type) {
                Type.TOP -> {
                    walterLegendTextViewGoodUp.text = String.format(context.getString(R.string.walter_pollutant_legend_bound), bounds[0].format(0), bounds[1].format(0))
                    walterLegendTextViewGoodDown.visibility = View.GONE
                }
                Type.MIDDLE -> {
                    // Splits the row into two ranges around the previous row: for example, bounds
                    // 20..80 with previousBounds 40..60 gives 20–40 and 60–80.
                    walterLegendTextViewGoodUp.text = String.format(context.getString(R.string.walter_pollutant_legend_bound), bounds[0].format(0), previousBounds[0].format(0))
                    walterLegendTextViewGoodDown.text = String.format(context.getString(R.string.walter_pollutant_legend_bound), previousBounds[1].format(0), bounds[1].format(0))
                }
                Type.DOWN -> {
                    // Uses only the previous row's two bounds, in the "or" wording.
                    walterLegendTextViewGoodUp.text = String.format(context.getString(R.string.walter_pollutant_legend_or), previousBounds[0].format(0), previousBounds[1].format(0))
                    walterLegendTextViewGoodDown.visibility = View.GONE
                }
            }
            else -> {
                // For every pollutant other than H2O, the row shows a "from" line and a "to" line.
                walterLegendTextViewGoodUp.text = String.format(context.getString(R.string.walter_pollutant_legend_from), bounds[0].format(0))
                walterLegendTextViewGoodDown.text = String.format(context.getString(R.string.walter_pollutant_legend_to), bounds[1].format(0))
            }
        }
    }

    enum class Type {
        TOP, MIDDLE, DOWN
    }
}
