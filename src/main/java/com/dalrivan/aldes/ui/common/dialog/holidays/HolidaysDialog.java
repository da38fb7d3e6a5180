package com.dalrivan.aldes.ui.common.dialog.holidays;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.enummodel.product.GeneralType;
import com.dalrivan.aldes.utils.CalendarHelper;
import com.dalrivan.keyrnel.helper.ui.toast.ToastHelper;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dialog for picking the holiday start and end date-times, or for choosing antifreeze instead of
 * dates.
 */
public class HolidaysDialog implements MaterialDialog.SingleButtonCallback {

    @BindView(R.id.date_layout)
    View dateLayout;
    @BindView(R.id.dashed_divider)
    View divider;
    @BindView(R.id.from_date)
    TextView fromDateView;
    @BindView(R.id.from_time)
    TextView fromTimeView;
    @BindView(R.id.to_date)
    TextView toDateView;
    @BindView(R.id.to_time)
    TextView toTimeView;
    @BindView(R.id.wrong_interval_text)
    TextView wrongIntervalView;
    @BindView(R.id.antifreeze_checkbox)
    CheckBox antifreezeCheckBox;
    @BindView(R.id.antifreeze_layout)
    View antifreezeLayout;

    /**
     * Both formats use the default locale at construction time.
     */
    private final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
    private final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());

    private FragmentManager fragmentManager;
    private DatePickerDialogFragment datePickerDialogFragment;
    private TimePickerDialogFragment timePickerDialogFragment;
    private MaterialDialog dialog;
    private OnHolidaysDialogListener listener;

    /**
     * Shared scratch calendar. Each click handler loads the date being edited, the picker reads
     * its defaults from it, then writes only the picked fields back and keeps the rest.
     */
    Calendar calendar = Calendar.getInstance();
    Date startDate;
    Date endDate;
    /**
     * Recomputed on every updateDates; the save button accepts dates only while this is true.
     */
    private boolean datesAreValid;

    /**
     * Constructor
     *
     * @param context         The context
     * @param fragmentManager The fragment manager used for pickers fragment
     * @param generalType     The general type of the mode to show the antifreeze checkbox only for tone mode
     * @param startDate       The start date of the holidays
     * @param endDate         The end date of the holidays
     * @param antifreeze      Tells if the antifreeze is activated
     */
    public HolidaysDialog(@NonNull final Context context, @NonNull FragmentManager fragmentManager,
                          GeneralType generalType, Date startDate, Date endDate, boolean antifreeze) {

        // autoDismiss is off so save can leave the dialog open on an invalid interval. Every
        // branch that should close the dialog calls dismiss itself.
        this.dialog = new MaterialDialog.Builder(context)
                .backgroundColorRes(R.color.background)
                .customView(R.layout.dialog_mode_holiday, false)
                .positiveText(R.string.general_save)
                .positiveColor(Color.WHITE)
                .onPositive(this)
                .negativeText(R.string.holidays_pop_in_button_delete)
                .negativeColor(Color.WHITE)
                .onNegative(this)
                .autoDismiss(false)
                .build();

        // Without a custom view nothing is bound and the pickers are not created.
        if (dialog.getCustomView() != null) {
            ButterKnife.bind(this, dialog.getCustomView());
            antifreezeLayout.setVisibility(generalType != GeneralType.TONE ? View.GONE : View.VISIBLE);

            // The dates must be set before updateDates formats them.
            initDates(startDate, endDate);

            // Init CheckBox state
            antifreezeCheckBox.setChecked(antifreeze);

            // Init Fragments
            this.fragmentManager = fragmentManager;
            datePickerDialogFragment = new DatePickerDialogFragment();
            datePickerDialogFragment.setParent(this);
            timePickerDialogFragment = new TimePickerDialogFragment();
            timePickerDialogFragment.setParentDialog(this);

            updateDates();
        }
    }

    /**
     * Initialize the date fields with the given values or default values.
     *
     * @param startDate The start date of the holidays
     * @param endDate   The end date of the holidays
     */
    private void initDates(Date startDate, Date endDate) {
        if (startDate != null) {
            this.startDate = startDate;
        } else {
            this.startDate = new Date();
        }

        if (endDate != null) {
            this.endDate = endDate;
        } else {
            // Default end is one day after start. For example, 10 March 14:30 gives 11 March
            // 14:30, which is exactly 86,400 s and passes the validity check.
            this.calendar.setTime(this.startDate);
            this.calendar.add(Calendar.DAY_OF_MONTH, 1);
            this.endDate = this.calendar.getTime();
        }
    }


    /**
     * Sets the listener
     *
     * @param listener The listener
     */
    public void setOnHolidaysDialogListener(OnHolidaysDialogListener listener) {
        this.listener = listener;
    }


    /**
     * Show the Holidays mode dialog.
     */
    public void show() {
        dialog.show();
    }

    @OnClick(R.id.from_date)
    void onFromDateClicked() {
        // Loading the start date lets the picker open on it and lets a date-only change keep its
        // time.
        calendar.setTime(startDate);
        datePickerDialogFragment.setFlag(DatePickerDialogFragment.FLAG_START_DATE);
        // One fragment instance serves both dates; the flag decides which field receives the
        // result.
        datePickerDialogFragment.show(fragmentManager, "date_picker");
    }

    @OnClick(R.id.to_date)
    void onToDateClicked() {
        calendar.setTime(endDate);
        datePickerDialogFragment.setFlag(DatePickerDialogFragment.FLAG_END_DATE);
        datePickerDialogFragment.show(fragmentManager, "date_picker");
    }

    @OnClick(R.id.from_time)
    void onFromTimeClicked() {
        calendar.setTime(startDate);
        timePickerDialogFragment.setFlag(TimePickerDialogFragment.FLAG_START_TIME);
        timePickerDialogFragment.show(fragmentManager, "time_picker");
    }

    @OnClick(R.id.to_time)
    void onToTimeClicked() {
        calendar.setTime(endDate);
        timePickerDialogFragment.setFlag(TimePickerDialogFragment.FLAG_END_TIME);
        timePickerDialogFragment.show(fragmentManager, "time_picker");
    }

    @OnCheckedChanged(R.id.antifreeze_checkbox)
    void onAntifreezeCheckedChanged(boolean checked) {
        dateLayout.setVisibility(checked ? View.GONE : View.VISIBLE);
        divider.setVisibility(checked ? View.GONE : View.VISIBLE);
    }

    void updateDates() {
        fromDateView.setText(dateFormat.format(startDate));
        fromTimeView.setText(timeFormat.format(startDate));
        toDateView.setText(dateFormat.format(endDate));
        toTimeView.setText(timeFormat.format(endDate));

        checkIfDateAreValid();
    }

    private void checkIfDateAreValid() {
        long secondsBetweenDates = CalendarHelper.getSecondsBetweenDates(startDate, endDate);
        // The interval needs at least 24 × 3600 = 86,400 seconds; exactly one day counts as valid.
        datesAreValid = secondsBetweenDates >= 24 * 3600;

        // If the whole duration is less than 1 day, then show a message to force the user to choose holidays at least 1 day
        fromDateView.setTextColor(datesAreValid ? Color.WHITE :
                ContextCompat.getColor(fromDateView.getContext(), R.color.state_cook));
        // Only the start fields turn red, together with the message shown below.
        fromTimeView.setTextColor(datesAreValid ? Color.WHITE :
                ContextCompat.getColor(fromTimeView.getContext(), R.color.state_cook));
        wrongIntervalView.setVisibility(datesAreValid ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        switch (which) {
            case POSITIVE:
                // Antifreeze takes precedence: dates are neither validated nor reported.
                if (antifreezeCheckBox.isChecked()) {
                    if (listener != null) {
                        listener.onAntifreezeActivated();
                    }

                    dialog.dismiss();

                } else if (datesAreValid) {
                    if (listener != null) {
                        listener.onDateSelected(startDate, endDate);
                    }

                    dialog.dismiss();

                } else {
                    // The interval is too short: show a toast and leave the dialog open.
                    Context context = dialog.getContext();
                    ToastHelper.INSTANCE.display(context, context.getString(R.string.holidays_pop_in_error_wrong_interval));
                }
                break;

            // The delete button reports deletion and closes, whatever the dates are.
            case NEGATIVE:
                if (listener != null) {
                    listener.onDeleteDates();
                }

                dialog.dismiss();
        }
    }

    /**
     * Interface to receive events from the HolidaysDialog when
     * a date is selected, or when holidays are deleted
     */
    public interface OnHolidaysDialogListener {

        /**
         * Called when a date is selected in the dialog.
         *
         * @param startDate The start date of the selected holiday
         * @param endDate   The end date of the selected holiday
         */
        void onDateSelected(Date startDate, Date endDate);

        /**
         * Called when the holidays are delete by the user in the dialog.
         */
        void onDeleteDates();

        /**
         * Called when the antifreeze is activated in the dialog.
         */
        void onAntifreezeActivated();
    }
}
