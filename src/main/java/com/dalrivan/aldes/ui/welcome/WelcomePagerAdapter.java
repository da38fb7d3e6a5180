/*
 * Supplies the ViewPager with one inflated WelcomePageView per WelcomePage and serves as each
 * page's skip listener. Skip jumps the pager it was given to the last index, which the activity
 * treats as the intro being seen.
 */
package com.dalrivan.aldes.ui.welcome;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrivan.aldes.R;

public class WelcomePagerAdapter extends PagerAdapter implements WelcomePageView.OnSkipClickListener {

    private final WelcomePage[] pages;
    private final LayoutInflater mLayoutInflater;
    private ViewPager pager;

    public WelcomePagerAdapter(Context context, ViewPager pager) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // values() returns the constants in declaration order, so index i shows the i-th declared
        // page.
        pages = WelcomePage.values();
        this.pager = pager;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires the layout's root to be a WelcomePageView; attachToRoot is false
        // because the view is added to the container two lines below.
        WelcomePageView view = (WelcomePageView) mLayoutInflater.inflate(R.layout.view_welcome_page, container, false);
        view.bindView(pages[position], position);
        view.setOnSkipClickListener(this);
        container.addView(view);
        // The view itself is the key object, which is why isViewFromObject compares by identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public void onSkipClicked() {
        // With five pages this selects index 4, and the resulting page selection stores the seen
        // flag.
        pager.setCurrentItem(getCount() - 1);
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }
}
