// Stand-in for SeekArc: a ring showing a 0-100 progress as a coloured arc over a grey track.
package com.triggertrap.seekarc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library, this stub has no thumb and ignores touch, so users cannot drag the progress.
 */
public class SeekArc extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float arcWidth = 4 * getResources().getDisplayMetrics().density;
    private int progress;
    private int progressColor = Color.DKGRAY;

    public SeekArc(Context context) {
        super(context);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        // XML attributes are ignored here, unlike the library, which reads them.
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    /** Clamped to 0..100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - arcWidth;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        RectF oval = new RectF(left, top, left + size, top + size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(arcWidth);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, -90, 360, false, paint);
        paint.setColor(progressColor);
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
    }
}
