package com.dalrivan.aldes.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Water dashboard pages fade like the air ones: a page is fully visible at position 0 and gone a
 * quarter page away on either side.
 */
public class WaterPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
        } else if (position <= 0) { // [-1,0]
            page.setAlpha((position * 4f) + 1);
        } else if (position <= 1) { // (0,1]
            page.setAlpha(1 - (position * 4f));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
        }
    }
}
