// Stand-in for MPAndroidChart: the x/y chart view under LineChart and BarChart (axis ranges, viewport, drag, limit
// lines); no grid, axis lines or labels are drawn.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.MPPointF;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final float[] offsets = new float[4];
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

    // This stand-in draws no grid background.
    public void setGridBackgroundColor(int color) {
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

    /** Limit lines first, then the data, revealed up to the animation's phase. */
    @Override
    protected void drawChart(Canvas canvas) {
        RectF c = content();
        for (LimitLine line : axisLeft.getLimitLines()) {
            paint.setStrokeWidth(line.getLineWidth() * density);
            paint.setColor(line.getLineColor());
            canvas.drawLine(c.left, py(line.getLimit()), c.right, py(line.getLimit()), paint);
        }
        canvas.save();
        canvas.clipRect(c.left, c.top, c.left + c.width() * phaseX, c.bottom);
        drawData(canvas);
        canvas.restore();
    }

    /** Draws the data sets inside the plot (already clipped to it). */
    protected abstract void drawData(Canvas canvas);
}
