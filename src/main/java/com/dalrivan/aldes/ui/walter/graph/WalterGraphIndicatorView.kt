/*
 * Shows one reading with its date, or a loader or an error message in the same place, by switching
 * the visibility of the children of an inflated layout. A caller normally calls startLoader or
 * changePollutant first, then either showData or handleError. changePollutant sets the unit text
 * while the unit is hidden, so the next showData shows the new unit next to the new value. Clicks
 * reach the listener only while the icon is visible. Only showData makes the icon visible, and
 * startLoader and changePollutant hide it again.
 */
package com.dalrivan.aldes.ui.walter.graph

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.enummodel.WalterPollutant
import com.dalrivan.aldes.utils.ErrorType
import kotlinx.android.synthetic.main.view_graph_walter_indicator.view.*
import java.text.DateFormat
import java.util.Date

class WalterGraphIndicatorView : LinearLayout {

    /**
     * Set in the constructor, but it is a public var, so a caller can swap in another format
     * before showData runs.
     */
    lateinit var dateFormat: DateFormat

    var listener: OnWalterGraphIndicatorClickListener? = null

    interface OnWalterGraphIndicatorClickListener {
        fun onWalterGraphIndicatorClicked()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_graph_walter_indicator, this, true)
        // Clicks while loading are ignored because the icon is hidden then, so the listener only
        // fires once a reading has been shown.
        indicatorWalterGraphView.setOnClickListener {
            if (indicatorWalterGraphIcon.visibility == View.VISIBLE) listener?.onWalterGraphIndicatorClicked()
        }
        // Gives the full date with a short time, in the default locale.
        dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT)
    }

    /**
     * Hides every content view, including the error and the retry button, so only the loader stays
     * visible.
     */
    fun startLoader() {
        indicatorWalterGraphDate.visibility = View.INVISIBLE
        indicatorWalterGraphValue.visibility = View.INVISIBLE
        indicatorWalterGraphUnit.visibility = View.INVISIBLE
        indicatorWalterGraphIcon.visibility = View.INVISIBLE
        indicatorWalterGraphError.visibility = View.INVISIBLE
        indicatorWalterGraphRetryButton.visibility = View.INVISIBLE
        indicatorWalterGraphLoader.visibility = View.VISIBLE
    }

    /**
     * Hides any earlier error and retry button, so showData also works as the recovery path after
     * handleError.
     */
    fun showData(value: Int, date: Date) {
        indicatorWalterGraphDate.visibility = View.VISIBLE
        indicatorWalterGraphValue.visibility = View.VISIBLE
        indicatorWalterGraphUnit.visibility = View.VISIBLE
        indicatorWalterGraphIcon.visibility = View.VISIBLE
        indicatorWalterGraphLoader.visibility = View.INVISIBLE
        indicatorWalterGraphError.visibility = View.INVISIBLE
        indicatorWalterGraphRetryButton.visibility = View.INVISIBLE

        indicatorWalterGraphValue.text = value.toString()
        indicatorWalterGraphDate.text = dateFormat.format(date)
    }

    /**
     * The date and any error message are left as they are, so the previous date stays on screen
     * during the reload.
     */
    fun changePollutant(pollutant: WalterPollutant) {
        indicatorWalterGraphValue.visibility = View.INVISIBLE
        indicatorWalterGraphUnit.visibility = View.INVISIBLE
        indicatorWalterGraphIcon.visibility = View.INVISIBLE
        indicatorWalterGraphLoader.visibility = View.VISIBLE
        indicatorWalterGraphUnit.text = pollutant.unit
    }

    /**
     * Only the loader and the error message change here, and the other views keep their
     * visibility. The retry button is shown only for CONNECTION. For the other types it stays in
     * whatever state it was in before.
     */
    fun handleError(type: ErrorType) {
        indicatorWalterGraphLoader.visibility = View.INVISIBLE
        indicatorWalterGraphError.visibility = View.VISIBLE
        when (type) {
            ErrorType.CONNECTION -> {
                indicatorWalterGraphError.setText(R.string.error_connection)
                indicatorWalterGraphRetryButton.visibility = View.VISIBLE
            }
            ErrorType.NO_DATA -> indicatorWalterGraphError.setText(R.string.dashboard_indicator_error_no_data)
            else -> indicatorWalterGraphError.setText(R.string.error_default)
        }
    }
}
