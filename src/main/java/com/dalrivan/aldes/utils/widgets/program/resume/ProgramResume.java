/*
 * Shows a week of program summaries as a vertical stack of seven day rows, Monday first, plus
 * three hour labels. Construction inflates the layout, binds the child views, then gathers the day
 * rows into a list whose positions double as day indexes. setPlanning walks a program's week
 * planning and routes each command to the row at its day index, while setType and randomize fan
 * out to all seven rows.
 */
package com.dalrivan.aldes.utils.widgets.program.resume;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.models.product.program.Program;
import com.dalrivan.aldes.data.models.product.program.ProgramCommand;
import com.dalrivan.aldes.data.models.product.program.ProgramMode;

import java.util.ArrayList;

public class ProgramResume extends LinearLayout {

    @BindView(R.id.monday_resume)
    protected DailyProgramResume mondayResume;
    @BindView(R.id.tuesday_resume)
    protected DailyProgramResume tuesdayResume;
    @BindView(R.id.wednesday_resume)
    protected DailyProgramResume wednesdayResume;
    @BindView(R.id.thursday_resume)
    protected DailyProgramResume thursdayResume;
    @BindView(R.id.friday_resume)
    protected DailyProgramResume fridayResume;
    @BindView(R.id.saturday_resume)
    protected DailyProgramResume saturdayResume;
    @BindView(R.id.sunday_resume)
    protected DailyProgramResume sundayResume;

    @BindView(R.id.first_hour_indicator)
    protected TextView firstHourIndicator;

    @BindView(R.id.mid_hour_indicator)
    protected TextView midHourIndicator;

    @BindView(R.id.last_hour_indicator)
    protected TextView lastHourIndicator;

    /**
     * Holds the seven day rows in Monday-to-Sunday order, so position 0 is Monday; setHourProgram
     * relies on this order to map a command's day index to a row.
     */
    private ArrayList<DailyProgramResume> dailyResumes;

    public ProgramResume(Context context) {
        super(context);
        init();
    }

    public ProgramResume(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgramResume(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_program_resume, this);
        // Binding must come before initDailyResumes, or the list would be filled with still-null
        // day fields.
        ButterKnife.bind(this);
        initDailyResumes();

        setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_extra_small));
        // Dividers are drawn only between children, not before the first or after the last.
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setOrientation(VERTICAL);

        // On 24-hour devices the label text from the layout stays as it is; only 12-hour devices
        // get these three labels replaced.
        if (!DateFormat.is24HourFormat(getContext())) {
            firstHourIndicator.setText("6AM");
            midHourIndicator.setText("AM/PM");
            lastHourIndicator.setText("6PM");
        }
    }

    private void initDailyResumes() {
        dailyResumes = new ArrayList<DailyProgramResume>() {{
            add(mondayResume);
            add(tuesdayResume);
            add(wednesdayResume);
            add(thursdayResume);
            add(fridayResume);
            add(saturdayResume);
            add(sundayResume);
        }};
    }

    public void setType(ProgramMode.Type type) {
        for (DailyProgramResume dailyResume : dailyResumes) {
            dailyResume.setType(type);
        }
    }

    public void setHourProgram(ProgramCommand command) {
        // The day index is used directly as a list position, so it must be in 0..6; for example,
        // index 2 selects wednesdayResume.
        DailyProgramResume dailyResume = dailyResumes.get(command.getDayIndex());
        dailyResume.setHourProgram(command);
    }

    public void randomize() {
        for (DailyProgramResume dailyResume : dailyResumes) {
            dailyResume.randomize();
        }
    }

    public void setPlanning(Program program) {
        // A null program or a null week planning leaves every row unchanged; otherwise the
        // commands are passed on one by one in list order.
        if (program != null && program.getWeekPlanning() != null) {
            for (ProgramCommand programCommand : program.getWeekPlanning()) {
                setHourProgram(programCommand);
            }
        }
    }
}
