/*
 * Shows one pollutant as a titled progress bar whose fill and title colour follow that pollutant's
 * own threshold ranges. The title is read once from an XML attribute during construction.
 * Assigning pollutant animates the bar to the value as a percentage of max[1] and recolours it.
 * Clicking the root view passes this view to the listener, if one is set.
 */
package com.dalrivan.aldes.ui.walter.dashboard.indicator

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.models.product.indicators.WalterIndicator
import com.dalrivan.aldes.utils.extensions.animateProgress
import kotlinx.android.synthetic.main.view_pollutant_walter.view.*

class WalterPollutantView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    interface OnPollutantClickListener {
        fun onPollutantClicked(pollutantView: WalterPollutantView)
    }

    var listener: OnPollutantClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pollutant_walter, this, true)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PollutantView)

        // Index 0 is the first attribute of the PollutantView styleable. getString returns null
        // when the attribute is absent, which leaves the title empty.
        pollutantTitle.text = attributes.getString(0)

        // The TypedArray must not be read after recycle, so the title is copied out first.
        attributes.recycle()

        pollutantViewRoot.setOnClickListener {
            // The listener is read at click time, so it can be set or replaced after construction;
            // while it is null, clicks do nothing.
            listener?.onPollutantClicked(this)
        }
    }

    // The initial value does not run the setter, so the bar and title colour keep their layout
    // defaults until the first assignment.
    var pollutant: WalterIndicator.LimitedValue = WalterIndicator.LimitedValue()
        set(value) {
            changePollutant(value)
            field = value
        }

    private fun changePollutant(pollutant: WalterIndicator.LimitedValue) {
        // Example: value 12 with max[1] = 50.0 gives 24. Unlike the indicator view, this update is
        // always animated.
        val percent  = (pollutant.value * 100 / pollutant.max[1])
        pollutantProgressBar.animateProgress(percent.toInt())
        changeProgressColor(pollutant)
    }

    private fun changeProgressColor(pollutant: WalterIndicator.LimitedValue) {
        val color: Int =
                when {
                    // The same half-open, in-order range test as the indicator view. A value
                    // outside every range gets air_ouch.
                    pollutant.value < (pollutant.l1[1]) && pollutant.value >= (pollutant.l1[0]) -> {
                        android.R.color.white
                    }
                    pollutant.value < (pollutant.l2[1]) && pollutant.value >= (pollutant.l2[0]) -> {
                        R.color.air_quite_good
                    }
                    pollutant.value < (pollutant.l3[1]) && pollutant.value >= (pollutant.l3[0]) -> {
                        R.color.air_need_air
                    }
                    else -> {
                        R.color.air_ouch
                    }
                }
        pollutantProgressBar.setProgressColor(ContextCompat.getColor(context, color))
        pollutantTitle.setTextColor(ContextCompat.getColor(context, color))
    }

}
