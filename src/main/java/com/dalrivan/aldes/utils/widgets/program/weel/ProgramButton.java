/*
 * Draws and toggles one 15-degree slice of a ring, so that 24 of them can form a full day wheel.
 * The slice is filled with its mode's color for the current type and outlined in white. onMeasure
 * computes the outer and inner bounds that both onDraw and onTouchEvent depend on. A tap inside
 * the slice flips the public selected flag, which an owner can read and clear.
 */
package com.dalrivan.aldes.utils.widgets.program.weel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.models.product.program.ProgramMode;
import com.dalrivan.keyrnel.helper.ui.UIHelper;

public class ProgramButton extends View implements View.OnClickListener {

    private final static String TAG = "ProgramButton";
    private float startAngle;
    private Paint paint;
    private Path mPath;
    private RectF outerCircle;
    private RectF innerCircle;
    private float radius;
    private float adjust;
    private ProgramMode state;
    public boolean selected;
    private ProgramMode.Type type = ProgramMode.Type.AIR;

    public ProgramButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ProgramButton,
                0, 0);

        try {
            // Angles follow the Canvas convention, with 0 at three o'clock and values growing
            // clockwise, so 270 starts the slice at twelve o'clock.
            startAngle = typedArray.getFloat(0, 0);
        } finally {
            typedArray.recycle();
        }

        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(UIHelper.INSTANCE.convertDpToPixels(1, getContext()));
        mPath = new Path();
        outerCircle = new RectF();
        innerCircle = new RectF();
        state = ProgramMode.OFF;
        selected = false;

        // Buttons start disabled, so taps do not toggle selection until the owner enables them.
        setEnabled(false);
        setOnClickListener(this);
    }

    public void setType(ProgramMode.Type type) {
        this.type = type;
        invalidate();
    }

    public ProgramMode getState() {
        return state;
    }

    public void setState(ProgramMode state) {
        this.state = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawInside(canvas, paint, startAngle);
        drawBorder(canvas, paint, startAngle);
    }

    public void drawInside(Canvas canvas, Paint paint, float startAngle) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(setColorWithState());

        mPath.reset();
        // The outer arc runs clockwise 15 degrees from startAngle, then the inner arc runs back,
        // so closing the path gives a ring slice.
        mPath.arcTo(outerCircle, startAngle, 15, false);
        mPath.arcTo(innerCircle, startAngle + 15, -15, false);
        mPath.close();
        canvas.drawPath(mPath, paint);
    }

    private int setColorWithState() {
        // Selection overrides the mode color; a null or OFF state gives a transparent fill, so
        // only the border shows.
        if (selected)
            return ContextCompat.getColor(getContext(), R.color.state_selected);

        if (state == null || state == ProgramMode.OFF)
            return Color.TRANSPARENT;

        return ContextCompat.getColor(getContext(), state.getColorId(type));
    }

    public void drawBorder(Canvas canvas, Paint paint, float startAngle) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);

        mPath.reset();
        mPath.arcTo(outerCircle, startAngle, 15, false);
        mPath.arcTo(innerCircle, startAngle + 15, -15, false);
        mPath.close();
        canvas.drawPath(mPath, paint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a 400 by 500 measure gives radius 200; with a 1 dp inset of 3 px the outer
        // bounds span 3..397, and the next adjust of 60 gives inner bounds 60..340, an inner
        // radius of 140.
        radius = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)) / 2;
        adjust = UIHelper.INSTANCE.convertDpToPixels(1, getContext());

        outerCircle.set(
                adjust,
                adjust,
                radius * 2 - adjust,
                radius * 2 - adjust);

        // From here on, adjust holds the ring thickness of 0.3 radius, which onTouchEvent uses as
        // the band width.
        adjust = radius * 0.3f;

        innerCircle.set(
                adjust,
                adjust,
                radius * 2 - adjust,
                radius * 2 - adjust);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float toCenterX = x - radius;
        float toCenterY = y - radius;
        double touchRadius = Math.sqrt(Math.pow(toCenterX, 2) + Math.pow(toCenterY, 2));
        // With x and y swapped in atan2, subtracting from 450 and taking mod 360 yields the Canvas
        // angle: right maps to 0, below to 90, left to 180 and above to 270.
        double touchAngle = 450 - Math.toDegrees(Math.atan2(toCenterX, toCenterY));
        touchAngle = touchAngle % 360;

        // Only touches in the band between 0.7 and 1 radius and within this slice's 15 degrees get
        // normal handling; returning false lets the touch pass on to other views.
        if (touchRadius < radius
                && touchRadius > radius - adjust
                && touchAngle > startAngle
                && touchAngle < startAngle + 15) return super.onTouchEvent(event);

        return false;
    }

    @Override
    public void onClick(View view) {
        // The mode is not changed here; only the mark for the next mode pick is toggled.
        selected = !selected;
        invalidate();
    }
}
