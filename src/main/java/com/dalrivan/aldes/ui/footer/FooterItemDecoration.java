/*
 * Draws a divider drawable under each visible child of a RecyclerView, spanning the list's width
 * inside its left and right padding and sitting just below each child's bottom margin.
 */
package com.dalrivan.aldes.ui.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrivan.aldes.R;

public class FooterItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public FooterItemDecoration(Context context) {
        // Loaded once here and reused for every child on every draw; only its bounds change.
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The line starts at the child's bottom plus its bottom margin and is as tall as the
            // drawable's intrinsic height, so a child ending at 200 with margin 8 and a 2-pixel
            // line gets bounds 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
