/*
 * Row that shows one day of a program as a title plus 24 hour cells. Construction reads the day
 * name from XML, inflates the layout, binds the views and collects the 24 cells into a list
 * ordered by hour, so every later call addresses a cell by its hour index. setType applies a
 * program type to every cell, setHourProgram sets one hour's mode from a command, and randomize
 * fills every hour with a random mode.
 */
package com.dalrivan.aldes.utils.widgets.program.resume;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.models.product.program.ProgramCommand;
import com.dalrivan.aldes.data.models.product.program.ProgramMode;

import java.util.ArrayList;
import java.util.List;

public class DailyProgramResume extends LinearLayout {

    /**
     * The list index equals the hour: cells.get(0) is hour0 and cells.get(23) is hour23.
     */
    private List<HourCell> cells;

    @BindView(R.id.day_title)
    protected TextView dayTitle;
    @BindView(R.id.hour_0)
    protected HourCell hour0;
    @BindView(R.id.hour_1)
    protected HourCell hour1;
    @BindView(R.id.hour_2)
    protected HourCell hour2;
    @BindView(R.id.hour_3)
    protected HourCell hour3;
    @BindView(R.id.hour_4)
    protected HourCell hour4;
    @BindView(R.id.hour_5)
    protected HourCell hour5;
    @BindView(R.id.hour_6)
    protected HourCell hour6;
    @BindView(R.id.hour_7)
    protected HourCell hour7;
    @BindView(R.id.hour_8)
    protected HourCell hour8;
    @BindView(R.id.hour_9)
    protected HourCell hour9;
    @BindView(R.id.hour_10)
    protected HourCell hour10;
    @BindView(R.id.hour_11)
    protected HourCell hour11;
    @BindView(R.id.hour_12)
    protected HourCell hour12;
    @BindView(R.id.hour_13)
    protected HourCell hour13;
    @BindView(R.id.hour_14)
    protected HourCell hour14;
    @BindView(R.id.hour_15)
    protected HourCell hour15;
    @BindView(R.id.hour_16)
    protected HourCell hour16;
    @BindView(R.id.hour_17)
    protected HourCell hour17;
    @BindView(R.id.hour_18)
    protected HourCell hour18;
    @BindView(R.id.hour_19)
    protected HourCell hour19;
    @BindView(R.id.hour_20)
    protected HourCell hour20;
    @BindView(R.id.hour_21)
    protected HourCell hour21;
    @BindView(R.id.hour_22)
    protected HourCell hour22;
    @BindView(R.id.hour_23)
    protected HourCell hour23;

    public DailyProgramResume(Context context) {
        super(context);
        init(context, null);
    }

    public DailyProgramResume(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DailyProgramResume(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.DayProgramResume,
                0,
                0
        );

        String day;
        try {
            // Index 0 of the DayProgramResume styleable; null if the attribute is absent.
            day = array.getString(0);
        } finally {
            array.recycle();
        }

        inflate(getContext(), R.layout.view_program_daily, this);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, otherwise the list would hold 24 nulls.
        initCellsArray();
        setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_extra_small));
        // Dividers go between the children only, not before the first or after the last.
        setShowDividers(SHOW_DIVIDER_MIDDLE);

        dayTitle.setText(day);
    }

    private void initCellsArray() {
        // An anonymous ArrayList subclass whose initializer adds the cells in hour order.
        this.cells = new ArrayList<HourCell>() {{
            add(hour0);
            add(hour1);
            add(hour2);
            add(hour3);
            add(hour4);
            add(hour5);
            add(hour6);
            add(hour7);
            add(hour8);
            add(hour9);
            add(hour10);
            add(hour11);
            add(hour12);
            add(hour13);
            add(hour14);
            add(hour15);
            add(hour16);
            add(hour17);
            add(hour18);
            add(hour19);
            add(hour20);
            add(hour21);
            add(hour22);
            add(hour23);
        }};
    }

    public void setType(ProgramMode.Type type) {
        // HourCell.setType does not request a redraw, so the new type's colors appear on each
        // cell's next draw.
        for (HourCell cell : cells)
            cell.setType(type);
    }

    public void setHourProgram(ProgramCommand command) {
        // The hour must be 0 to 23, or ArrayList.get throws IndexOutOfBoundsException; a command
        // for hour 7 updates hour7.
        cells.get(command.getHour()).setMode(command.getProgramMode());
    }

    public void randomize() {
        for (HourCell cell : cells)
            cell.setMode(getRandomMode());
    }

    private ProgramMode getRandomMode() {
        // random lies in [0, 3). Above 2 gives ECO, above 1 up to 2 gives COMFORT, and 0 up to 1
        // gives OFF, about a third each; for example 2.4 gives ECO and exactly 1.0 gives OFF.
        double random = (Math.random() * 3);
        return random > 2 ? ProgramMode.ECO : random > 1 ? ProgramMode.COMFORT : ProgramMode.OFF;
    }
}
