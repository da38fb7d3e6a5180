/*
 * Forecast card: it titles the message with the forecast string, and manageData picks an arrow
 * icon from the change between two values.
 */
package com.dalrivan.aldes.ui.breezometer.dashboard.items;

import android.content.Context;

import com.dalrivan.aldes.R;

public class BreezometerItemForecast extends BaseBreezometerItem {

    public BreezometerItemForecast(Context context) {
        super(context);
    }

    @Override
    protected void bindView() {
        super.bindView();
        indicatorMessage.setText(getContext().getString(R.string.dashboard_breezo_indicator_forecast_title));
    }

    public void manageData(int oldValue, int newValue) {
        int imageRes = progressForValues(oldValue, newValue);
        indicatorImage.setImageResource(imageRes);
    }

    private int progressForValues(int oldValue, int newValue) {
        // A difference of zero or less picks ic_qae_increase, otherwise ic_qae_decrease. For
        // example, 40 to 35 gives -5 and picks increase, while 35 to 40 gives 5 and picks
        // decrease.
        return newValue - oldValue <= 0 ? R.drawable.ic_qae_increase : R.drawable.ic_qae_decrease;
    }
}
