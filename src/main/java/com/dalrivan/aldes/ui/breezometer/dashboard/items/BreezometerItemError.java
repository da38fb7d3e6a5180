/*
 * Error card: it shows the error icon and hides the message. manageError then picks between a
 * retry button for connection errors and an error text for location errors, and a retry click is
 * passed on to the listener.
 */
package com.dalrivan.aldes.ui.breezometer.dashboard.items;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.utils.ErrorType;

public class BreezometerItemError extends BaseBreezometerItem {

    public BreezometerItemError(Context context) {
        super(context);
    }

    @Override
    protected void bindView() {
        super.bindView();
        indicatorImage.setImageResource(R.drawable.ic_qae_error);
        indicatorMessage.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.retry_button)
    public void onRetryButtonClicked() {
        // With no listener set, the click is dropped.
        if(listener != null) {
            listener.onRetryButtonClicked();
        }
    }

    public void manageError(ErrorType error) {
        // A null error makes the switch throw NullPointerException. Any other unlisted constant
        // leaves both views as they were.
        switch (error) {
            case CONNECTION:
                retryButton.setVisibility(View.VISIBLE);
                indicatorError.setVisibility(View.INVISIBLE);
                break;
            case LOCALISATION:
                retryButton.setVisibility(View.INVISIBLE);
                indicatorError.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
