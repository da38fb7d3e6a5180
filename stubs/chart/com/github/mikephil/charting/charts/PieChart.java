// Stand-in for MPAndroidChart: a pie chart view; slices are drawn as arcs, with a hole, centre text and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private final float[] extraOffsets = new float[4];
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private CharSequence centerText;
    private float centerTextSizePixels = 12f;
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are then written as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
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

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
        invalidate();
    }

    public void setCenterTextSizePixels(float size) {
        centerTextSizePixels = size;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** In percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** In percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    // This stand-in's entries have no labels.
    public void setEntryLabelColor(int color) {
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
        float r = pie.width() / 2, cx = pie.centerX(), cy = pie.centerY(), total = total(set);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = sweep(set.getEntryForIndex(i), total);
            float shift = mHighlight != null && (int) mHighlight.getX() == i ? set.getSelectionShift() : 0;
            double mid = Math.toRadians(angle + sweep / 2);
            RectF oval = new RectF(pie);
            oval.offset((float) Math.cos(mid) * shift, (float) Math.sin(mid) * shift);
            paint.setColor(set.getColor(i));
            float gap = Math.min(sweep, (float) Math.toDegrees(set.getSliceSpace() / Math.max(r, 1)));
            canvas.drawArc(oval, angle + gap / 2, sweep - gap, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText != null) {
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(centerTextSizePixels);
            int width = (int) Math.max(1, 2 * r * holeRadius / 100f);
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
        if (set.isDrawValues()) drawValues(canvas, set, cx, cy, r, total);
    }

    private void drawValues(Canvas canvas, PieDataSet set, float cx, float cy, float r, float total) {
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        paint.setTextSize(mData.getValueTextSize() * density);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = sweep(e, total);
            double mid = Math.toRadians(angle + sweep / 2);
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            angle += sweep;
            float value = usePercentValues ? e.getY() / total * 100f : e.getY();
            String text = mData.getValueFormatter() != null
                    ? mData.getValueFormatter().getFormattedValue(value, e, 0) : String.valueOf(value);
            float tx = cx + cos * r * (1 + holeRadius / 100f) / 2, ty = cy + sin * r * (1 + holeRadius / 100f) / 2;
            if (outside) {
                float r1 = r * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = r * (1 + set.getValueLinePart1Length());
                float x2 = cx + cos * r2, y2 = cy + sin * r2;
                tx = x2 + Math.signum(cos) * r * set.getValueLinePart2Length();
                ty = y2;
                paint.setStrokeWidth(density);
                paint.setColor(set.getValueLineColor());
                canvas.drawLine(cx + cos * r1, cy + sin * r1, x2, y2, paint);
                canvas.drawLine(x2, y2, tx, ty, paint);
            }
            paint.setColor(mData.getValueTextColor());
            paint.setTextAlign(!outside ? Paint.Align.CENTER : cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(text, tx, ty, paint);
        }
    }

    /** The slice under the tap; a tap in the hole or outside the pie hits nothing. */
    @Override
    protected Highlight highlightForTouch(float px, float py) {
        PieDataSet set = mData.getDataSetByIndex(0);
        RectF pie = pie();
        float r = pie.width() / 2;
        double distance = Math.hypot(px - pie.centerX(), py - pie.centerY());
        if (distance > r || (drawHole && distance < r * holeRadius / 100f)) return null;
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
