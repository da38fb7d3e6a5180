// Stand-in for MPAndroidChart: a bar chart view; stacked bars are drawn as rects, one colour per stack value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class BarChart extends BarLineChartBase<BarData> {
    /** Width of a bar, in x units. */
    private static final float BAR_WIDTH = 0.85f;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Widens the x range so the first and last bars are shown whole. */
    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
        invalidate();
    }

    // This stand-in draws no bar shadow and always highlights the whole bar.
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    @Override
    protected float xPad() {
        return fitBars ? BAR_WIDTH / 2 : 0;
    }

    @Override
    protected void drawData(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = px(e.getX() - BAR_WIDTH / 2), right = px(e.getX() + BAR_WIDTH / 2);
                float base = 0;
                float[] stack = e.getYVals();
                for (int k = 0; k < stack.length; k++) {
                    paint.setColor(set.getColor(k));
                    canvas.drawRect(left, py(base + stack[k]), right, py(base), paint);
                    base += stack[k];
                }
                if (mHighlight != null && mHighlight.getDataSetIndex() == s && mHighlight.getX() == e.getX()) {
                    paint.setColor(set.getHighLightColor());
                    paint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(left, py(e.getY()), right, py(0), paint);
                }
            }
        }
    }

    /** The bar under the tapped x, if any. */
    @Override
    protected Highlight highlightForTouch(float px, float py) {
        float x = xAt(px);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            int i = indexForX(set, x);
            if (i >= 0 && Math.abs(set.getEntryForIndex(i).getX() - x) <= BAR_WIDTH / 2) {
                return new Highlight(set.getEntryForIndex(i).getX(), s);
            }
        }
        return null;
    }
}
