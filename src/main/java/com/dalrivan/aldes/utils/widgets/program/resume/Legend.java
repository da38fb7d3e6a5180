/*
 * Builds a horizontal row of coloured squares and labels, one pair per mode, when constructed;
 * setPosition later recolours only the squares, for heating or cooling. Both constructors share
 * init, which must create the squares before setPosition can run.
 */
package com.dalrivan.aldes.utils.widgets.program.resume;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.models.product.program.ProgramMode;
import com.dalrivan.keyrnel.helper.ui.UIHelper;

/**
 * Colour key of a T.One program page: one square and label per mode a program can hold (eco and
 * comfort), in the colours of the page's type.
 */
public class Legend extends LinearLayout {

    /**
     * MODES and LABELS are parallel: index i gives a square's mode and its label, so both must
     * keep the same length and order.
     */
    private static final ProgramMode[] MODES = {ProgramMode.ECO, ProgramMode.COMFORT};
    private static final int[] LABELS = {R.string.dashboard_tone_mode_eco, R.string.dashboard_tone_mode_comfort};

    private View[] squares;

    public Legend(Context context) {
        super(context);
        init();
    }

    public Legend(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // dp are turned into pixels by screen density; at density 2, 12 dp gives 24 px.
        int size = (int) UIHelper.INSTANCE.convertDpToPixels(12f, getContext());
        int margin = (int) UIHelper.INSTANCE.convertDpToPixels(8f, getContext());

        squares = new View[MODES.length];
        for (int i = 0; i < MODES.length; i++) {
            squares[i] = new View(getContext());
            LayoutParams squareParams = new LayoutParams(size, size);
            // Each square gets the full margin before it and half of it after, next to its label.
            squareParams.setMargins(margin, 0, margin / 2, 0);
            addView(squares[i], squareParams);

            TextView label = new TextView(getContext());
            label.setText(LABELS[i]);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Starts with the heating colours, so the squares are coloured before any setPosition
        // call.
        setPosition(0);
    }

    /**
     * Position of the program page: 0 is the heating page, 1 the cooling page.
     */
    public void setPosition(int position) {
        // Any position other than 1, negatives included, gives heating.
        ProgramMode.Type type = position == 1 ? ProgramMode.Type.COOLING : ProgramMode.Type.HEATING;
        for (int i = 0; i < MODES.length; i++) {
            squares[i].setBackgroundColor(ContextCompat.getColor(getContext(), MODES[i].getColorId(type)));
        }
    }
}
