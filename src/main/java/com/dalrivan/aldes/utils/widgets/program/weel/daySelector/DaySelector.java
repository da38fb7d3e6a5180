/*
 * Shows a row of seven day buttons that runs in one of two modes. Outside edit mode, a click
 * selects exactly one day and reports its index to the listener. In edit mode, clicks toggle days
 * on and off, at least one day stays selected, and each button's drawable reflects whether its
 * neighbours are selected. A stack of indices records the order in which days were selected, so
 * that leaving edit mode falls back to the most recent day that is still selected. changeEditMode
 * also switches the layout between spaced wrap-content buttons and padded equal-weight buttons.
 */
package com.dalrivan.aldes.utils.widgets.program.weel.daySelector;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.dalrivan.aldes.R;

import java.util.ArrayList;
import java.util.Stack;

public class DaySelector extends LinearLayout implements View.OnClickListener  {

    // region ATTRIBUTS
    private ArrayList<DaySelectorButton> mDayButtons;
    private ArrayList<Space> mSpaces;
    private OnDaySelectedListener listener;
    /**
     * Holds indices in the order they became selected, with duplicates allowed; entries for days
     * deselected later are only dropped when they reach the top, in
     * getLastIndexSelectedStillSelected.
     */
    private Stack<Integer> mIndexSelectedStack;

    private boolean isEditing = false;

    // endregion

    // region CONSTRUCTEURS

    public DaySelector(Context context) {
        super(context);
        init();
    }

    public DaySelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DaySelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // endregion

    // region METHODES

    // region GENERAL

    private void init(){
        // Inflation must come before the lookups below, and the order of additions fixes the
        // indices 0 to 6 used by onClick and getDaysState.
        inflate(getContext(), R.layout.view_program_day_selector_layout, this);

        mDayButtons = new ArrayList<>();
        mDayButtons.add((DaySelectorButton) findViewById(R.id.monday_button));
        mDayButtons.add((DaySelectorButton) findViewById(R.id.tuesday_button));
        mDayButtons.add((DaySelectorButton) findViewById(R.id.wednesday_button));
        mDayButtons.add((DaySelectorButton) findViewById(R.id.thursday_button));
        mDayButtons.add((DaySelectorButton) findViewById(R.id.friday_button));
        mDayButtons.add((DaySelectorButton) findViewById(R.id.saturday_button));
        mDayButtons.add((DaySelectorButton) findViewById(R.id.sunday_button));

        // There are eight spaces, one more than the buttons; the width of the first one supplies
        // the edit-mode padding.
        mSpaces = new ArrayList<>();
        mSpaces.add((Space) findViewById(R.id.space0));
        mSpaces.add((Space) findViewById(R.id.space1));
        mSpaces.add((Space) findViewById(R.id.space2));
        mSpaces.add((Space) findViewById(R.id.space3));
        mSpaces.add((Space) findViewById(R.id.space4));
        mSpaces.add((Space) findViewById(R.id.space5));
        mSpaces.add((Space) findViewById(R.id.space6));
        mSpaces.add((Space) findViewById(R.id.space7));

        for (DaySelectorButton button : mDayButtons){
            button.setOnClickListener(this);
        }

        // The stack starts empty, so a day must be selected before changeEditMode(false) or an
        // edit-mode deselection, since peek on an empty Stack throws EmptyStackException.
        mIndexSelectedStack = new Stack<>();
    }

    public void setOnDaySelectedListener (OnDaySelectedListener listener){
        this.listener = listener;
    }

    // endregion

    // region SELECTORS / GETTERS

    public boolean[] getDaysState(){
        // Positional copy of selection, index i matching mDayButtons.get(i); assumes exactly seven
        // buttons.
        boolean[] result = new boolean[7];

        int i = 0;
        for (DaySelectorButton button : mDayButtons){
            result[i] = button.isSelected;
            i++;
        }

        return result;
    }

    // endregion

    // region ONCLICK

    @Override
    public void onClick(View view) {
        // Views with any other id fall through and change nothing.
        switch (view.getId()){
            case R.id.monday_button:
                changeSelectedDay(0);
                break;
            case R.id.tuesday_button:
                changeSelectedDay(1);
                break;
            case R.id.wednesday_button:
                changeSelectedDay(2);
                break;
            case R.id.thursday_button:
                changeSelectedDay(3);
                break;
            case R.id.friday_button:
                changeSelectedDay(4);
                break;
            case R.id.saturday_button:
                changeSelectedDay(5);
                break;
            case R.id.sunday_button:
                changeSelectedDay(6);
                break;
        }
    }

    /**
     * The index must be 0 to 6, or get throws. Example in edit mode with days 1 and 3 selected and
     * stack [1,3]: clicking 3 toggles it off, the trim pops 3, leaving 1 on top, and the drawables
     * are recomputed.
     */
    public void changeSelectedDay(int index){

        Log.i("Index", String.valueOf(index));

        if(isEditing) {
            // Keeps at least one day selected: clicking the only selected day does nothing.
            if (isTheLastDaySelected(index) && mDayButtons.get(index).isSelected){
                return;
            }
            mDayButtons.get(index).toggleSelected();

            if (mDayButtons.get(index).isSelected) {
                mIndexSelectedStack.push(index);
            } else {
                // The return value is ignored; the call only pops deselected entries off the top.
                getLastIndexSelectedStillSelected();
            }

            // A toggle changes the neighbours' drawables too, so every button is recomputed.
            setSelectedWithNeighbor();
        }
        else{
            selectOnlyOneItem(index, false);
        }
    }

    /**
     * Selects only the given index and pushes it; isInitialising suppresses the listener callback.
     */
    private void selectOnlyOneItem(int index, boolean isInitialising){
        int i = 0;
        for (DaySelectorButton button : mDayButtons){
            if (i == index) {
                button.changeSelectedState(true);
                mIndexSelectedStack.push(index);
            }
            else{
                button.changeSelectedState(false);
            }
            i++;
        }
        if(!isInitialising && listener != null) {
            listener.onDaySelected(index);
        }
    }

    /**
     * Leaving edit mode collapses a multi-selection silently. Example: Tue (1) selected, then in
     * edit mode add Fri (4) and Sat (5) and remove Sat: the stack trims to [1,4], so exiting
     * selects 4 and the stack becomes [1,4,4].
     */
    public void changeEditMode(boolean isEditing){
        this.isEditing = isEditing;

        for (DaySelectorButton button : mDayButtons){
            button.setEditing(this.isEditing);
        }

        if(!this.isEditing){

            int lastindex = getLastIndexSelectedStillSelected();
            selectOnlyOneItem(lastindex, true);
        }

        setEditableLayout();
    }

    /**
     * Returns true when no other button is selected, whatever the state of index itself, so the
     * caller also checks isSelected.
     */
    public boolean isTheLastDaySelected(int index){
        int i = 0;
        for (DaySelectorButton button : mDayButtons) {
            if ((i != index) && button.isSelected) {
                return false;
            }
            i++;
        }
        return true;
    }

    // endregion

    // region STYLE

    private void setSelectedWithNeighbor(){
        // The first button has no left neighbour and the last none on the right, so those flags
        // are false at the ends.
        for(int i = 0; i < mDayButtons.size(); i++) {
            mDayButtons.get(i).changeSelectedDrawable(i != 0 && mDayButtons.get(i - 1).isSelected, i != (mDayButtons.size() - 1) && mDayButtons.get(i + 1).isSelected);
        }
    }

    private void setEditableLayout(){
        if(isEditing){
            // Reads space0 while it is still visible; before the first layout pass getWidth
            // returns 0, which gives no padding.
            int padding =  mSpaces.get(0).getWidth() / 2;
            setPadding(padding, 0, padding, 0);

            // Weight 1 with MATCH_PARENT gives the seven buttons equal shares of the width once
            // the spaces are gone.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
            for (DaySelectorButton button : mDayButtons){
                button.setLayoutParams(params);
            }
            for (Space space : mSpaces){
                space.setVisibility(GONE);
            }
            setSelectedWithNeighbor();
        }
        else{
            setPadding(0, 0, 0, 0);

            // Weight 0 with wrap-content hands the extra width back to the now visible spaces.
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 0);
            for (DaySelectorButton button : mDayButtons){
                button.setLayoutParams(params);
            }

            for (Space space : mSpaces){
                space.setVisibility(VISIBLE);
            }
        }
    }

    // endregion

    // region SAVE / RESTORE

    private int getLastIndexSelectedStillSelected(){
        // Pops until the top names a selected button, then returns it without removing it.
        while (! mDayButtons.get(mIndexSelectedStack.peek()).isSelected){
            mIndexSelectedStack.pop();
        }

        return mIndexSelectedStack.peek();
    }

    // endregion

    // endregion

    // region INTERFACE

    public interface OnDaySelectedListener {
        /**
         * Receives 0 to 6, in the order of mDayButtons.
         */
        void onDaySelected(int index);
    }

    // endregion
}
