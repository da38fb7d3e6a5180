/*
 * Shows a mode picker dialog for hot water with Off, On and Boost buttons. It checks the button
 * that matches the opening mode and, when a button is tapped, closes with that button's mode. It
 * uses dialog, selectedMode and dismissWithMode from BaseModeDialog, so button lookup must wait
 * until the super constructor has run.
 */
package com.dalrivan.aldes.ui.tone.dashboard.dialogs.mode;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseModeDialog;
import com.dalrivan.aldes.ui.tone.dashboard.TOneMode;
import com.dalrivan.aldes.utils.widgets.TOneDashboardButton;

public class WaterModeDialog extends BaseModeDialog {

    private TOneDashboardButton off;
    /**
     * Bound to the button_on view and mapped to WATER_ON in both directions.
     */
    private TOneDashboardButton comfort;
    private TOneDashboardButton boost;

    public WaterModeDialog(@NonNull Context context, TOneMode mode) {
        super(context, mode);
        View customDialog = dialog.getCustomView();
        // The buttons are looked up and wired only when the dialog has a custom view.
        if (customDialog != null) {
            off = customDialog.findViewById(R.id.button_off);
            comfort = customDialog.findViewById(R.id.button_on);
            boost = customDialog.findViewById(R.id.button_boost);

            off.setOnDashboardButtonClickListener(new TOneButtonListener());
            comfort.setOnDashboardButtonClickListener(new TOneButtonListener());
            boost.setOnDashboardButtonClickListener(new TOneButtonListener());
        }

        // Runs after the wiring so that the opening mode's button starts checked.
        selectButton(selectedMode);
    }

    private void selectButton(TOneMode selectedMode) {
        // Any non-water mode, for example HEATING_ECO, falls to the default and checks Off, the
        // same as WATER_OFF.
        switch (selectedMode) {
            case WATER_OFF:
                off.setChecked(true);
                break;
            case WATER_ON:
                comfort.setChecked(true);
                break;
            case WATER_BOOST:
                boost.setChecked(true);
                break;
            default:
                off.setChecked(true);
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_mode_water;
    }

    class TOneButtonListener implements TOneDashboardButton.OnDashboardButtonClickListener {

        @Override
        public void onButtonClicked(TOneDashboardButton button) {
            // The tapped button is marked checked before the dialog closes with its mode.
            button.setChecked(true);
            // Starts from the current mode, so an unmatched id closes the dialog with the
            // selection unchanged.
            TOneMode selectedMode = WaterModeDialog.this.selectedMode;

            switch (button.getId()) {
                case R.id.button_off:
                    selectedMode = TOneMode.WATER_OFF;
                    break;
                case R.id.button_on:
                    selectedMode = TOneMode.WATER_ON;
                    break;
                case R.id.button_boost:
                    selectedMode = TOneMode.WATER_BOOST;
                    break;
            }

            dismissWithMode(selectedMode);
        }

        /**
         * Pin taps are ignored in this picker.
         */
        @Override
        public void onPinClicked(TOneDashboardButton button) {

        }
    }
}
