/*
 * Base for the outdoor-air dashboard cards. Every subclass inflates the same
 * item_outdoor_air_dashboard layout and reports OUTDOOR_VIEW, then shows or hides the five shared
 * widgets to present its own card.
 */
package com.dalrivan.aldes.ui.breezometer.dashboard.items;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseAirItem;
import com.dalrivan.aldes.base.DashboardView;

public abstract class BaseBreezometerItem extends BaseAirItem {

    /**
     * The matching binding class fills these when it is constructed and nulls them in unbind, so
     * subclasses may only touch them between those two calls.
     */
    @BindView(R.id.indicator_image) protected ImageView indicatorImage;
    @BindView(R.id.indicator_message) protected TextView indicatorMessage;
    @BindView(R.id.indicator_progress) protected LinearLayout indicatorProgress;
    @BindView(R.id.retry_button) protected TextView retryButton;
    @BindView(R.id.indicator_error) protected TextView indicatorError;

    public BaseBreezometerItem(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_outdoor_air_dashboard;
    }

    @Override
    public DashboardView getDashboardView() {
        return DashboardView.OUTDOOR_VIEW;
    }

}
