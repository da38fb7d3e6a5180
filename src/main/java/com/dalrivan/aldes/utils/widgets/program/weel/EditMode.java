/*
 * Offers mode-picking buttons grouped by program type and reports the tapped mode to a listener.
 * As a ViewFlipper, it shows one inflated child at a time, chosen by setType: child 0 for air, 1
 * for heating and 2 for cooling. All eight buttons share this view as their click handler, and
 * onClick turns the button id into a ProgramMode that it passes to callback.
 */
package com.dalrivan.aldes.utils.widgets.program.weel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.models.product.program.ProgramMode;

public class EditMode extends ViewFlipper implements View.OnClickListener {

    /**
     * These indexes must match the order of the children inflated from view_program_edit_mode.
     */
    private static final int AIR_VIEW = 0;
    private static final int HEATING_VIEW = 1;
    private static final int COOLING_VIEW = 2;
    /**
     * Must be set before any button is clicked, because onClick calls it without a null check;
     * Programmer assigns it right after inflation.
     */
    OnSelectedModeListener callback;
    protected ImageView mComfortCoolingModeButton;
    protected ImageView mComfortHeatingModeButton;
    protected ImageView mCookModeButton;
    protected ImageView mDailyModeButton;
    protected ImageView mEcoCoolingModeButton;
    protected ImageView mEcoHeatingModeButton;
    protected ImageView mGuestsModeButton;
    protected ImageView mHolidaysModeButton;

    public EditMode(Context context) {
        super(context);
        init();
    }

    public EditMode(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_program_edit_mode, this);

        // Each id must exist in the inflated layout, or the setOnClickListener calls below fail on
        // a null reference.
        mCookModeButton = (ImageView) findViewById(R.id.cook_mode);
        mDailyModeButton = (ImageView) findViewById(R.id.daily_mode);

        mHolidaysModeButton = (ImageView) findViewById(R.id.holidays_mode);
        mGuestsModeButton = (ImageView) findViewById(R.id.guests_mode);

        mEcoCoolingModeButton = (ImageView) findViewById(R.id.eco_cooling_mode);
        mComfortCoolingModeButton = (ImageView) findViewById(R.id.comfort_cooling_mode);

        mEcoHeatingModeButton = (ImageView) findViewById(R.id.eco_heating_mode);
        mComfortHeatingModeButton = (ImageView) findViewById(R.id.comfort_heating_mode);

        mCookModeButton.setOnClickListener(this);
        mDailyModeButton.setOnClickListener(this);
        mHolidaysModeButton.setOnClickListener(this);
        mGuestsModeButton.setOnClickListener(this);
        mEcoCoolingModeButton.setOnClickListener(this);
        mComfortCoolingModeButton.setOnClickListener(this);
        mEcoHeatingModeButton.setOnClickListener(this);
        mComfortHeatingModeButton.setOnClickListener(this);
    }

    public void setType(ProgramMode.Type type) {
        // A type outside these three cases leaves the current child shown.
        switch (type){
            case AIR:
                setDisplayedChild(AIR_VIEW);
                break;
            case HEATING:
                setDisplayedChild(HEATING_VIEW);
                break;
            case COOLING:
                setDisplayedChild(COOLING_VIEW);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.cook_mode:
                callback.onSelectedMode(ProgramMode.KITCHEN);
                break;
            case R.id.daily_mode:
                callback.onSelectedMode(ProgramMode.DAILY);
                break;
            case R.id.holidays_mode:
                callback.onSelectedMode(ProgramMode.HOLIDAYS);
                break;
            case R.id.guests_mode:
                callback.onSelectedMode(ProgramMode.GUESTS);
                break;
            // Eco and comfort each have a cooling and a heating button that report the same mode,
            // so the listener cannot tell which group was shown.
            case R.id.eco_cooling_mode:
            case R.id.eco_heating_mode:
                callback.onSelectedMode(ProgramMode.ECO);
                break;
            case R.id.comfort_cooling_mode:
            case R.id.comfort_heating_mode:
                callback.onSelectedMode(ProgramMode.COMFORT);
                break;
        }
    }

    public interface OnSelectedModeListener {
        void onSelectedMode(ProgramMode mode);
    }
}
