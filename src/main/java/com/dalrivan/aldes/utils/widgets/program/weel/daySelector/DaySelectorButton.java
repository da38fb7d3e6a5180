/*
 * A button whose background follows its own state. Unselected buttons use one drawable and
 * selected ones another, but while editing a selected button picks one of four drawables by which
 * neighbours are selected. DaySelector sets that state, and each setter calls invalidate so onDraw
 * applies the background again. Outside editing, the button measures itself square on the smaller
 * offered side.
 */
package com.dalrivan.aldes.utils.widgets.program.weel.daySelector;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.dalrivan.aldes.R;

public class DaySelectorButton extends Button {

    // region ATTRIBUTS

    public boolean isSelected = false;
    public boolean isEditing = false;
    /**
     * Set only by changeSelectedDrawable, which DaySelector calls for every button when entering
     * edit mode.
     */
    private int drawableEditID;

    // endregion

    // region CONSTRUCTEURS

    public DaySelectorButton(Context context) {
        super(context);
    }

    public DaySelectorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DaySelectorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // endregion

    // region METHODES

    @Override
    protected void onDraw(Canvas canvas) {

        // The background is reapplied on every draw, so a state change shows after the next
        // invalidate.
        if(isSelected){
            if(isEditing) {
                setBackground(ContextCompat.getDrawable(getContext(), drawableEditID));
            }
            else{
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.day_button_selected));
            }
        }
        else{
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.day_button_unselected));
        }
        super.onDraw(canvas);
    }

    public void toggleSelected(){
        isSelected = !isSelected;
        invalidate();
    }

    public void setEditing(boolean isEditing){
        // Redraws only on an actual change; changeSelectedState does the same.
        if (this.isEditing != isEditing){
            this.isEditing = isEditing;
            invalidate();
        }
    }

    public void changeSelectedState(boolean isSelected){
        if (this.isSelected != isSelected){
            this.isSelected = isSelected;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(!isEditing) {
            // Get the width measurement
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

            // Get the height measurement
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

            // Example: offered 120 wide and 80 high, the width becomes exactly 80, making the
            // button 80 by 80.
            if (widthSize < heightSize)
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY));
            else
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY), heightMeasureSpec);
        }
        else{
            // While editing, the size comes from the parent's weighted layout params unchanged.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void changeSelectedDrawable(boolean leftIsSelected, boolean rigthIsSelected) {

        // Four combinations of the neighbour flags map to the four edit drawables.
        if (leftIsSelected && rigthIsSelected){
            drawableEditID = R.drawable.day_button_edit_both;
        }

        else if (leftIsSelected && !rigthIsSelected ){
            drawableEditID = R.drawable.day_button_edit_left;
        }

        else if (!leftIsSelected && rigthIsSelected ){
            drawableEditID = R.drawable.day_button_edit_rigth;
        }

        else{
            drawableEditID = R.drawable.day_button_edit_none;
        }

        invalidate();
    }

    // endregion
}
