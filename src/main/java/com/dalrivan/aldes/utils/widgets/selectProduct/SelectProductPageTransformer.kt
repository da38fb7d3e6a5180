package com.dalrivan.aldes.utils.widgets.selectProduct

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView

import com.dalrivan.aldes.R

class SelectProductPageTransformer : ViewPager.PageTransformer {

    /**
     * This method will be invoked for each page whenever the current page is scrolled.
     * Pages within [-1, 1] get their image shifted horizontally (parallax); other pages are kept fully opaque.
     *
     * @param page     The page view to be positioned.
     * @param position Value between -Infinity and +Infinity.
     *                 A value of 0 indicates the page that is currently being set as the primary item.
     */
    override fun transformPage(page: View, position: Float) {
        if (position < -1) {
            page.alpha = 1.0f
        } else if (position <= 1) {
            // Image offset grows with distance from centre: a 1080px-wide page at position 0.5
            // shifts its image by 540px.
            page.findViewById<ImageView>(R.id.image).translationX = page.width * position
        } else {
            page.alpha = 1.0f
        }
    }

}
