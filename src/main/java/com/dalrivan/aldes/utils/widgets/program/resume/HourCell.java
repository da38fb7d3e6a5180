/*
 * View that fills its whole area with one color chosen from its program mode and type. setMode
 * stores the mode and requests a redraw. onMeasure records the size from the measure specs in a
 * rectangle, and onDraw fills that rectangle with the color the mode gives for the current type.
 */
package com.dalrivan.aldes.utils.widgets.program.resume;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dalrivan.aldes.data.models.product.program.ProgramMode;
import com.dalrivan.keyrnel.helper.ui.UIHelper;

public class HourCell extends View {

    /**
     * By default a new cell draws the OFF color for HEATING until told otherwise.
     */
    private ProgramMode mode = ProgramMode.OFF;
    private ProgramMode.Type type = ProgramMode.Type.HEATING;

    private Paint paint;

    private RectF rectangle;

    public HourCell(Context context) {
        super(context);
        init();
    }

    public HourCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HourCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        rectangle = new RectF();
        paint = new Paint();

        paint.setDither(true);
        paint.setAntiAlias(true);
        // Stroke width of 2 dp, converted to pixels for this context.
        paint.setStrokeWidth(UIHelper.INSTANCE.convertDpToPixels(2, getContext()));
    }

    public void setType(ProgramMode.Type type) {
        // Does not invalidate, so the new type shows on the next draw, such as one triggered by
        // setMode.
        this.type = type;
    }

    public void setMode(ProgramMode mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawInside(canvas);
    }

    private void drawInside(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getModeColor());
        canvas.drawRect(rectangle, paint);
    }

    private int getModeColor() {
        // The color id is looked up on every draw, so a changed mode or type takes effect whenever
        // the view redraws.
        return ContextCompat.getColor(getContext(), mode.getColorId(type));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Uses the sizes from the specs, so a 40 by 20 spec gives the rectangle (0, 0, 40, 20).
        rectangle.set(0, 0, width, height);
    }
}
