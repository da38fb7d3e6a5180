// Stand-in for MPAndroidChart: a pie chart view; slices are drawn as plain arcs (no hole, ring, centre text or values).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    private final float[] extraOffsets = new float[4];
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Space around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    // This stand-in does not fling.
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    // This stand-in writes no values or labels and draws no centre text, hole or ring.
    public void setUsePercentValues(boolean enabled) {
    }

    public void setEntryLabelColor(int color) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setCenterText(CharSequence text) {
    }

    public void setCenterTextSizePixels(float size) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setHoleColor(int color) {
    }

    public void setHoleRadius(float percent) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    // This stand-in does not rotate by touch.
    public void setRotationEnabled(boolean enabled) {
    }

    @Override
    protected int indexForX(DataSet<? extends Entry> set, float x) {
        int i = (int) x;
        return i >= 0 && i < set.getEntryCount() ? i : -1;
    }

    @Override
    protected float highlightX(Entry e, int index) {
        return index;
    }

    private RectF pie() {
        float l = extraOffsets[0] * density, t = extraOffsets[1] * density;
        float w = getWidth() - l - extraOffsets[2] * density, h = getHeight() - t - extraOffsets[3] * density;
        float r = Math.max(0, Math.min(w, h) / 2 - mData.getDataSetByIndex(0).getSelectionShift());
        return new RectF(l + w / 2 - r, t + h / 2 - r, l + w / 2 + r, t + h / 2 + r);
    }

    private float total(PieDataSet set) {
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getY());
        return total > 0 ? total : 1;
    }

    /** The slice's angle, in degrees. */
    private static float sweep(Entry e, float total) {
        return Math.abs(e.getY()) / total * 360f;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSetByIndex(0);
        RectF pie = pie();
        float total = total(set), angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = sweep(set.getEntryForIndex(i), total);
            // This stub moves the whole selected slice outward by the selection shift. The library
            // instead draws the selected slice with its radius increased by that shift, keeping
            // the same centre.
            float shift = mHighlight != null && (int) mHighlight.getX() == i ? set.getSelectionShift() : 0;
            double mid = Math.toRadians(angle + sweep / 2);
            RectF oval = new RectF(pie);
            oval.offset((float) Math.cos(mid) * shift, (float) Math.sin(mid) * shift);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
    }

    /** The slice under the tap; a tap outside the pie hits nothing. */
    @Override
    protected Highlight highlightForTouch(float px, float py) {
        PieDataSet set = mData.getDataSetByIndex(0);
        RectF pie = pie();
        if (Math.hypot(px - pie.centerX(), py - pie.centerY()) > pie.width() / 2) return null;
        double angle = Math.toDegrees(Math.atan2(py - pie.centerY(), px - pie.centerX())) - rotationAngle;
        angle = ((angle % 360) + 360) % 360;
        float total = total(set), start = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += sweep(set.getEntryForIndex(i), total);
            if (angle < start) return new Highlight(i, 0);
        }
        return null;
    }
}
