/*
 * Shows outdoor air-quality pages in a ViewPager, where every page is a BaseAirItem view that
 * serves as both the page view and its pager key. The pager starts with only the loader page. Each
 * state method (address needed, loading, data, error) swaps the outdoor pages for a fresh set,
 * calls notifyDataSetChanged and moves the pager back into range. Clicks from the error and
 * no-address pages are forwarded to a listener the owner sets.
 */
package com.dalrivan.aldes.ui.breezometer.dashboard;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dalrivan.aldes.base.BaseAirItem;
import com.dalrivan.aldes.base.DashboardView;
import com.dalrivan.aldes.data.models.product.NewProduct;
import com.dalrivan.aldes.ui.breezometer.dashboard.items.BreezometerItemError;
import com.dalrivan.aldes.ui.breezometer.dashboard.items.BreezometerItemForecast;
import com.dalrivan.aldes.ui.breezometer.dashboard.items.BreezometerItemLoader;
import com.dalrivan.aldes.ui.breezometer.dashboard.items.BreezometerItemNoAddress;
import com.dalrivan.aldes.ui.breezometer.dashboard.items.BreezometerItemState;
import com.dalrivan.aldes.utils.ErrorType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BreezometerDashboardAdapter extends PagerAdapter implements BaseAirItem.OnItemClickListener {
    private BreezometerItemState breezometerItemState;
    private BreezometerItemForecast breezometerItemForecast;
    private BreezometerItemLoader breezometerItemLoader;
    private BreezometerItemError breezometerItemError;
    private BreezometerItemNoAddress breezometerItemNoAddress;
    private List<BaseAirItem> pages;
    private BaseAirItem.OnItemClickListener onItemClickListener;
    private ViewPager pager;

    public BreezometerDashboardAdapter(Context context, ViewPager pager) {
        pages = new ArrayList<>();
        this.pager = pager;
        // Keeps up to two pages on each side of the current one attached, so nearby pages are not
        // rebuilt on every swipe.
        this.pager.setOffscreenPageLimit(2);
        breezometerItemState = new BreezometerItemState(context);
        breezometerItemForecast = new BreezometerItemForecast(context);
        breezometerItemLoader = new BreezometerItemLoader(context);
        breezometerItemError = new BreezometerItemError(context);
        // The adapter listens to the error and no-address pages so it can pass their retry and
        // address clicks on to its own listener.
        breezometerItemError.setOnDashboardItemClickListener(this);
        breezometerItemNoAddress = new BreezometerItemNoAddress(context);
        breezometerItemNoAddress.setOnDashboardItemClickListener(this);

        // The pager shows a loader until the owner calls one of the state methods.
        pages.add(breezometerItemLoader);

        pager.setAdapter(this);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for a page no longer in the list makes ViewPager destroy it on
        // notifyDataSetChanged, while pages still present keep or change position by their index.
        int index = pages.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page object is itself the view, so it is added directly and returned as the key that
        // isViewFromObject compares by identity.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    void setOnDashboardItemClickListener(BaseAirItem.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onMasterClicked(NewProduct product) {

    }

    @Override
    public void onAddressClicked() {
        // Clicks are dropped when no listener has been set.
        if (onItemClickListener != null)
            onItemClickListener.onAddressClicked();
    }

    @Override
    public void onRetryButtonClicked() {
        if (onItemClickListener != null)
            onItemClickListener.onRetryButtonClicked();
    }

    // Detaches the adapter while removing every page of the given view type, returns how many were removed
    private int removeItems(DashboardView view) {
        pager.setAdapter(null);

        int removed = 0;
        // Removing through the iterator avoids a ConcurrentModificationException that removing
        // from the list inside a for-each loop would raise.
        Iterator<BaseAirItem> iterator = pages.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getDashboardView() == view) {
                iterator.remove();
                removed++;
            }
        }

        pager.setAdapter(this);
        return removed;
    }

    void showAddAddress() {
        // Position and count are read before removal so the old page can be clamped against the
        // new list size.
        int currentPagerItem = pager.getCurrentItem();
        int totalPages = getCount();
        int removed = removeItems(DashboardView.OUTDOOR_VIEW);
        pages.add(breezometerItemNoAddress);
        notifyDataSetChanged();
        // Keeps the current page if it is still in range, otherwise jumps to the first newly added
        // page; for example current 3, total 4 and removed 2 gives 3 >= 2, so the pager goes to
        // index 2, while current 0 stays at 0.
        pager.setCurrentItem(currentPagerItem >= totalPages - removed ? totalPages - removed : currentPagerItem, false);
    }

    void startBreezometerLoading() {
        int currentPagerItem = pager.getCurrentItem();
        int totalPages = getCount();
        int removed = removeItems(DashboardView.OUTDOOR_VIEW);
        pages.add(breezometerItemLoader);
        notifyDataSetChanged();
        pager.setCurrentItem(currentPagerItem >= totalPages - removed ? totalPages - removed : currentPagerItem, false);
    }

    void manageBreezometerData(int previousValue, int currentValue) {
        int currentPagerItem = pager.getCurrentItem();
        int totalPages = getCount();
        int removed = removeItems(DashboardView.OUTDOOR_VIEW);
        pages.add(breezometerItemState);
        pages.add(breezometerItemForecast);
        // The state page gets only the current index, and the forecast page gets both values so it
        // can compare them.
        breezometerItemState.manageData(currentValue);
        breezometerItemForecast.manageData(previousValue, currentValue);
        notifyDataSetChanged();
        pager.setCurrentItem(currentPagerItem >= totalPages - removed ? totalPages - removed : currentPagerItem, false);
    }

    void manageBreezometerError(ErrorType errorType) {
        int currentPagerItem = pager.getCurrentItem();
        int totalPages = getCount();
        int removed = removeItems(DashboardView.OUTDOOR_VIEW);
        pages.add(breezometerItemError);
        // The error page is configured after it is added, then the pager is refreshed once for
        // both steps.
        breezometerItemError.manageError(errorType);
        notifyDataSetChanged();
        pager.setCurrentItem(currentPagerItem >= totalPages - removed ? totalPages - removed : currentPagerItem, false);
    }
}
