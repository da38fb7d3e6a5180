/*
 * Displays one indicator value as a progress bar, an icon and two text labels, all tinted by which
 * of four threshold ranges the value falls in. Callers show the loader with startLoading, then
 * pass a LimitedValue to the public setProgress. That call stores the ranges in the l1..max
 * fields, which every later colour and icon choice reads, and forwards the value to the private
 * overloads. Those overloads apply the configured visibilities and bar fill, then the icon, colour
 * and texts. handleError replaces the bar and loader with a message chosen by error type.
 */
package com.dalrivan.aldes.ui.walter.dashboard.indicator

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.models.product.indicators.WalterIndicator
import com.dalrivan.aldes.utils.ErrorType
import com.dalrivan.aldes.utils.extensions.animateProgress
import com.dalrivan.aldes.utils.extensions.format
import kotlinx.android.synthetic.main.view_indicator_walter.view.*

class WalterIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // Applied to the icon each time a value is shown; startLoading hides the icon regardless of
    // this setting.
    var iconVisibility: Int = View.VISIBLE
    // Also applied to the unit label, so the centre value and the unit are shown or hidden
    // together.
    var centerValueVisibility: Int = View.INVISIBLE
    var bottomValueVisibility: Int = View.VISIBLE

    private var progress: Double = 0.0
    var unit: String = "Unit"
        get() = field
        set(value) {
            indicatorPollutantUnit.text = value
            field = value
        }

    // Half-open ranges, low <= value < high, used by the colour and icon choice. The defaults
    // split 0..100 into quarters, and setProgress(LimitedValue) replaces all four.
    private var l1: Array<Double> = arrayOf(0.0, 25.0)
    private var l2: Array<Double> = arrayOf(25.0, 50.0)
    private var l3: Array<Double> = arrayOf(50.0, 75.0)
    // max[1] is the value drawn as a full (100 percent) progress bar.
    private var max: Array<Double> = arrayOf(75.0, 100.0)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_indicator_walter, this, true)
    }

    fun startLoading() {
        // This resolves to the single-argument overload, so the icon, colour and both texts reset
        // to 0 without the visibility changes of the two-argument version.
        setProgress(0.0)

        indicatorImage.visibility = View.INVISIBLE
        indicatorCenterValue.visibility = View.INVISIBLE
        indicatorPollutantUnit.visibility = View.INVISIBLE
        indicatorBottomValue.visibility = View.INVISIBLE
        indicatorErrorTextView.visibility = View.INVISIBLE

        indicatorProgressBar.visibility = View.VISIBLE
        indicatorLoader.visibility = View.VISIBLE
    }

    // Never changes the visibility of the bar or the error text, so the bar only appears if
    // startLoading made it visible beforehand.
    private fun setProgress(progress: Double, isAnimated: Boolean = false) {
        setProgress(progress)

        indicatorImage.visibility = iconVisibility
        indicatorCenterValue.visibility = centerValueVisibility
        indicatorPollutantUnit.visibility = centerValueVisibility
        indicatorBottomValue.visibility = bottomValueVisibility
        indicatorLoader.visibility = View.INVISIBLE

        // Progress as a percentage of the upper bound of the max range
        val percent  = (progress * 100 / max[1]).toInt()
        // Example: value 30 with max [75.0, 100.0] gives 30; with max[1] = 200.0 it gives 15.
        // toInt drops any fraction.
        if(isAnimated) {
            indicatorProgressBar.animateProgress(percent)
        } else {
            indicatorProgressBar.progress = percent
        }
    }

    private fun setProgress(progress: Double) {
        changeIndicatorImage(progress)
        changeIndicatorColor(progress)
        indicatorCenterValue.text = progress.format(0)
        indicatorBottomValue.text = progress.format(0)
        this.progress = progress
    }

    private fun changeIndicatorColor(progress: Double) {

        val color: Int =
                when {
                    // Branches are tested in order, so with the defaults 25.0 gets the second
                    // colour. A value below l1[0], at or above l3[1], or in a gap between ranges
                    // falls to the last colour.
                    progress < (l1[1]) && progress >= (l1[0]) -> {
                        android.R.color.white
                    }
                    progress < (l2[1]) && progress >= (l2[0]) -> {
                        R.color.air_quite_good
                    }
                    progress < (l3[1]) && progress >= (l3[0]) -> {
                        R.color.air_need_air
                    }
                    else -> {
                        R.color.air_ouch
                    }
                }

        indicatorProgressBar.setProgressColor(ContextCompat.getColor(context, color))
        indicatorCenterValue.setTextColor(ContextCompat.getColor(context, color))
    }

    private fun changeIndicatorImage(progress: Double) {

        val imageResId: Int =
                when {
                    // Uses the same ranges and order as the colour choice, so the icon and the
                    // colour always match for a given value.
                    progress < l1[1] && progress >= l1[0] -> {
                        R.drawable.ic_qai_good
                    }
                    progress < l2[1] && progress >= l2[0] -> {
                        R.drawable.ic_qai_quite_good
                    }
                    progress < l3[1] && progress >= l3[0] -> {
                        R.drawable.ic_qai_need_air
                    }
                    else -> {
                        R.drawable.ic_qai_ouch
                    }
                }

        indicatorImage.setImageResource(imageResId)
    }

    fun setProgress(limitedValue: WalterIndicator.LimitedValue, isAnimated: Boolean = false) {

        // The thresholds must be stored before the value is applied, because the icon and colour
        // choice read these fields.
        l1 = limitedValue.l1
        l2 = limitedValue.l2
        l3 = limitedValue.l3
        max = limitedValue.max

        setProgress(limitedValue.value, isAnimated)
    }

    // Only the message, bar and loader change; the icon and value texts keep whatever visibility
    // they already had.
    fun handleError(type: ErrorType) {

        indicatorErrorTextView.visibility = View.VISIBLE

        indicatorProgressBar.visibility = View.INVISIBLE
        indicatorLoader.visibility = View.INVISIBLE

        when (type) {
            ErrorType.CONNECTION -> {
                indicatorErrorTextView.setText(R.string.error_connection)
            }
            ErrorType.NO_DATA -> {
                indicatorErrorTextView.setText(R.string.dashboard_indicator_error_no_data)
            }
            else -> {
                indicatorErrorTextView.setText(R.string.error_default)
            }
        }
    }
}
