package com.dalrivan.aldes.ui.common.dialog.holidays;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Display a DatePickerDialog for the DatePicker widget.
 */
public class DatePickerDialogFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    public static final int FLAG_START_DATE = 0;
    public static final int FLAG_END_DATE = 1;

    /**
     * Must be set through setParent before the picker is shown; both onCreateDialog and onDateSet
     * read it.
     */
    HolidaysDialog parent;

    private int flag = FLAG_START_DATE;

    /**
     * Sets the parent HolidaysDialog in order to update calendar and dates.
     *
     * @param parent The HolidaysDialog that is parent of the date picker.
     */
    public void setParent(HolidaysDialog parent) {
        this.parent = parent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made again by the system (after a rotation, say) without its HolidaysDialog, which is not
        // kept: there is nothing to pick for, so the picker closes instead of showing.
        if (parent == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the parent's calendar date as the default date in the picker
        final int year = parent.calendar.get(Calendar.YEAR);
        // The caller loads the date being edited into parent.calendar before showing the picker.
        // Calendar and DatePickerDialog both count months from 0, so no adjustment is needed.
        final int month = parent.calendar.get(Calendar.MONTH);
        final int day = parent.calendar.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }


    /**
     * Sets the flag of the date picker in order to update the right date in the HolidayDialog.
     *
     * @param flag The flag that corresponds to the date to edit.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Only year, month and day change. The hour and minute already in the calendar come from
        // the date being edited, so the time of day is kept.
        parent.calendar.set(year, month, day);

        // A flag other than the two constants updates neither date, but the display is still
        // refreshed.
        if (flag == FLAG_START_DATE) {
            parent.startDate = parent.calendar.getTime();
        } else if (flag == FLAG_END_DATE) {
            parent.endDate = parent.calendar.getTime();
        }

        // Refreshes the labels and re-checks the interval so the save button uses the new dates.
        parent.updateDates();
    }
}
