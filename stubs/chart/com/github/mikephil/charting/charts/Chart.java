// Stand-in for MPAndroidChart: a chart view that keeps its data and highlight, and calls its selection listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    /** The highlighted point, or null. */
    protected Highlight mHighlight;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density = getResources().getDisplayMetrics().density;
    private OnChartValueSelectedListener selectionListener;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private boolean highlightPerTap = true;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Takes in the data's current bounds (after ChartData.notifyDataChanged) and redraws. */
    public void notifyDataSetChanged() {
        onDataChanged();
        invalidate();
    }

    protected void onDataChanged() {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    // This stand-in draws nothing while there is nothing to show.
    public void setNoDataText(String text) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /** Highlights the entry of data set dataSetIndex nearest to x (for a pie: slice number x). */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        Highlight h = null;
        if (mData != null && dataSetIndex >= 0 && dataSetIndex < mData.getDataSetCount()) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(dataSetIndex);
            int i = indexForX(set, x);
            if (i >= 0) h = new Highlight(highlightX(set.getEntryForIndex(i), i), dataSetIndex);
        }
        highlightValue(h, callListener);
    }

    /** Highlights without calling the listener; null clears the highlight. */
    public void highlightValue(Highlight h) {
        highlightValue(h, false);
    }

    private void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null ? null : entryFor(h);
        mHighlight = e == null ? null : h;
        invalidate();
        if (callListener && selectionListener != null) {
            if (e == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(e, h);
        }
    }

    protected Entry entryFor(Highlight h) {
        if (mData == null || h.getDataSetIndex() >= mData.getDataSetCount()) return null;
        DataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        int i = indexForX(set, h.getX());
        return i < 0 ? null : set.getEntryForIndex(i);
    }

    /** Index of the entry nearest to x, or -1 when the set is empty. */
    protected int indexForX(DataSet<? extends Entry> set, float x) {
        int best = -1;
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (best < 0 || Math.abs(set.getEntryForIndex(i).getX() - x)
                    < Math.abs(set.getEntryForIndex(best).getX() - x)) best = i;
        }
        return best;
    }

    protected float highlightX(Entry e, int index) {
        return e.getX();
    }

    /** The highlight for a tap at this view point, or null when the tap hits no entry. */
    protected abstract Highlight highlightForTouch(float px, float py);

    /** Called while the finger moves, with the move since the last call, in px. */
    protected void onDrag(MotionEvent event, float dx, float dy) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > slop) dragging = true;
                if (dragging) onDrag(event, event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && highlightPerTap && mData != null) {
                    highlightValue(highlightForTouch(event.getX(), event.getY()), true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData != null && mData.getEntryCount() > 0) drawChart(canvas);
    }

    protected abstract void drawChart(Canvas canvas);
}
