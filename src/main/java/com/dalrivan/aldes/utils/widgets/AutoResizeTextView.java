package com.dalrivan.aldes.utils.widgets;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text view that auto adjusts text size to fit within the view. If the text
 * size equals the minimum text size and still does not fit, append with an
 * ellipsis.
 *
 */
public class AutoResizeTextView extends TextView {

    // Minimum text size to allow before adding ellipsis
    public static final float MIN_TEXT_SIZE = 5;
    // Interface for resize notifications
    private OnTextResizeListener mTextResizeListener;
    // Flag for text and/or size changes to force a resize
    private boolean mNeedsResize = false;
    // Text size that is set from code. This acts as a starting point for resizing
    private float mTextSize;
    // Temporary upper bounds on the starting text size
    private float mMaxTextSize = 0;
    // Minimum text size for this text view
    private float mMinTextSize = MIN_TEXT_SIZE;
    // Text view line spacing multiplier
    private float mSpacingMult = 1.0f;
    // Text view additional line spacing
    private float mSpacingAdd = 0.0f;
    // Add ellipsis to text that overflows at the smallest text size
    private boolean mAddEllipsis = true;
    // Ellipsis appended to text that overflows at the smallest text size
    private static final String mEllipsis = "\u2026";

    /**
     * Both shorter constructors chain here, so mTextSize is always captured from the inflated
     * style.
     */
    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Get the text view's raw text size
        mTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        // When text changes, set the force resize flag to true and reset the text size.
        mNeedsResize = true;
        // Restores the starting size so new text shrinks from the full size, not from the size the
        // previous text ended at.
        resetTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a real change in dimensions flags a resize. The resize itself runs in onLayout.
        if (w != oldw || h != oldh) {
            mNeedsResize = true;
        }
    }

    /**
     * Set the listener that will be called when the text is resized.
     *
     * @param listener Listener.
     */
    public void setOnResizeListener(OnTextResizeListener listener) {
        mTextResizeListener = listener;
    }

    /**
     * Set the text size of the text paint object and use a scaled version of that
     * value for the original text size, since it's used internally by
     * {@link #resizeText} to re-scale back up or down from this starting size.
     *
     * @param size The desired size in scaled pixels.
     */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // getTextSize returns pixels, so mTextSize is always in px whatever unit the caller used.
        // For example, 14sp at a scaled density of 2.0 stores 28.
        mTextSize = getTextSize();
    }

    /**
     * Set the text size of the text paint object and use a scaled version of that
     * value for the original text size, since it's used internally by
     * {@link #resizeText} to re-scale back up or down from this starting size.
     *
     * @param unit The desired dimension unit.
     * @param size The desired size in the given units.
     */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // resizeText applies its fitted size through super, so mTextSize keeps the size set from code.
        mTextSize = getTextSize();
    }

    /**
     * Set the line spacing multiplier to the specified value and save this value
     * locally for later use by {@link #resizeText}.
     *
     * @param add  The value to add to the line height.
     * @param mult The value to multiply the line height.
     */
    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Stored so the off-screen StaticLayouts measure with the same spacing the view draws
        // with.
        mSpacingMult = mult;
        mSpacingAdd = add;
    }

    /**
     * Set the upper text size limit and invalidate the view.
     *
     * @param maxTextSize Pixels
     */
    public void setMaxTextSize(float maxTextSize) {
        mMaxTextSize = maxTextSize;
        // Triggers a layout pass. onLayout resizes only if the bounds changed or mNeedsResize is
        // set.
        requestLayout();
        invalidate();
    }

    /**
     * Return upper text size limit.
     *
     * @return Pixels
     */
    public float getMaxTextSize() {
        return mMaxTextSize;
    }

    /**
     * Set the lower text size limit and invalidate the view.
     *
     * @param minTextSize Pixels
     */
    public void setMinTextSize(float minTextSize) {
        // In pixels. resizeText never goes below this, and it adds the ellipsis only when it stops
        // exactly at this size.
        mMinTextSize = minTextSize;
        requestLayout();
        invalidate();
    }

    /**
     * Return lower text size limit.
     *
     * @return Pixels
     */
    public float getMinTextSize() {
        return mMinTextSize;
    }

    /**
     * Set flag to add ellipsis to text that overflows at the smallest text size.
     *
     * @param addEllipsis Add ellipsis.
     */
    public void setAddEllipsis(boolean addEllipsis) {
        mAddEllipsis = addEllipsis;
    }

    /**
     * Return flag to add ellipsis to text that overflows at the smallest text size.
     */
    public boolean getAddEllipsis() {
        return mAddEllipsis;
    }

    /**
     * Reset the text to the original size.
     */
    public void resetTextSize() {
        // A size of 0 or less means none has been captured, and nothing is reset.
        if (mTextSize > 0) {
            // Calls super directly so the override does not capture mTextSize again.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            // Replaces any limit from setMaxTextSize, so such a limit lasts only until the next
            // text change.
            mMaxTextSize = mTextSize;
        }
    }

    /**
     * Resize the text size with default width and height.
     */
    public void resizeText() {
        // Uses plain padding, whereas onLayout uses compound padding, which also covers drawables.
        int heightLimit = getHeight() - getPaddingBottom() - getPaddingTop();
        int widthLimit = getWidth() - getPaddingLeft() - getPaddingRight();
        resizeText(widthLimit, heightLimit);
    }

    /**
     * Resize the text size with specified width and height.
     *
     * @param width  The width
     * @param height The height
     */
    public void resizeText(int width, int height) {
        CharSequence text = getText();
        // Do not resize if the view does not have dimensions or there is no text
        // or if mTextSize has not been initialized
        if (text == null || text.length() == 0 || height <= 0 || width <= 0 || mTextSize == 0) {
            // Returns before clearing mNeedsResize, so the next layout tries again.
            return;
        }
        // Apply the transformation method, if any
        CharSequence tf = getText();
        // Measures the displayed form, such as a password mask, since that is what takes space.
        if (getTransformationMethod() != null)
            tf = getTransformationMethod().getTransformation(text, this);
        TextPaint textPaint = this.getPaint();
        // Store the current text size
        float oldTextSize = textPaint.getTextSize();
        // If there is a max text size set, use the lesser of that and the default text size
        float targetTextSize = mMaxTextSize > 0 ? Math.min(mTextSize, mMaxTextSize) : mTextSize;
        // Get the required text height
        int textHeight = getTextHeight(tf, textPaint, width, targetTextSize);
        // Until we either fit within our text view or we had reached our min text size, incrementally try smaller sizes
        while (textHeight > height && targetTextSize > mMinTextSize) {
            // Steps down 2px at a time, clamped at the minimum. From 15 with a minimum of 5 it
            // tries 13, 11, 9, 7, 5.
            targetTextSize = Math.max(targetTextSize - 2, mMinTextSize);
            // Each step builds a new StaticLayout, so the work grows with (start - minimum) / 2.
            textHeight = getTextHeight(tf, textPaint, width, targetTextSize);
        }
        // If we had reached our minimum text size and still don't fit, append with an ellipsis
        if (mAddEllipsis && targetTextSize == mMinTextSize && textHeight > height) {
            // Draw using a static layout
            StaticLayout staticLayout = new StaticLayout(tf, new TextPaint(textPaint), width, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, false);
            // Check that we have a least one line of rendered text
            if (staticLayout.getLineCount() > 0) {
                // Since the line at the specific vertical position would be cut off,
                // we must trim up to the previous line and add an ellipsis (&hellip;)
                int lastLine = staticLayout.getLineForVertical(height) - 1;
                // getLineForVertical(height) is the line cut off at the bottom, and minus one is
                // the last full line. If the first line is already cut, nothing fits.
                if (lastLine < 0) {
                    // setText re-enters onTextChanged, which flags a resize and resets the size.
                    // The flag is cleared again at the end of this method.
                    setText("");
                } else {
                    int start = staticLayout.getLineStart(lastLine);
                    int end = staticLayout.getLineEnd(lastLine);
                    float lineWidth = staticLayout.getLineWidth(lastLine);
                    float ellipseWidth = textPaint.measureText(mEllipsis);
                    // Trim characters off until we have enough room to draw the ellipsis
                    while (width < lineWidth + ellipseWidth) {
                        // Drops one character per pass and measures only what remains of the last
                        // line.
                        lineWidth = textPaint.measureText(tf.subSequence(start, --end + 1).toString());
                    }
                    // Keeps all text before end and appends the ellipsis.
                    setText(String.format("%s%s", tf.subSequence(0, end), mEllipsis));
                }
            }

        }
        // Some devices try to auto adjust line spacing, so force default line spacing
        // and invalidate the layout as a side effect
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
        // Spacing is applied again after the size so the layout uses the stored spacing values.
        setLineSpacing(mSpacingAdd, mSpacingMult);
        // Notify the listener if registered
        if (mTextResizeListener != null) {
            // oldTextSize is the paint size before this pass, so listeners get before and after
            // sizes in px.
            mTextResizeListener.onTextResize(this, oldTextSize, targetTextSize);
        }
        // Reset force resize flag
        mNeedsResize = false;
    }

    // Set the text size of the text paint object and use a static layout to render text off screen before measuring
    private int getTextHeight(CharSequence source, TextPaint paint, int width, float textSize) {
        // Update the text paint object
        TextPaint newTextPaint = new TextPaint(paint);
        // Works on a copy so trial sizes never change the view's own paint.
        newTextPaint.setTextSize(textSize);
        // Draw using a static layout
        StaticLayout staticLayout = new StaticLayout(source, newTextPaint, width, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);
        return staticLayout.getHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // changed covers moved bounds. mNeedsResize covers text changes and size changes.
        if (changed || mNeedsResize) {
            int widthLimit = (right - left) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int heightLimit = (bottom - top) - getCompoundPaddingBottom() - getCompoundPaddingTop();
            // Runs before super.onLayout so the TextView lays out with the final size.
            resizeText(widthLimit, heightLimit);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Listener to keep track of TextView text size changes.
     */
    public interface OnTextResizeListener {
        /**
         * Both sizes are in pixels.
         */
        public void onTextResize(TextView textView, float oldSize, float newSize);
    }
}
