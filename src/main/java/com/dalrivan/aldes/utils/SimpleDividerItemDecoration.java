package com.dalrivan.aldes.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a space of the given size between the items of a list: below each item of a vertical
 * list, or right of each item of a horizontal one. The last item gets none.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean vertical;

    public SimpleDividerItemDecoration(int space, boolean vertical) {
        this.space = space;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            return;
        }
        if (vertical) {
            outRect.bottom = space;
        } else {
            outRect.right = space;
        }
    }
}
