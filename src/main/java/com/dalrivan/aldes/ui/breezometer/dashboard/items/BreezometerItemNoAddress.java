/*
 * Missing-address card: it shows the add icon, and a tap on that image goes to the listener's
 * onAddressClicked if a listener is set.
 */
package com.dalrivan.aldes.ui.breezometer.dashboard.items;

import android.content.Context;

import butterknife.OnClick;

import com.dalrivan.aldes.R;

public class BreezometerItemNoAddress extends BaseBreezometerItem {

    public BreezometerItemNoAddress(Context context) {
        super(context);
    }

    @Override
    protected void bindView() {
        super.bindView();
        indicatorImage.setImageResource(R.drawable.ic_qae_add);
    }

    @OnClick(R.id.indicator_image)
    public void onAddAddressClicked() {
        if(listener != null) {
            listener.onAddressClicked();
        }
    }
}
