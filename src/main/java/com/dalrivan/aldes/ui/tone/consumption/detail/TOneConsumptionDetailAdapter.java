/*
 * Supplies one inner pie-chart fragment per statistic to a ViewPager and keeps the highlighted
 * slice of neighbouring pages in step with the current page. Each fragment reports selections back
 * to this adapter through its listener, and the adapter forwards the selected x to the pages on
 * either side of the current item.
 */
package com.dalrivan.aldes.ui.tone.consumption.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.dalrivan.aldes.net.model.statistic.TOneStatistic;

import java.util.ArrayList;

public class TOneConsumptionDetailAdapter extends FragmentPagerAdapter implements TOneConsumptionDetailInnerFragment.OnSelectEntryListener {
    private ArrayList<TOneConsumptionDetailInnerFragment> fragments;
    private ViewPager viewPager;

    TOneConsumptionDetailAdapter(FragmentManager fm, ArrayList<TOneStatistic> statistics, ViewPager viewPager) {
        super(fm);
        this.fragments = new ArrayList<>();
        this.viewPager = viewPager;
        for (TOneStatistic statistic : statistics) {
            TOneConsumptionDetailInnerFragment fragment = TOneConsumptionDetailInnerFragment.newInstance(statistic);
            fragment.setOnSelectEntryListener(this);
            fragments.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The fragment manager can hand back an already existing fragment here instead of the one
        // built in the constructor, so the listener is reattached and the list entry replaced to
        // make onSelected reach the fragment actually shown.
        TOneConsumptionDetailInnerFragment fragment = (TOneConsumptionDetailInnerFragment) super.instantiateItem(container, position);
        fragment.setOnSelectEntryListener(this);
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void onSelected(float value) {
        int position = viewPager.getCurrentItem();

        // Only the pages either side of the current one are updated, with bounds checks, so at
        // position 0 just page 1 receives the value.
        if (position - 1 >= 0)
            fragments.get(position - 1).selectEntry(value);

        if (position + 1 < fragments.size())
            fragments.get(position + 1).selectEntry(value);
    }
}
