package com.dalrivan.aldes.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrivan.aldes.R;

public class AirPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();

        View backgroundView = page.findViewById(R.id.content_view);

        // Pages beyond ±1 keep whatever alpha they last received.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
        } else if (position <= 0) { // [-1,0]
            // Fades out within a quarter page: position -0.25 gives alpha 0, position 0 gives 1.
            page.setAlpha((position * 4f) + 1);
        } else if (position <= 1) { // (0,1]
            page.setAlpha(1 - (position * 4f));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
        }
    }
}
