/*
 * Compound dashboard button that shows an image, a title and an optional pin, each drawn
 * differently when checked. Construction reads the XML attributes, inflates the layout into
 * itself, binds the child views and then applies the checked state. setChecked is the one place
 * that updates the image, the title color and pin visibility from the stored drawable ids and
 * pinId. Clicks on the image or the pin go to a single listener, which receives the button itself.
 * setMode sets the pin, title and checked state together from a mode.
 */
package com.dalrivan.aldes.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.R;
import com.dalrivan.aldes.ui.tone.dashboard.TOneMode;

public class TOneDashboardButton extends RelativeLayout {

    /**
     * Image shown when checked; unselectedDrawableId is shown otherwise.
     */
    private int drawableId;
    private int unselectedDrawableId;
    private String title;
    /**
     * A negative value means no pin, and setChecked then hides both the pin and its shadow.
     */
    private int pinId;

    /**
     * Written by setChecked, so it holds the last state that was applied.
     */
    public boolean checked;

    @BindView(R.id.image)
    protected ImageView imageView;
    @BindView(R.id.title)
    protected TextView titleView;
    @BindView(com.dalrivan.aldes.R.id.pin)
    protected ImageView pinView;
    @BindView(com.dalrivan.aldes.R.id.pin_shadow)
    protected ImageView pinShadowView;

    private OnDashboardButtonClickListener listener;

    public TOneDashboardButton(Context context) {
        super(context);
        init(context, null);
    }

    public TOneDashboardButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TOneDashboardButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs,
                com.dalrivan.aldes.R.styleable.TOneDashboardButton,
                0,
                0
        );

        try {
            // Attribute indices follow the styleable's declaration order. Missing attributes fall
            // back to unchecked, the heating drawables and -1, which means no pin.
            checked = array.getBoolean(1, false);
            title = array.getString(0);
            drawableId = array.getResourceId(2, com.dalrivan.aldes.R.drawable.tone_button_heating);
            unselectedDrawableId = array.getResourceId(4, com.dalrivan.aldes.R.drawable.tone_button_heating_unselected);
            pinId = array.getResourceId(3, -1);
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            array.recycle();
        }

        // Inflating and binding must happen before titleView and setChecked are used, or the bound
        // fields would still be null.
        inflate(getContext(), com.dalrivan.aldes.R.layout.view_tone_dashboard_button, this);
        ButterKnife.bind(this);

        titleView.setText(title);
        setChecked(checked);
    }

    public void setOnDashboardButtonClickListener(OnDashboardButtonClickListener listener) {
        this.listener = listener;
    }

    public void setMode(TOneMode mode) {
        // pinId is set before setChecked because setChecked reads it to show or hide the pin;
        // setPinId alone changes nothing on screen until the next setChecked.
        this.setPinId(mode.getPinId());
        titleView.setText(mode.getTitleId());
        setChecked(mode.isChecked());
    }

    public void setPinId(int pinId) {
        this.pinId = pinId;
    }

    @OnClick(R.id.image)
    public void onClicked() {
        // With no listener set, the click is ignored.
        if (listener != null) listener.onButtonClicked(this);
    }

    @OnClick(com.dalrivan.aldes.R.id.pin)
    public void onPinClicked() {
        if (listener != null)
            listener.onPinClicked(this);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        imageView.setImageResource(checked ? drawableId : unselectedDrawableId);
        // White text when checked, the lightText color otherwise.
        titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), checked ? android.R.color.white : com.dalrivan.aldes.R.color.lightText));

        if (pinId < 0) {
            pinView.setVisibility(INVISIBLE);
            pinShadowView.setVisibility(INVISIBLE);
        } else {
            pinView.setVisibility(VISIBLE);
            // The shadow shows only for a checked button with a pin; an unchecked button with a
            // pinId of 0 or more shows the pin without its shadow.
            pinShadowView.setVisibility(checked ? VISIBLE : INVISIBLE);
            pinView.setImageResource(pinId);
        }
    }

    public interface OnDashboardButtonClickListener {
        void onButtonClicked(TOneDashboardButton source);

        void onPinClicked(TOneDashboardButton source);
    }
}
