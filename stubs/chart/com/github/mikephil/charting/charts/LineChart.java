// Stand-in for MPAndroidChart: a line chart view; each series is drawn as a polyline, with circles if asked.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) path.moveTo(px(e.getX()), py(e.getY()));
                else path.lineTo(px(e.getX()), py(e.getY()));
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            paint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            // These circles are drawn solid and have no hole, unlike the library, which draws
            // circles with a hole by default.
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    canvas.drawCircle(px(e.getX()), py(e.getY()), set.getCircleRadius() * density, paint);
                }
            }
            // This stub marks a highlight with only a vertical line, unlike the library, which
            // also draws a horizontal line through the point by default.
            if (mHighlight != null && mHighlight.getDataSetIndex() == s) {
                RectF c = content();
                paint.setStrokeWidth(density);
                paint.setColor(set.getHighLightColor());
                canvas.drawLine(px(mHighlight.getX()), c.top, px(mHighlight.getX()), c.bottom, paint);
            }
        }
    }

    /** The entry nearest to the tapped x, from the series whose line passes closest to the tap. */
    @Override
    protected Highlight highlightForTouch(float px, float py) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            int i = indexForX(set, xAt(px));
            if (i < 0) continue;
            Entry e = set.getEntryForIndex(i);
            float distance = Math.abs(py(e.getY()) - py);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), s);
            }
        }
        return best;
    }
}
