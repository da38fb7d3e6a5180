package com.dalrivan.aldes.ui.common.dialog.holidays;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Display a TimePickerDialog for the TimePicker widget.
 */
public class TimePickerDialogFragment extends DialogFragment
        implements TimePickerDialog.OnTimeSetListener {

    public static final int FLAG_START_TIME = 0;
    public static final int FLAG_END_TIME = 1;

    /**
     * Must be set through setParentDialog before the picker is shown; onCreateDialog and onTimeSet
     * read it.
     */
    HolidaysDialog parentDialog;

    private int flag = FLAG_START_TIME;

    /**
     * Sets the parent HolidaysDialog in order to update calendar and dates.
     *
     * @param parent The HolidaysDialog that is parent of the time picker.
     */
    public void setParentDialog(HolidaysDialog parent) {
        this.parentDialog = parent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made again by the system (after a rotation, say) without its HolidaysDialog, which is not
        // kept: there is nothing to pick for, so the picker closes instead of showing.
        if (parentDialog == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the parent's calendar time as the default values for the picker
        final int hour = parentDialog.calendar.get(Calendar.HOUR_OF_DAY);
        // The caller loads the date being edited into the calendar before showing the picker.
        final int minute = parentDialog.calendar.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog in 24-hour mode and return it
        return new TimePickerDialog(getActivity(), this, hour, minute, true);
    }

    /**
     * Sets the flag of the time picker in order to update the right date in the HolidayDialog.
     *
     * @param flag The flag that corresponds to the date to edit.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only the hour and minute change. Date, seconds and milliseconds keep the values loaded
        // from the edited date.
        parentDialog.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        parentDialog.calendar.set(Calendar.MINUTE, minute);

        // A flag other than the two constants updates neither date, but the display is still
        // refreshed.
        if (flag == FLAG_START_TIME) {
            parentDialog.startDate = parentDialog.calendar.getTime();
        } else if (flag == FLAG_END_TIME) {
            parentDialog.endDate = parentDialog.calendar.getTime();
        }

        // Refreshes the labels and re-checks the one-day minimum.
        parentDialog.updateDates();
    }
}
