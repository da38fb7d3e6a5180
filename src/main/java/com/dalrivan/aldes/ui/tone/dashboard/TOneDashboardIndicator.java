/*
 * Shows a dashboard indicator that flips between three child layouts: a temperature and heater
 * reading, a loading state, and an error message with an optional retry button. Callers drive it
 * with showLoading, handleData or handleError, and each call switches the displayed child before
 * filling it. Taps on the temperature area, the heater area and the retry button are passed on to
 * an optional OnIndicatorListener.
 */
package com.dalrivan.aldes.ui.tone.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.utils.ErrorType;

import java.util.Locale;

public class TOneDashboardIndicator extends ViewFlipper {
    /**
     * These are positions among the flipper's children, so they follow the child order of the
     * inflated layout; setDisplayedChild selects by position.
     */
    private static final int INDICATOR_VIEW = 0;
    private static final int LOADING_VIEW = 1;
    private static final int ERROR_VIEW = 2;

    @BindView(R.id.temperature_view) protected TextView temperatureView;
    @BindView(R.id.heater_value) protected TextView heaterValue;
    @BindView(R.id.heater_image) protected ImageView heaterImage;
    @BindView(R.id.retry_button) protected Button retryButton;
    @BindView(R.id.indicator_error) protected TextView errorView;

    private OnIndicatorListener listener;

    public TOneDashboardIndicator(Context context) {
        super(context);
        init();
    }

    public TOneDashboardIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout's children directly to the flipper,
        // which makes them the children indexed above. Binding has to come after inflation so the
        // bound views exist.
        inflate(getContext(), R.layout.view_tone_dashboard_indicator, this);
        ButterKnife.bind(this);
    }

    /**
     * Null is accepted; each click handler below checks for it and then does nothing.
     */
    public void setOnIndicatorListener(OnIndicatorListener listener) {
        this.listener = listener;
    }

    public void showLoading() {
        setDisplayedChild(LOADING_VIEW);
    }

    public void handleData(int temp, int heater) {
        setDisplayedChild(INDICATOR_VIEW);

        // Formats with the device locale, so temp 21 shows as "21°C" and heater 45 as "45%". The
        // doubled percent sign prints a literal percent.
        temperatureView.setText(String.format(Locale.getDefault(), "%d°C", temp));
        heaterValue.setText(String.format(Locale.getDefault(), "%d%%", heater));

        heaterImage.setImageResource(getDropImageRes(heater));
    }

    /**
     * The error child is shown before the message and retry visibility are set.
     */
    public void handleError(ErrorType type) {
        setDisplayedChild(ERROR_VIEW);
        // Only NO_DATA hides the retry button. CONNECTION and every other type show it, each with
        // its own message.
        switch (type) {
            case CONNECTION:
                retryButton.setVisibility(VISIBLE);
                errorView.setText(R.string.dashboard_indicator_error_connection);
                break;
            case NO_DATA:
                retryButton.setVisibility(GONE);
                errorView.setText(R.string.dashboard_indicator_error_no_data);
                break;
            default:
                retryButton.setVisibility(VISIBLE);
                errorView.setText(R.string.error_default);
                break;
        }
    }

    @OnClick(R.id.temperature_indicator)
    public void onTemperatureIndicatorClicked() {
        if (listener != null) {
            listener.onTemperatureIndicatorClicked();
        }
    }

    @OnClick(R.id.heater_indicator)
    public void onHeaterIndicatorClicked() {
        if (listener != null) {
            listener.onHeaterIndicatorClicked();
        }
    }

    @OnClick(R.id.retry_button)
    public void onRetryButtonClicked() {
        if (listener != null) {
            listener.onRetryButtonClicked();
        }
    }

    /**
     * Buckets the heater value into five images in 20-point bands, with lower bounds inclusive: 19
     * gives empty, 20 gives low, 59 gives mid, 60 to 79 give the fourth image, and 80 or more
     * gives full. Negative values land in the first band.
     */
    private int getDropImageRes(int value) {
        if (value < 20) {
            return R.drawable.tone_drop_empty;
        } else if (value < 40) {
            return R.drawable.tone_drop_low;
        } else if (value < 60) {
            return R.drawable.tone_drop_mid;
        } else if (value < 80) {
            return R.drawable.tone_drop_hight;
        }
        return R.drawable.tone_drop_full;
    }

    /**
     * Package-private callback; each method matches one of the three click targets bound for this
     * view.
     */
    interface OnIndicatorListener {
        void onTemperatureIndicatorClicked();

        void onHeaterIndicatorClicked();

        void onRetryButtonClicked();
    }
}
