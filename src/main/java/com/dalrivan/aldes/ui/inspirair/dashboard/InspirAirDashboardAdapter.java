/*
 * Drives a ViewPager whose pages are themselves views: an indoor section at the front of the list
 * and an outdoor section after it. Each start, manage or show method replaces one section with a
 * new state (loader, data, error, no address or masters) by removing every page of that section's
 * DashboardView and adding the new pages. It then moves the pager so the user stays in the same
 * section. Clicks from the error, no-address and masters pages come back here and go on to the
 * listener set through setOnDashboardItemClickListener.
 */
package com.dalrivan.aldes.ui.inspirair.dashboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dalrivan.aldes.base.BaseAirItem;
import com.dalrivan.aldes.base.DashboardView;
import com.dalrivan.aldes.data.daos.NewProductDao;
import com.dalrivan.aldes.data.models.product.NewProduct;
import com.dalrivan.aldes.ui.breezometer.dashboard.items.BreezometerItemError;
import com.dalrivan.aldes.ui.breezometer.dashboard.items.BreezometerItemForecast;
import com.dalrivan.aldes.ui.breezometer.dashboard.items.BreezometerItemLoader;
import com.dalrivan.aldes.ui.breezometer.dashboard.items.BreezometerItemNoAddress;
import com.dalrivan.aldes.ui.breezometer.dashboard.items.BreezometerItemState;
import com.dalrivan.aldes.ui.inspirair.dashboard.pages.ItemIndoorDeeFly;
import com.dalrivan.aldes.ui.inspirair.dashboard.pages.ItemIndoorError;
import com.dalrivan.aldes.ui.inspirair.dashboard.pages.ItemIndoorLoader;
import com.dalrivan.aldes.ui.inspirair.dashboard.pages.ItemIndoorMasters;
import com.dalrivan.aldes.ui.inspirair.dashboard.pages.ItemIndoorState;
import com.dalrivan.aldes.ui.inspirair.dashboard.pages.ItemIndoorTrend;
import com.dalrivan.aldes.utils.ErrorType;
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductModel;
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InspirAirDashboardAdapter extends PagerAdapter
        implements BaseAirItem.OnItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * Ordered page list backing the pager; each state page is created once in the constructor and
     * re-added whenever its state is shown again.
     */
    private List<BaseAirItem> pages = new ArrayList<>();
    private BaseAirItem.OnItemClickListener onItemClickListener;
    private OnViewChangeListener onViewChangeListener;
    /**
     * Set once from the current product's model; when true, the loading and data methods leave the
     * indoor section alone.
     */
    private Boolean isProductDeeFly = false;
    private ViewPager pager;

    private BreezometerItemState breezometerItemState;
    private BreezometerItemForecast breezometerItemForecast;
    private BreezometerItemLoader breezometerItemLoader;
    private BreezometerItemError breezometerItemError;
    private BreezometerItemNoAddress breezometerItemNoAddress;

    private ItemIndoorState itemIndoorState;
    private ItemIndoorTrend itemIndoorTrend;
    private ItemIndoorLoader itemIndoorLoader;
    private ItemIndoorError itemIndoorError;
    private ItemIndoorMasters itemIndoorMasters;

    public InspirAirDashboardAdapter(Context context, ViewPager pager) {

        this.pager = pager;

        // Keeps up to four pages on each side of the current one attached instead of rebuilding
        // them while paging.
        this.pager.setOffscreenPageLimit(4);

        NewProduct currentProduct = new NewProductDao().getCurrentProduct(context);
        isProductDeeFly = currentProduct.getModel() == ProductModel.DEE_FLY_CUBE;

        breezometerItemState = new BreezometerItemState(context);
        breezometerItemForecast = new BreezometerItemForecast(context);
        breezometerItemLoader = new BreezometerItemLoader(context);
        breezometerItemError = new BreezometerItemError(context);
        breezometerItemError.setOnDashboardItemClickListener(this);
        breezometerItemNoAddress = new BreezometerItemNoAddress(context);
        breezometerItemNoAddress.setOnDashboardItemClickListener(this);

        itemIndoorState = new ItemIndoorState(context);
        itemIndoorTrend = new ItemIndoorTrend(context);
        itemIndoorLoader = new ItemIndoorLoader(context);
        itemIndoorError = new ItemIndoorError(context);
        itemIndoorError.setOnDashboardItemClickListener(this);
        itemIndoorMasters = new ItemIndoorMasters(context);
        itemIndoorMasters.setOnDashboardItemClickListener(this);

        // The list starts with one indoor page followed by the outdoor loader, and the adapter is
        // attached only after both are in.
        if (!isProductDeeFly)
            pages.add(itemIndoorLoader);
        else
            pages.add(new ItemIndoorDeeFly(context));
        pages.add(breezometerItemLoader);

        this.pager.setAdapter(this);
        this.pager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        if (onViewChangeListener != null)
            onViewChangeListener.onViewChanged(pages.get(position).getDashboardView());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages dropped from the list answer POSITION_NONE, which makes notifyDataSetChanged take
        // them out of the pager; pages that stay report their new index.
        int index = pages.indexOf(object);

        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page view goes into the container and the same object is returned as its key, which
        // is why isViewFromObject compares by identity.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setOnViewChangeListener(OnViewChangeListener onViewChangeListener) {
        this.onViewChangeListener = onViewChangeListener;
    }

    public void setOnDashboardItemClickListener(BaseAirItem.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private int removeItems(DashboardView dashboardView) {
        // The adapter is detached while pages are removed and attached again afterwards.
        // Re-attaching puts the pager back on its first page, which is why every caller reads
        // getCurrentItem before calling this.
        pager.setAdapter(null);
        int count = 0;
        Iterator<BaseAirItem> iter = pages.iterator();
        while (iter.hasNext()) {
            // Compares the DashboardView value by identity and returns how many pages of that
            // section were taken out, 0 if none.
            if (iter.next().getDashboardView() == dashboardView) {
                iter.remove();
                count++;
            }
        }
        pager.setAdapter(this);
        return count;
    }

    public void showAddAddress() {
        // Count and position are read before removal; the outdoor section sits after the indoor
        // one, so index pageCount minus removed is where the new page lands.
        int current = pager.getCurrentItem();
        int pageCount = getCount();
        int removed = removeItems(DashboardView.OUTDOOR_VIEW);
        pages.add(breezometerItemNoAddress);
        notifyDataSetChanged();
        // A user on an outdoor page lands on the new one, otherwise the pager stays put. With four
        // pages, two outdoor pages removed and current 3, it moves to 2; with current 1 it stays
        // on 1.
        pager.setCurrentItem(current >= pageCount - removed ? pageCount - removed : current, false);
    }

    public void startBreezometerLoading() {
        int current = pager.getCurrentItem();
        int pageCount = getCount();
        int removed = removeItems(DashboardView.OUTDOOR_VIEW);
        pages.add(breezometerItemLoader);
        notifyDataSetChanged();
        pager.setCurrentItem(current >= pageCount - removed ? pageCount - removed : current, false);
    }

    public void manageBreezometerData(int score, int aqiValue) {
        int current = pager.getCurrentItem();
        int pageCount = getCount();
        int removed = removeItems(DashboardView.OUTDOOR_VIEW);
        // Both data pages are appended with the state page first, and a user who was on an outdoor
        // page is taken to the state page.
        pages.add(breezometerItemState);
        pages.add(breezometerItemForecast);
        breezometerItemState.manageData(aqiValue);
        breezometerItemForecast.manageData(score, aqiValue);
        notifyDataSetChanged();
        // The condition is written the other way round, but it picks the same index as the other
        // outdoor methods.
        pager.setCurrentItem(current < pageCount - removed ? current : pageCount - removed, false);
    }

    public void manageBreezometerError(ErrorType errorType) {
        int current = pager.getCurrentItem();
        int pageCount = getCount();
        int removed = removeItems(DashboardView.OUTDOOR_VIEW);
        pages.add(breezometerItemError);
        breezometerItemError.manageError(errorType);
        notifyDataSetChanged();
        pager.setCurrentItem(current >= pageCount - removed ? pageCount - removed : current, false);
    }

    public void startIndoorQualityLoading() {
        // DeeFly products keep their own indoor page, so no loader is shown for them.
        if (isProductDeeFly)
            return;

        int current = pager.getCurrentItem();
        int removed = removeItems(DashboardView.INDOOR_VIEW);
        pages.add(0, itemIndoorLoader);
        notifyDataSetChanged();
        // Outdoor positions shift by the one new page minus the removed ones. With pages indoor
        // state, trend and outdoor loader and current 2, removing 2 and adding 1 gives index 1,
        // still the outdoor loader; a user on any indoor page goes to 0.
        pager.setCurrentItem(current < removed ? 0 : current - removed + 1, false);
    }

    public void manageIndoorQualityData(int indoor, int indoorValue, ProductType productType) {
        if (isProductDeeFly)
            return;

        int current = pager.getCurrentItem();
        int removed = removeItems(DashboardView.INDOOR_VIEW);
        pages.add(0, itemIndoorState);
        pages.add(1, itemIndoorTrend);
        itemIndoorState.manageData(indoorValue, productType);
        itemIndoorTrend.manageData(indoor, indoorValue);
        notifyDataSetChanged();
        // Two pages are added, hence plus 2. From indoor loader plus two outdoor pages with
        // current 2, one page is removed and the pager moves to 3, the same forecast page.
        pager.setCurrentItem(current < removed ? 0 : current - removed + 2, false);
    }

    public void manageIndoorQualityError(ErrorType errorType) {
        // For DeeFly products a probe error is shown as a no-data error, and unlike loading and
        // data, this method also runs for DeeFly products.
        if (isProductDeeFly && errorType == ErrorType.PROBE)
            errorType = ErrorType.NO_DATA;
        int current = pager.getCurrentItem();
        int removed = removeItems(DashboardView.INDOOR_VIEW);
        pages.add(0, itemIndoorError);
        itemIndoorError.manageError(errorType);
        notifyDataSetChanged();
        pager.setCurrentItem(current < removed ? 0 : current - removed + 1, false);
    }

    /**
     * The masters page replaces the indoor section for every product model, with the same
     * single-page position shift as loading.
     */
    public void manageIndoorQualityMasters(RealmList<String> masters) {
        int current = pager.getCurrentItem();
        int removed = removeItems(DashboardView.INDOOR_VIEW);
        pages.add(0, itemIndoorMasters);
        itemIndoorMasters.manageMasters(masters);
        notifyDataSetChanged();
        pager.setCurrentItem(current < removed ? 0 : current - removed + 1, false);
    }

    @Override
    public void onAddressClicked() {
        // Click forwards do nothing when no listener has been set.
        if (this.onItemClickListener != null) {
            this.onItemClickListener.onAddressClicked();
        }
    }

    @Override
    public void onRetryButtonClicked() {
        if (this.onItemClickListener != null) {
            this.onItemClickListener.onRetryButtonClicked();
        }
    }

    @Override
    public void onMasterClicked(NewProduct product) {
        if (this.onItemClickListener != null) {
            this.onItemClickListener.onMasterClicked(product);
        }
    }

    /**
     * Receives the DashboardView of each newly selected page.
     */
    public interface OnViewChangeListener {
        void onViewChanged(DashboardView newView);
    }
}
