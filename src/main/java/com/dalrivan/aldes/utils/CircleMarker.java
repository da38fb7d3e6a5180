/*
 * A view that draws one circular marker at a point given by setPoint: a white stroked ring with a
 * shadow, under a filled disc in the color from the background resource. Touches fall through it,
 * and nothing is drawn until a point is set.
 */
package com.dalrivan.aldes.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.dalrivan.aldes.R;
import com.dalrivan.keyrnel.helper.ui.UIHelper;

public class CircleMarker extends View {

    @BindColor(R.color.background)
    int mCircleColor;

    private PointF mPoint;
    private Paint mFillPaint;
    private Paint mStrokePaint;

    public CircleMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleMarker(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Binding must come first, because it fills mCircleColor, which the fill paint reads just
        // below.
        ButterKnife.bind(this);

        mFillPaint = new Paint();
        mStrokePaint = new Paint();

        mFillPaint.setAntiAlias(true);
        mStrokePaint.setAntiAlias(true);

        mFillPaint.setColor(mCircleColor);

        mStrokePaint.setColor(Color.WHITE);
        mStrokePaint.setStrokeWidth(8.f);

        mFillPaint.setStyle(Paint.Style.FILL);
        mStrokePaint.setStyle(Paint.Style.STROKE);

        // The view is drawn in software so that the shadow layer set on the stroke paint is
        // rendered.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mStrokePaint);
        mStrokePaint.setShadowLayer(4.f, 0.f, 2.f, Color.BLACK);
    }

    public void setPoint(PointF point) {
        mPoint = point;
        // invalidate() requests a redraw at the new point; a null point clears the marker on the
        // next draw.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves every touch to the views beneath the marker.
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPoint != null) {
            // The 8 px stroke is centered on a 10 dp radius and the 9 dp fill covers its inner
            // part; at density 2 the stroke spans 16 to 24 px and the fill reaches 18 px, leaving
            // a white ring from 18 to 24 px.
            canvas.drawCircle(mPoint.x, mPoint.y, UIHelper.INSTANCE.convertDpToPixels(10, getContext()), mStrokePaint);
            canvas.drawCircle(mPoint.x, mPoint.y, UIHelper.INSTANCE.convertDpToPixels(9, getContext()), mFillPaint);
        }
    }
}
