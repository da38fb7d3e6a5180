/*
 * Shows a mode picker dialog for air cooling with five buttons. It checks the button that matches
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

public class CoolingModeDialog extends BaseModeDialog {
    private TOneDashboardButton off;
    private TOneDashboardButton comfort;
    private TOneDashboardButton boost;
    private TOneDashboardButton progC;
    private TOneDashboardButton progD;

    public CoolingModeDialog(@NonNull Context context, TOneMode mode) {
        super(context, mode);
        // The buttons are looked up and wired only when the dialog has a custom view.
        View customDialog = dialog.getCustomView();
        if (customDialog != null) {
            off = customDialog.findViewById(R.id.button_off);
            comfort = customDialog.findViewById(R.id.button_comfort);
            boost = customDialog.findViewById(R.id.button_boost);
            progC = customDialog.findViewById(R.id.button_prog_c);
            progD = customDialog.findViewById(R.id.button_prog_d);

            // Each button gets its own listener instance; the listener tells buttons apart by view
            // id.
            off.setOnDashboardButtonClickListener(new TOneButtonListener());
            comfort.setOnDashboardButtonClickListener(new TOneButtonListener());
            boost.setOnDashboardButtonClickListener(new TOneButtonListener());
            progC.setOnDashboardButtonClickListener(new TOneButtonListener());
            progD.setOnDashboardButtonClickListener(new TOneButtonListener());
        }

        // Runs after the wiring so that the opening mode's button starts checked.
        selectButton(selectedMode);
    }

    /**
     * Any non-cooling mode, for example HEATING_COMFORT, falls to the default and checks Off, the
     * same as COOLING_OFF.
     */
    private void selectButton(TOneMode selectedMode) {
        switch (selectedMode) {
            case COOLING_OFF:
                off.setChecked(true);
                break;
            case COOLING_COMFORT:
                comfort.setChecked(true);
                break;
            case COOLING_BOOST:
                boost.setChecked(true);
                break;
            case COOLING_PROG_C:
                progC.setChecked(true);
                break;
            case COOLING_PROG_D:
                progD.setChecked(true);
                break;
            default:
                off.setChecked(true);
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_mode_cooling;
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
            TOneMode selectedMode = CoolingModeDialog.this.selectedMode;

            switch (button.getId()) {
                case R.id.button_off:
                    selectedMode = TOneMode.COOLING_OFF;
                    break;
                case R.id.button_comfort:
                    selectedMode = TOneMode.COOLING_COMFORT;
                    break;
                case R.id.button_boost:
                    selectedMode = TOneMode.COOLING_BOOST;
                    break;
                case R.id.button_prog_c:
                    selectedMode = TOneMode.COOLING_PROG_C;
                    break;
                case R.id.button_prog_d:
                    selectedMode = TOneMode.COOLING_PROG_D;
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
