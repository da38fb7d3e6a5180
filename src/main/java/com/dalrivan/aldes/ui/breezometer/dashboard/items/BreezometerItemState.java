/*
 * State card: manageData maps an integer state through BreezometerIndicator.getFromValue and shows
 * that indicator's message and image.
 */
package com.dalrivan.aldes.ui.breezometer.dashboard.items;

import android.content.Context;

import com.dalrivan.aldes.data.enummodel.breezometer.BreezometerIndicator;

public class BreezometerItemState extends BaseBreezometerItem {

    public BreezometerItemState(Context context) {
        super(context);
    }

    public void manageData(int state) {
        // If getFromValue returns null for an unknown state, the next line throws
        // NullPointerException.
        BreezometerIndicator indicator = BreezometerIndicator.getFromValue(state);
        indicatorMessage.setText(indicator.getMessageRes());
        indicatorImage.setImageResource(indicator.getImageRes());
    }
}
