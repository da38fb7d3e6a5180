/*
 * Draws a horizontal bar whose width is proportional to an air-quality value from 0 to 100, with a
 * label showing the number and an image chosen by indicator level. The width depends on the
 * laid-out size, so the value is kept in a field and applied again on every layout.
 */
package com.dalrivan.aldes.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.enummodel.breezometer.BreezometerIndicator;
import com.dalrivan.keyrnel.helper.ui.UIHelper;

public class BreezometerGauge extends RelativeLayout {

    @BindView(R.id.gauge_indicator)
    protected TextView gaugeIndicator;
    @BindView(R.id.left_gauge)
    protected ImageView leftGauge;

    /**
     * -1 means no value yet; it is shown as "?" with a half-width bar.
     */
    private int value = -1;

    public BreezometerGauge(Context context) {
        super(context);
        init();
    }

    public BreezometerGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BreezometerGauge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_widget_breezometer_gauge, this);
        ButterKnife.bind(this);
    }

    public void setValue(int value) {
        this.value = value;
        int padding = (int) UIHelper.INSTANCE.convertDpToPixels(52, getContext());
        int totalWidth = getWidth() - padding;
        // Out-of-range values show "?" and are drawn as 50; only the local is replaced, so the
        // field keeps the raw value for the next layout.
        if (value < 0 || value > 100) {
            gaugeIndicator.setText("?");
            value = 50;
        } else {
            gaugeIndicator.setText(String.valueOf(value));
        }
        leftGauge.setImageResource(BreezometerIndicator.getFromValue(value).getGaugeRes());
        // Multiplying before dividing keeps integer precision: with totalWidth 644 and value 37,
        // 644 * 37 / 100 = 238.
        int targetWidth = (totalWidth * value / 100);
        // Requesting a layout only on a real change keeps onLayout, which calls back here, from
        // looping forever.
        if (leftGauge.getLayoutParams().width != targetWidth) {
            leftGauge.getLayoutParams().width = targetWidth;
            leftGauge.requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        setValue(value);
    }
}
