/*
 * Shows a mode picker dialog for air heating with five buttons. It checks the button that matches
 * the mode it was opened with, and when a button is tapped it closes with the mode that button
 * stands for. It uses dialog, selectedMode and dismissWithMode from BaseModeDialog, so button
 * lookup must wait until the super constructor has run.
 */
package com.dalrivan.aldes.ui.tone.dashboard.dialogs.mode;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseModeDialog;
import com.dalrivan.aldes.ui.tone.dashboard.TOneMode;
import com.dalrivan.aldes.utils.widgets.TOneDashboardButton;

public class HeatingModeDialog extends BaseModeDialog {

    private TOneDashboardButton off;
    private TOneDashboardButton comfort;
    private TOneDashboardButton eco;
    private TOneDashboardButton progA;
    private TOneDashboardButton progB;

    public HeatingModeDialog(@NonNull Context context, TOneMode mode) {
        super(context, mode);
        // The buttons are looked up and wired only when the dialog has a custom view.
        View customDialog = dialog.getCustomView();
        if (customDialog != null) {
            off = customDialog.findViewById(R.id.button_off);
            comfort = customDialog.findViewById(R.id.button_comfort);
            eco = customDialog.findViewById(R.id.button_eco);
            progA = customDialog.findViewById(R.id.button_prog_a);
            progB = customDialog.findViewById(R.id.button_prog_b);

            // Each button gets its own listener instance; the listener tells buttons apart by view
            // id.
            off.setOnDashboardButtonClickListener(new TOneButtonListener());
            comfort.setOnDashboardButtonClickListener(new TOneButtonListener());
            eco.setOnDashboardButtonClickListener(new TOneButtonListener());
            progA.setOnDashboardButtonClickListener(new TOneButtonListener());
            progB.setOnDashboardButtonClickListener(new TOneButtonListener());
        }

        // Runs after the wiring so that the opening mode's button starts checked.
        selectButton(selectedMode);
    }

    /**
     * Any non-heating mode, for example COOLING_BOOST, falls to the default and checks Off, the
     * same as HEATING_OFF.
     */
    private void selectButton(TOneMode selectedMode) {
        switch (selectedMode) {
            case HEATING_OFF:
                off.setChecked(true);
                break;
            case HEATING_COMFORT:
                comfort.setChecked(true);
                break;
            case HEATING_ECO:
                eco.setChecked(true);
                break;
            case HEATING_PROG_A:
                progA.setChecked(true);
                break;
            case HEATING_PROG_B:
                progB.setChecked(true);
                break;
            default:
                off.setChecked(true);
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_mode_heating;
    }

    /**
     * This is an inner class so it can read the dialog's selectedMode and call dismissWithMode.
     */
    class TOneButtonListener implements TOneDashboardButton.OnDashboardButtonClickListener {

        @Override
        public void onButtonClicked(TOneDashboardButton button) {
            // The tapped button is marked checked before the dialog closes with its mode.
            button.setChecked(true);
            // Starts from the current mode, so an unmatched id closes the dialog with the
            // selection unchanged.
            TOneMode selectedMode = HeatingModeDialog.this.selectedMode;

            switch (button.getId()) {
                case R.id.button_off:
                    selectedMode = TOneMode.HEATING_OFF;
                    break;
                case R.id.button_comfort:
                    selectedMode = TOneMode.HEATING_COMFORT;
                    break;
                case R.id.button_eco:
                    selectedMode = TOneMode.HEATING_ECO;
                    break;
                case R.id.button_prog_a:
                    selectedMode = TOneMode.HEATING_PROG_A;
                    break;
                case R.id.button_prog_b:
                    selectedMode = TOneMode.HEATING_PROG_B;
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
