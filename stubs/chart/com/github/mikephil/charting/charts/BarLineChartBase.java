// Stand-in for MPAndroidChart: the x/y chart view under LineChart and BarChart (axes, viewport, drag, limit lines).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.MPPointF;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    private static final int Y_LABEL_COUNT = 6;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final float[] offsets = new float[4];
    private int gridBackgroundColor = Color.TRANSPARENT;
    private boolean dragEnabled = true;
    private float visibleXRangeMaximum = Float.NaN;
    private float lowestVisibleX = Float.NaN;
    private float phaseX = 1f;
    private OnChartGestureListener gestureListener;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    @Override
    protected void onDataChanged() {
        axisLeft.calculate(mData.getYMin(), mData.getYMax());
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    // This stand-in does not zoom.
    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** Space between the view's edges and the plot, in px. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsets[0] = left;
        offsets[1] = top;
        offsets[2] = right;
        offsets[3] = bottom;
        invalidate();
    }

    /** At most this x span is shown at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        invalidate();
    }

    /** Scrolls so the left edge of the plot is at x (as far as the data allows). */
    public void moveViewToX(float x) {
        lowestVisibleX = x;
        invalidate();
    }

    /** The x value at the left edge of the plot. */
    public float getLowestVisibleX() {
        return xLow();
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    /** Reveals the data from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        return new MPPointF(px(e.getX()), py(e.getY()));
    }

    /** Space added at each end of the x range (half a bar for bar charts). */
    protected float xPad() {
        return 0;
    }

    private float fullMin() {
        return mData == null ? 0 : mData.getXMin() - xPad();
    }

    private float fullMax() {
        float max = mData == null ? 0 : mData.getXMax() + xPad();
        return max > fullMin() ? max : max + 0.5f;
    }

    protected float span() {
        float full = fullMax() - fullMin();
        return Float.isNaN(visibleXRangeMaximum) ? full : Math.min(full, visibleXRangeMaximum);
    }

    protected float xLow() {
        float low = Float.isNaN(lowestVisibleX) ? fullMin() : lowestVisibleX;
        return Math.max(fullMin(), Math.min(low, fullMax() - span()));
    }

    protected RectF content() {
        return new RectF(offsets[0], offsets[1], getWidth() - offsets[2], getHeight() - offsets[3]);
    }

    protected float px(float x) {
        RectF c = content();
        return c.left + (x - xLow()) / span() * c.width();
    }

    protected float py(float y) {
        RectF c = content();
        float min = axisLeft.getAxisMinimum();
        float range = axisLeft.getAxisMaximum() - min;
        return c.bottom - (y - min) / (range > 0 ? range : 1) * c.height();
    }

    /** The x value under a view x coordinate. */
    protected float xAt(float px) {
        RectF c = content();
        return xLow() + (px - c.left) / c.width() * span();
    }

    @Override
    protected void onDrag(MotionEvent event, float dx, float dy) {
        if (!dragEnabled || span() >= fullMax() - fullMin()) return;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        lowestVisibleX = xLow() - dx / content().width() * span();
        invalidate();
        if (gestureListener != null) gestureListener.onChartTranslate(event, dx, dy);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF c = content();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(gridBackgroundColor);
        canvas.drawRect(c, paint);
        paint.setTextSize(10 * density);
        if (axisLeft.isEnabled()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < Y_LABEL_COUNT; i++) {
                float v = axisLeft.getAxisMinimum()
                        + (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum()) * i / (Y_LABEL_COUNT - 1);
                drawTick(canvas, axisLeft, c.left, py(v), c.right, py(v), label(v), c.left - 4 * density, py(v));
            }
            drawAxisLine(canvas, axisLeft, c.left, c.top, c.left, c.bottom);
            if (axisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, c);
        }
        canvas.save();
        canvas.clipRect(c.left, c.top, c.left + c.width() * phaseX, c.bottom);
        drawData(canvas);
        canvas.restore();
        if (axisLeft.isEnabled() && !axisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, c);
        if (xAxis.isEnabled()) {
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float textY = bottom ? c.bottom + 14 * density : c.top - 4 * density;
            paint.setTextAlign(Paint.Align.CENTER);
            float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1;
            for (float x = (float) Math.ceil(xLow() / step) * step; x <= xLow() + span(); x += step) {
                String text = xAxis.getValueFormatter() != null
                        ? xAxis.getValueFormatter().getFormattedValue(x, xAxis) : label(x);
                drawTick(canvas, xAxis, px(x), c.top, px(x), c.bottom, text, px(x), textY);
            }
            float lineY = bottom ? c.bottom : c.top;
            drawAxisLine(canvas, xAxis, c.left, lineY, c.right, lineY);
        }
    }

    /** Draws the data sets inside the plot (already clipped to it). */
    protected abstract void drawData(Canvas canvas);

    private void drawTick(Canvas canvas, AxisBase axis, float x0, float y0, float x1, float y1,
                          String text, float textX, float textY) {
        if (axis.isDrawGridLinesEnabled()) {
            paint.setStrokeWidth(density);
            paint.setColor(axis.getGridColor());
            canvas.drawLine(x0, y0, x1, y1, paint);
        }
        if (axis.isDrawLabelsEnabled()) {
            paint.setColor(axis.getTextColor());
            canvas.drawText(text, textX, textY, paint);
        }
    }

    private void drawAxisLine(Canvas canvas, AxisBase axis, float x0, float y0, float x1, float y1) {
        if (!axis.isDrawAxisLineEnabled()) return;
        paint.setStrokeWidth(density);
        paint.setColor(axis.getAxisLineColor());
        canvas.drawLine(x0, y0, x1, y1, paint);
    }

    private void drawLimitLines(Canvas canvas, RectF c) {
        for (LimitLine line : axisLeft.getLimitLines()) {
            paint.setStrokeWidth(line.getLineWidth() * density);
            paint.setColor(line.getLineColor());
            canvas.drawLine(c.left, py(line.getLimit()), c.right, py(line.getLimit()), paint);
        }
    }

    private static String label(float v) {
        return v == Math.round(v) ? String.valueOf(Math.round(v)) : String.format("%.1f", v);
    }
}
