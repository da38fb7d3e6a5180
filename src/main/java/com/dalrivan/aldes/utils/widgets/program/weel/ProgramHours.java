/*
 * Draws the 24 hour labels of the day wheel in white around the view's center, 15 degrees apart
 * with hour 0 at the top. The constructor reads the device's 24-hour setting once to pick the
 * label style. onMeasure derives the label radius and two ring bounds: onDraw uses the label
 * radius, and drawCurrentHour uses the ring bounds for a thin tick at the present time.
 */
package com.dalrivan.aldes.utils.widgets.program.weel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.dalrivan.keyrnel.helper.ui.UIHelper;

import java.text.NumberFormat;
import java.util.Calendar;

public class ProgramHours extends View {

    private final static String TAG = "ProgramHours";

    /**
     * Set in onMeasure to 0.6 of half the smaller side; the labels are centered on this circle.
     */
    private float numberRadius;
    Path mPath = new Path();
    RectF outerCircle = new RectF();
    RectF innerCircle = new RectF();
    boolean is24format;

    public ProgramHours(Context context, AttributeSet attrs) {
        super(context, attrs);

        DateFormat dateFormat = new DateFormat();
        is24format = DateFormat.is24HourFormat(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawNumber(canvas);
    }

    /**
     * Draw the 24 hour labels at a radius from the center
     * of the view.
     *
     * @param canvas The canvas on which to draw.
     */
    private void drawNumber(Canvas canvas) {

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size scales with the circle; for example, a 120 px label radius gives size 18.
        paint.setTextSize((int) (numberRadius * 0.15));

        for (int number = 0; number < 24; number++) {
            // Subtracting 90 puts hour 0 at twelve o'clock, and hour 6 lands at 0 degrees, on the
            // right.
            double angle = 15 * number - 90;
            int x = (int) (numberRadius * Math.cos(Math.toRadians(angle)) + (canvas.getWidth() / 2));
            // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline
            // by about half the text height, centering the glyphs on the point.
            int y = (int) (numberRadius * Math.sin(Math.toRadians(angle)) + (canvas.getHeight() / 2)
                    - (paint.descent() + paint.ascent()) / 2);
            if (is24format) {
                NumberFormat nf = NumberFormat.getInstance();
                // Two minimum digits turn 5 into 05.
                nf.setMinimumIntegerDigits(2);
                canvas.drawText(nf.format(number), x, y, paint);
            } else {
                // Maps 0 and 12 to 12 and 13 to 1, so each 12-hour label appears twice around the
                // circle.
                int hour = number % 12;
                hour = hour == 0 ? 12 : hour;
                canvas.drawText(String.valueOf(hour), x, y, paint);
            }
        }
    }

    /**
     * Draw the current hour of the day
     *
     * @param canvas The canvas on which to draw.
     */
    private void drawCurrentHour(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(UIHelper.INSTANCE.convertDpToPixels(1, getContext()));


        Calendar now = Calendar.getInstance();
        float hours = now.get(Calendar.HOUR_OF_DAY);
        float minutes = now.get(Calendar.MINUTE);
        // Each hour takes 15 degrees and each minute a quarter degree; at 14:30 this gives 210 +
        // 7.5 - 90 = 127.5, which the int cast cuts to 127.
        float angle = (int) (hours * 15 + minutes * 0.25f - 90);

        mPath.reset();
        // Draws a one-degree slice centered on that angle, between the outer and inner ring
        // bounds.
        mPath.arcTo(outerCircle, angle - 0.5f, 1, false);
        mPath.arcTo(innerCircle, angle + 0.5f, -1, false);
        mPath.close();
        canvas.drawPath(mPath, paint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int signalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int signalHeight = MeasureSpec.getSize(heightMeasureSpec);
        numberRadius = Math.min(signalWidth, signalHeight) / 2 * 0.6f;
        float radius = Math.min(signalWidth, signalHeight) / 2;
        // The negative inset makes the outer bounds reach 5 dp past the view's edges.
        float adjust = -UIHelper.INSTANCE.convertDpToPixels(5, getContext());
        outerCircle.set(
                adjust,
                adjust,
                radius * 2 - adjust,
                radius * 2 - adjust);

        adjust = radius * 0.3f;

        innerCircle.set(
                adjust,
                adjust,
                radius * 2 - adjust,
                radius * 2 - adjust);
    }

}
