/*
 * Loading card: after the inherited bind step it makes the progress layout visible and leaves the
 * other widgets as the layout sets them.
 */
package com.dalrivan.aldes.ui.breezometer.dashboard.items;

import android.content.Context;
import android.view.View;

public class BreezometerItemLoader extends BaseBreezometerItem {

    public BreezometerItemLoader(Context context) {
        super(context);
    }

    @Override
    protected void bindView() {
        super.bindView();
        indicatorProgress.setVisibility(View.VISIBLE);
    }
}
