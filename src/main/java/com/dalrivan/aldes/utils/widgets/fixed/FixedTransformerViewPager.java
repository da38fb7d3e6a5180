/*
 * ViewPager that keeps its own page transformer and applies it to each non-decor page after every
 * scroll step. setPageTransformer only stores the transformer and does not pass it to ViewPager.
 * onPageScrolled runs the normal handling first, then fixedPageScrolled, which works out each
 * page's position relative to the visible area and hands it to the transformer.
 */
package com.dalrivan.aldes.utils.widgets.fixed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class FixedTransformerViewPager extends ViewPager {

    PageTransformer pageTransformer;

    public FixedTransformerViewPager(Context context) {
        super(context);
    }

    public FixedTransformerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        // reverseDrawingOrder is not used.
        this.pageTransformer = transformer;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        fixedPageScrolled(position, offset, offsetPixels);
    }

    protected void fixedPageScrolled(int position, float offset, int offsetPixels) {
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        if (pageTransformer != null) {
            final int scrollX = getScrollX();
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                final ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();
                // Decor views are not pages, so they get no transform.
                if (lp.isDecor) continue;
                // Offset measured in page widths from the left of the content area. With width
                // 1000, no padding, child left 1000 and scrollX 500, the offset is 0.5; the page
                // in view has offset 0.
                final float transformOffset = (float) (child.getLeft() - getPaddingLeft() - scrollX) / width;
                pageTransformer.transformPage(child, transformOffset);
            }
        }
    }
}
