/*
 * Shows an air-quality card. A flipper switches between an empty child and a content child that
 * holds a gauge, four toggle buttons and a recommendation text. setValue passes the index to the
 * gauge and fills the text from the recommendation table of whichever button is checked. Clicking
 * an unchecked button checks only that button, refreshes the text and stores its id in shared
 * preferences. init reads that id back, so the choice survives recreation. One random
 * recommendation number is drawn per instance and reused for every lookup, so the wording changes
 * only with the index or the selected category.
 */
package com.dalrivan.aldes.utils.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.enummodel.breezometer.recommendations.ChildrenRecommendations;
import com.dalrivan.aldes.data.enummodel.breezometer.recommendations.HealthRecommendations;
import com.dalrivan.aldes.data.enummodel.breezometer.recommendations.OutsideRecommendations;
import com.dalrivan.aldes.data.enummodel.breezometer.recommendations.SportRecommendations;
import com.dalrivan.aldes.net.model.breezometer.Breezometer;
import com.dalrivan.aldes.utils.RandomFactory;
import com.dalrivan.aldes.utils.SharedPrefUtils;

import java.util.ArrayList;

public class BreezometerContentView extends LinearLayout {

    /**
     * Positions passed to ViewFlipper.setDisplayedChild: 0 selects the empty state and 1 the
     * content.
     */
    private final static int EMPTY_VIEW = 0;
    private final static int CONTENT_VIEW = 1;

    @BindView(R.id.breezometer_gauge)
    protected BreezometerGauge breezometerGauge;
    @BindView(R.id.outside_button)
    protected TOneDashboardButton outsideButton;
    @BindView(R.id.health_button)
    protected TOneDashboardButton healthButton;
    @BindView(R.id.children_button)
    protected TOneDashboardButton childrenButton;
    @BindView(R.id.sport_button)
    protected TOneDashboardButton sportButton;
    @BindView(R.id.recommendations)
    protected TextView recommendationView;
    @BindView(R.id.view_flipper)
    protected ViewFlipper viewFlipper;

    /**
     * Holds the four category buttons in a fixed order; it is used both to check exactly one of
     * them and to find which one is checked.
     */
    private ArrayList<TOneDashboardButton> buttons = new ArrayList<>();
    /**
     * Drawn once in init and passed to every recommendation lookup, so each instance keeps the
     * same variant until it is recreated.
     */
    private int recommendationNumber;
    /**
     * Last air-quality indicator given to setValue; it stays 0 until setValue runs, so a button
     * click before data arrives looks up the recommendation for 0.
     */
    private int value;

    public BreezometerContentView(Context context) {
        super(context);
        init();
    }

    public BreezometerContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BreezometerContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_dashboard_breezometer, this);
        // Binding must come before the list setup below, because the button fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);

        buttons.add(outsideButton);
        buttons.add(healthButton);
        buttons.add(childrenButton);
        buttons.add(sportButton);
        outsideButton.setOnDashboardButtonClickListener(new TOneButtonListener());
        healthButton.setOnDashboardButtonClickListener(new TOneButtonListener());
        childrenButton.setOnDashboardButtonClickListener(new TOneButtonListener());
        sportButton.setOnDashboardButtonClickListener(new TOneButtonListener());

        recommendationNumber = RandomFactory.randomInt(0, 2);
        int recommendationId = SharedPrefUtils.getRecommendationId(getContext());
        // A stored id of 0 or less means nothing was saved, so no button is changed here.
        if (recommendationId > 0)
            checkedButton(recommendationId);
    }

    public void setValue(Breezometer breezometer) {
        value = breezometer.getAirQualityIndicator();
        viewFlipper.setDisplayedChild(CONTENT_VIEW);
        breezometerGauge.setValue(breezometer.getAirQualityIndicator());
        // When no button is checked, getCheckedButton returns -1, which falls through to the
        // no-recommendation string.
        setRecommendation(getCheckedButton());
    }

    public void setEmptyView() {
        viewFlipper.setDisplayedChild(EMPTY_VIEW);
    }

    private void checkedButton(int id) {
        // Checks the button whose id matches and unchecks every other one; an id that matches none
        // leaves all four unchecked.
        for (TOneDashboardButton button : buttons)
            button.setChecked(id == button.getId());
    }

    private int getCheckedButton() {
        // Returns the first checked button in list order (outside, health, children, sport), or -1
        // when none is checked.
        for (TOneDashboardButton button : buttons)
            if (button.checked)
                return button.getId();
        return -1;
    }

    private void setRecommendation(int id) {
        int res;
        switch (id) {
            case R.id.outside_button:
                res = OutsideRecommendations.getRecommendation(value, recommendationNumber).getStringRes();
                break;
            case R.id.health_button:
                res = HealthRecommendations.getRecommendation(value, recommendationNumber).getStringRes();
                break;
            case R.id.children_button:
                res = ChildrenRecommendations.getRecommendation(value, recommendationNumber).getStringRes();
                break;
            case R.id.sport_button:
                res = SportRecommendations.getRecommendation(value, recommendationNumber).getStringRes();
                break;
            // Reached for -1 or for any id that is not one of the four buttons.
            default:
                res = R.string.dashboard_breezo_recommendation_no;
        }
        recommendationView.setText(res);
    }

    class TOneButtonListener implements TOneDashboardButton.OnDashboardButtonClickListener {
        @Override
        public void onButtonClicked(TOneDashboardButton button) {
            // Clicks on the button that is already checked are ignored, so the text and the stored
            // preference are rewritten only on a real change.
            if (!button.checked) {
                int id = button.getId();
                checkedButton(id);
                setRecommendation(id);
                SharedPrefUtils.setRecommendationId(getContext(), id);
            }
        }

        @Override
        public void onPinClicked(TOneDashboardButton button) {

        }
    }

}
