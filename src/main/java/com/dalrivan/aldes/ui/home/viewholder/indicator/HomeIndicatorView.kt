/*
 * Renders one home-screen indicator as an icon, with a text label only for temperature. It
 * inflates view_indicator_home into itself. Every assignment to indicator redraws through
 * handleIndicatorChange, which picks a handler by the indicator's type. Each handler maps a mode
 * key or a numeric reading to a drawable. productType is read only while a mode indicator is
 * drawn, so it must be set before indicator to take effect.
 */
package com.dalrivan.aldes.ui.home.viewholder.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.enummodel.product.ProductMode
import com.dalrivan.aldes.data.models.product.Indicator
import com.dalrivan.aldes.utils.extensions.format
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType

import kotlinx.android.synthetic.main.view_indicator_home.view.*

class HomeIndicatorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    // Any assignment redraws at once, even when the value is the same or null; a null value leaves
    // only the default background.
    var indicator: Indicator? = null
        set(value) {
            field = value
            handleIndicatorChange()
        }

    // Selects which product's modes handleMode looks keys up in; null falls back to INSPIR_AIR,
    // and changing it alone does not redraw.
    var productType: ProductType? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.view_indicator_home, this, true)
    }

    private fun handleIndicatorChange() {
        // The image is reset first so that a null indicator, type or value shows the plain
        // background instead of the previous icon; the text view's visibility is not reset here.
        homeIndicatorImageView.setImageResource(R.drawable.home_indicator_background)
        when (indicator?.type) {
            Indicator.IndicatorType.MODE -> handleMode(indicator?.stringValue)
            Indicator.IndicatorType.TEMPERATURE -> handleTemperature(indicator?.doubleValue)
            Indicator.IndicatorType.WATER_QUANTITY -> handleWaterQuantity(indicator?.doubleValue)
            Indicator.IndicatorType.QAI_INDEX -> handleQaiIndex(indicator?.doubleValue)
            Indicator.IndicatorType.BREEZOMETER -> handleQaeIndex(indicator?.doubleValue)
        }
    }

    // Hides the label and shows the mode's icon; a key that gives null or throws
    // ArrayIndexOutOfBoundsException during lookup falls back to the plain background.
    private fun handleMode(value: String?) {
        value?.let {
            homeIndicatorTextView.visibility = View.INVISIBLE
            try {
                ProductMode.getFromKey(it, productType ?: ProductType.INSPIR_AIR)?.let {
                    homeIndicatorImageView.setImageResource(it.iconId)
                } ?: homeIndicatorImageView.setImageResource(R.drawable.home_indicator_background)
            } catch (expection: ArrayIndexOutOfBoundsException) {
                homeIndicatorImageView.setImageResource(R.drawable.home_indicator_background)
            }
        }
    }

    private fun handleTemperature(value: Double?) {
        value?.let {
            homeIndicatorTextView.visibility = View.VISIBLE
            // The reading goes through the format extension with argument 0, and °C is appended.
            homeIndicatorTextView.text = "${it.format(0)}°C"
            homeIndicatorImageView.setImageResource(R.drawable.home_indicator_background)
        }
    }

    private fun handleWaterQuantity(value: Double?) {
        value?.let {
            homeIndicatorTextView.visibility = View.INVISIBLE
            // The bands are half-open at 25, 50 and 75, so 40 shows the low drawable and exactly
            // 75 shows full.
            when {
                (it < 25) -> homeIndicatorImageView.setImageResource(R.drawable.home_indicator_water_quantity_empty)
                (it < 50) -> homeIndicatorImageView.setImageResource(R.drawable.home_indicator_water_quantity_low)
                (it < 75) -> homeIndicatorImageView.setImageResource(R.drawable.home_indicator_water_quantity_hight)
                else -> homeIndicatorImageView.setImageResource(R.drawable.home_indicator_water_quantity_full)
            }
        }
    }

    private fun handleQaiIndex(value: Double?) {
        value?.let {
            homeIndicatorTextView.visibility = View.INVISIBLE
            // Same bands as water quantity: 24.9 shows good and 50 shows need-air.
            when {
                (it < 25) -> homeIndicatorImageView.setImageResource(R.drawable.home_indicator_qai_good)
                (it < 50) -> homeIndicatorImageView.setImageResource(R.drawable.home_indicator_qai_quite_good)
                (it < 75) -> homeIndicatorImageView.setImageResource(R.drawable.home_indicator_qai_need_air)
                else -> homeIndicatorImageView.setImageResource(R.drawable.home_indicator_qai_ouch)
            }
        }
    }

    private fun handleQaeIndex(value: Double?) {
        value?.let {
            homeIndicatorTextView.visibility = View.INVISIBLE
            // Negative readings are caught before the 25/50/75 bands, so -1 shows the error
            // drawable and 0 shows good.
            when {
                (it < 0) -> homeIndicatorImageView.setImageResource(R.drawable.home_indicator_qae_error)
                (it < 25) -> homeIndicatorImageView.setImageResource(R.drawable.home_indicator_qae_good)
                (it < 50) -> homeIndicatorImageView.setImageResource(R.drawable.home_indicator_qae_quite_good)
                (it < 75) -> homeIndicatorImageView.setImageResource(R.drawable.home_indicator_qae_need_air)
                else -> homeIndicatorImageView.setImageResource(R.drawable.home_indicator_qae_ouch)
            }
        }
    }
}
