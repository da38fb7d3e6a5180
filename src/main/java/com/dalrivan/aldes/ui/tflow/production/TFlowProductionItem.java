/*
 * Draws one pager page: a value label, an extra label and a selection image, whose visibility and
 * text colours follow the selected state. init must run after inflation because it binds the child
 * views before setting the text and padding. setSelected relies on those bindings.
 */
package com.dalrivan.aldes.ui.tflow.production;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrivan.aldes.R;

public class TFlowProductionItem extends FrameLayout {

    private static final String TAG = "TFlowProductionItem";

    @BindView(R.id.number_indicator)
    TextView mNumberIndicator;
    @BindView(R.id.x_label)
    TextView mXLabel;
    @BindView(R.id.selected_image)
    ImageView mSelectedImageView;

    @BindColor(R.color.selectedText)
    int selectedColor;
    @BindColor(R.color.unselectedText)
    int unselectedColor;

    private boolean isSelected = false;

    public TFlowProductionItem(@NonNull Context context) {
        super(context);
    }

    public TFlowProductionItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TFlowProductionItem(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds the child views, shows the value and gives pages further right a smaller padding,
     * applied equally at top and bottom.
     */
    public void init(final String value, final int position, final int count) {
        ButterKnife.bind(this);
        mNumberIndicator.setText(value);
        final int maxBottomMargin = 50;
        final int bottomMarginReduce = 40;
        // Integer math multiplies before dividing. With five pages, position 0 gives 50 and
        // position 4 gives 50 - 160 / 5 = 18; with four pages, position 3 gives 50 - 30 = 20. The
        // values are in pixels.
        final int bottomPadding = maxBottomMargin - position * bottomMarginReduce / count;
        setPadding(0, bottomPadding, 0, bottomPadding);
    }

    /**
     * Restyles the children from the new state; super is not called.
     */
    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        changeViewState(isSelected);
    }

    private void changeViewState(boolean isSelected) {
        // INVISIBLE rather than GONE keeps the image's space, so the page does not change size
        // when it is selected.
        mSelectedImageView.setVisibility(isSelected ? VISIBLE : INVISIBLE);
        mNumberIndicator.setTextColor(isSelected ? selectedColor : unselectedColor);
        mXLabel.setTextColor(isSelected ? selectedColor : unselectedColor);
    }
}
