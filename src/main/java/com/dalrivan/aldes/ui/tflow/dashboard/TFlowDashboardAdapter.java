/*
 * Serves two fixed pages, a percentage view and a euro view, to a ViewPager and forwards
 * consumption figures to them. Both page views are built once in the constructor and reused, so
 * each update reaches the same instances the pager displays.
 */
package com.dalrivan.aldes.ui.tflow.dashboard;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dalrivan.aldes.ui.tflow.dashboard.pages.ItemEuro;
import com.dalrivan.aldes.ui.tflow.dashboard.pages.ItemPercent;

import java.util.ArrayList;
import java.util.List;

public class TFlowDashboardAdapter extends PagerAdapter {

    private List<View> pages;
    private ItemPercent itemPercent;
    private ItemEuro itemEuro;

    TFlowDashboardAdapter(Context context) {
        pages = new ArrayList<>();
        itemPercent = new ItemPercent(context);
        itemEuro = new ItemEuro(context);

        pages.add(itemPercent);
        pages.add(itemEuro);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The stored page view is both added and returned as the page key, which is why
        // isViewFromObject can compare by identity.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Only the heat pump and cold figures feed the percentage page. Ventilation goes to the euro
     * page alone.
     */
    public void managePercentdata(int heatpump, int cold) {
        itemPercent.manageData(heatpump,cold);
    }

    public void manageEuroData(int ventilation, int heatpump, int cold){
        itemEuro.manageData(ventilation, heatpump, cold);
    }

}
