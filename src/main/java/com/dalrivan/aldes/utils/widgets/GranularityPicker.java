/*
 * Three-option selector in which each option is a title text plus an indicator image, both mapped
 * by view id to an entry of the Granularity enum. A click on any of the six views resolves its
 * option. If that option differs from the current one, the old indicator slides toward the new
 * one, the current value and the listener are updated when the animation starts, and fonts and
 * indicator visibility are restyled when it ends. setSelectedUnit sets the state directly, with no
 * animation and no listener call. setTOneGranularity hides the third option and relabels the first
 * two.
 */
package com.dalrivan.aldes.utils.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.tone.consumption.Unit;

/**
 * Simple Picker to select between three granularities.
 * Displays the currently selected granularity (default is the first one)
 * To change the currently selected granularity, just click on another.
 */
public class GranularityPicker extends LinearLayout {

    @BindView(R.id.third_space)
    protected Space thirdSpace;
    @BindView(R.id.first_granularity_title)
    protected TextView firstTitle;
    @BindView(R.id.second_granularity_title)
    protected TextView secondTitle;
    @BindView(R.id.third_granularity_title)
    protected TextView thirdTitle;
    @BindView(R.id.third_granularity_indicator)
    protected ImageView thirdIndicator;

    /**
     * Current option; it changes at the start of the slide animation, so getGranularity already
     * reports the new value while the old indicator is still moving.
     */
    Granularity mGranularity = Granularity.FIRST;

    private OnGranularityChangedListener listener = null;

    public GranularityPicker(Context context) {
        super(context);
        init();
    }

    public GranularityPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GranularityPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_widget_granularity_picker, this);
        ButterKnife.bind(this);
    }

    public void setOnGranularityChangeListener(OnGranularityChangedListener listener) {
        this.listener = listener;
    }

    public Granularity getGranularity() {
        return mGranularity;
    }

    /**
     * Setting the space, indicator and title to GONE removes the third option from the row;
     * unselectAll later leaves GONE indicators untouched, so the option stays hidden.
     */
    public void setTOneGranularity() {
        thirdSpace.setVisibility(GONE);
        thirdIndicator.setVisibility(GONE);
        thirdTitle.setVisibility(GONE);
        firstTitle.setText(R.string.graph_tone_kwh);
        secondTitle.setText(R.string.graph_tone_price);
    }

    @Override
    public void setEnabled(boolean enabled) {
        for (Granularity granularity : Granularity.values()) {
            findViewById(granularity.textId).setEnabled(enabled);
            findViewById(granularity.indicatorId).setEnabled(enabled);
        }
    }

    @OnClick({R.id.first_granularity_indicator,
            R.id.second_granularity_indicator,
            R.id.third_granularity_indicator,
            R.id.first_granularity_title,
            R.id.second_granularity_title,
            R.id.third_granularity_title})
    public void onGranularityClicked(View view) {
        // withId accepts both the title id and the indicator id, so either view of an option
        // selects it; clicking the current option does nothing.
        final Granularity granularity = Granularity.withId(view.getId());
        if (granularity != mGranularity) {
            animateGranularity(granularity);
        }
    }

    private void animateGranularity(final Granularity granularity) {
        final View oldView = findViewById(mGranularity.indicatorId);
        final View newView = findViewById(granularity.indicatorId);
        // Moves the old indicator sideways by the distance between the two indicators; for
        // example, going from x 40 to x 280 is a 240 px slide, and y stays fixed.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0,
                newView.getX() - oldView.getX(),
                0,
                0);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The state and the listener change here rather than at the end, so listeners
                // learn of the new option as soon as the slide begins.
                mGranularity = granularity;
                if (listener != null) {
                    listener.onGranularityChanged(granularity);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // No fill-after is set, so the old indicator springs back when the animation ends;
                // hiding all indicators and then showing only the new one settles the final state.
                unselectAll();
                select(granularity);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        translateAnimation.setDuration(200);
        oldView.startAnimation(translateAnimation);
    }

    private void unselectAll() {
        // The light font is loaded from assets on each call and set after the text appearance,
        // because applying the style may replace the typeface.
        Typeface tf = Typeface.createFromAsset(getResources().getAssets(), "fonts/HelveticaNeueLTStd-LtCn.otf");
        for (Granularity granularity : Granularity.values()) {
            // setTextAppearance(int) exists only from API 23, so older versions need the Context
            // overload.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //noinspection deprecation
                ((TextView) findViewById(granularity.textId)).setTextAppearance(getContext(), R.style.Text_Granularity);
            } else {
                ((TextView) findViewById(granularity.textId)).setTextAppearance(R.style.Text_Granularity);
            }
            ((TextView) findViewById(granularity.textId)).setTypeface(tf);
            View indicator = findViewById(granularity.indicatorId);
            // GONE indicators stay GONE so a hidden third option is not brought back; the others
            // become INVISIBLE and keep their space, so the row does not shift.
            if (indicator.getVisibility() != GONE) {
                indicator.setVisibility(INVISIBLE);
            }
        }
    }

    private void select(Granularity granularity) {
        Typeface tf = Typeface.createFromAsset(getResources().getAssets(), "fonts/HelveticaNeueLTStd-BdCn.otf");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //noinspection deprecation
            ((TextView) findViewById(granularity.textId)).setTextAppearance(getContext(), R.style.Text_Granularity_Selected);
        } else {
            ((TextView) findViewById(granularity.textId)).setTextAppearance(R.style.Text_Granularity_Selected);
        }
        ((TextView) findViewById(granularity.textId)).setTypeface(tf);
        findViewById(granularity.indicatorId).setVisibility(VISIBLE);
    }

    public void setSelectedUnit(Unit unit) {
        // KWH maps to the first option and every other unit to the second; no animation runs and
        // the listener is not called.
        unselectAll();
        if (unit == Unit.KWH) {
            mGranularity = Granularity.FIRST;
        } else {
            mGranularity = Granularity.SECOND;
        }
        select(mGranularity);
    }

    public enum Granularity {
        /**
         * Each option pairs the id of its title text with the id of its indicator; findViewById
         * uses both to restyle or animate the option.
         */
        FIRST(R.id.first_granularity_title, R.id.first_granularity_indicator
        ),
        SECOND(R.id.second_granularity_title, R.id.second_granularity_indicator
        ),
        THIRD(R.id.third_granularity_title, R.id.third_granularity_indicator
        );

        int textId;
        int indicatorId;

        Granularity(int textId, int indicatorId) {
            this.textId = textId;
            this.indicatorId = indicatorId;
        }

        /**
         * Maps either id of an option back to that option; any other id gives null.
         */
        static Granularity withId(int id) {
            switch (id) {
                case R.id.first_granularity_title:
                case R.id.first_granularity_indicator:
                    return FIRST;
                case R.id.second_granularity_title:
                case R.id.second_granularity_indicator:
                    return SECOND;
                case R.id.third_granularity_title:
                case R.id.third_granularity_indicator:
                    return THIRD;
            }
            return null;
        }
    }

    public interface OnGranularityChangedListener {
        void onGranularityChanged(Granularity granularity);
    }
}
