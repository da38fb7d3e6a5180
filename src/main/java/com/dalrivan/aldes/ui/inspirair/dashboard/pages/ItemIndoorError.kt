/*
 * Indoor page for failures. bindView hides the message and routes retry taps to the listener.
 * manageError then shows either the retry button or an error text, depending on the error type.
 */
package com.dalrivan.aldes.ui.inspirair.dashboard.pages

import android.content.Context
import android.view.View

import com.dalrivan.aldes.R
import com.dalrivan.aldes.utils.ErrorType

import kotlinx.android.synthetic.main.item_indoor_air_dashboard.view.*

class ItemIndoorError(context: Context) : BaseIndoorAirItem(context) {

    override fun bindView() {
        super.bindView()
        indoorIndicatorMessage.visibility = View.INVISIBLE
        // The listener is looked up when the tap happens; if it is null, the tap does nothing.
        indoorIndicatorRetryButton.setOnClickListener { listener?.onRetryButtonClicked() }
    }

    fun manageError(errorType: ErrorType) {
        // CONNECTION shows a retry button and no text, while PROBE and NO_DATA show a text and no
        // retry button; any other type changes no visibility, but the probe icon below is still
        // set.
        when (errorType) {
            ErrorType.CONNECTION -> {
                indoorIndicatorRetryButton.visibility = View.VISIBLE
                indoorIndicatorError.visibility = View.INVISIBLE
            }
            ErrorType.PROBE -> {
                indoorIndicatorRetryButton.visibility = View.INVISIBLE
                indoorIndicatorError.visibility = View.VISIBLE
                indoorIndicatorError.setText(R.string.dashboard_inspirair_indicator_error_probe)
            }
            ErrorType.NO_DATA -> {
                indoorIndicatorRetryButton.visibility = View.INVISIBLE
                indoorIndicatorError.visibility = View.VISIBLE
                indoorIndicatorError.setText(R.string.dashboard_indicator_error_no_data)
            }
            else -> {}
        }
        indoorIndicatorImage.setImageResource(R.drawable.ic_qai_probe)
    }

}
