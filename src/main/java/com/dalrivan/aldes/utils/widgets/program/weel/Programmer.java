/*
 * Builds the square day-programming wheel: 24 ProgramButton slices, one per hour, with an EditMode
 * panel in the center. Tapping enabled slices marks them selected, and picking a mode in the panel
 * applies it to every selected slice. setEditMode enables or disables the slices, initState loads
 * a day's commands into them, and getProgram reads their modes back out in hour order.
 */
package com.dalrivan.aldes.utils.widgets.program.weel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.models.product.program.ProgramCommand;
import com.dalrivan.aldes.data.models.product.program.ProgramMode;

import java.util.ArrayList;
import java.util.List;

public class Programmer extends FrameLayout {

    /**
     * A slice's position in this list is its hour, so button_1 is hour 0 and button_24 is hour 23;
     * initState and getProgram both rely on this.
     */
    private ArrayList<ProgramButton> mButtonList;

    public boolean isEditing = false;

    protected EditMode mEditMode;

    public Programmer(Context context) {
        super(context);
        init();
    }

    public Programmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Programmer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_programmer_layout, this);

        mButtonList = new ArrayList<>();
        mButtonList.add((ProgramButton) findViewById(R.id.button_1));
        mButtonList.add((ProgramButton) findViewById(R.id.button_2));
        mButtonList.add((ProgramButton) findViewById(R.id.button_3));
        mButtonList.add((ProgramButton) findViewById(R.id.button_4));
        mButtonList.add((ProgramButton) findViewById(R.id.button_5));
        mButtonList.add((ProgramButton) findViewById(R.id.button_6));
        mButtonList.add((ProgramButton) findViewById(R.id.button_7));
        mButtonList.add((ProgramButton) findViewById(R.id.button_8));
        mButtonList.add((ProgramButton) findViewById(R.id.button_9));
        mButtonList.add((ProgramButton) findViewById(R.id.button_10));
        mButtonList.add((ProgramButton) findViewById(R.id.button_11));
        mButtonList.add((ProgramButton) findViewById(R.id.button_12));
        mButtonList.add((ProgramButton) findViewById(R.id.button_13));
        mButtonList.add((ProgramButton) findViewById(R.id.button_14));
        mButtonList.add((ProgramButton) findViewById(R.id.button_15));
        mButtonList.add((ProgramButton) findViewById(R.id.button_16));
        mButtonList.add((ProgramButton) findViewById(R.id.button_17));
        mButtonList.add((ProgramButton) findViewById(R.id.button_18));
        mButtonList.add((ProgramButton) findViewById(R.id.button_19));
        mButtonList.add((ProgramButton) findViewById(R.id.button_20));
        mButtonList.add((ProgramButton) findViewById(R.id.button_21));
        mButtonList.add((ProgramButton) findViewById(R.id.button_22));
        mButtonList.add((ProgramButton) findViewById(R.id.button_23));
        mButtonList.add((ProgramButton) findViewById(R.id.button_24));

        mEditMode = (EditMode) findViewById(R.id.edit_mode);
        mEditMode.callback = new EditMode.OnSelectedModeListener() {
            @Override
            public void onSelectedMode(ProgramMode mode) {
                changeSelectedButtonState(mode);
            }
        };
    }

    public void setType(ProgramMode.Type type){
        // The panel and every slice receive the same type, since the slices pick their fill color
        // by it.
        mEditMode.setType(type);
        for (ProgramButton programButton: mButtonList){
            programButton.setType(type);
        }
    }

    private void changeSelectedButtonState(ProgramMode mode) {
        for (ProgramButton button : mButtonList) {
            // Selection is cleared before setState, so the invalidate in setState redraws the
            // slice in its mode color rather than the selected color.
            if (button.selected) {
                button.selected = false;
                button.setState(mode);
            }
        }
    }

    public void setEditMode(boolean editable) {
        // Calling with the current value does nothing.
        if (isEditing == editable)
            return;

        isEditing = editable;

        for (ProgramButton button : mButtonList) {
            button.setEnabled(editable);
            // Leaving edit mode drops any pending selection, so it does not carry into the next
            // session.
            if (!editable)
                button.selected = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keep the view square by using the width for both dimensions
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public ProgramMode[] getProgram() {
        // Index h receives the mode of hour h's slice, and it can be null if that slice was given
        // a null state.
        ProgramMode[] program = new ProgramMode[24];
        int i = 0;

        for (ProgramButton button : mButtonList) {
            program[i] = button.getState();
            i++;
        }

        return program;
    }

    public void initState(List<ProgramCommand> weekDay) {
        // A list of any other length is ignored and every slice keeps its state; each command's
        // hour picks its slice, so a later command for the same hour overwrites an earlier one.
        if (weekDay.size() != 24) return;

        for (ProgramCommand programCommand : weekDay) {
            ProgramButton button = mButtonList.get(programCommand.getHour());
            button.setState(programCommand.getMode());
        }
    }

    public void hideCenter() {
        // INVISIBLE keeps the panel's space in the layout.
        mEditMode.setVisibility(INVISIBLE);
    }

    public void showCenter() {
        mEditMode.setVisibility(VISIBLE);
    }

}
