package com.dalrivan.aldes.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType;

/** The user's gestures that several tests share: Home's tile of a product, a product type's page, a bottom tab, a row. */
public final class Screens {

    private Screens() {
    }

    /** Clicks the tile of the product named so on Home, once Home shows its products; the screen it opens. */
    public static Activity tile(Host host, Activity home, String name) {
        RecyclerView list = home.findViewById(R.id.homeRecyclerView);
        host.settleUntil(() -> list.getAdapter().getItemCount() > 1 && !list.hasPendingAdapterUpdates()
                && list.getChildCount() == list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.homeItemTitle);
            if (title != null && name.equals(title.getText().toString())) {
                list.getChildAt(i).findViewById(R.id.homeItemImage).performClick();
                Activity screen = host.next();
                assertNotNull(screen);
                return screen;
            }
        }
        throw new AssertionError("no tile " + name + " on Home: " + Host.texts(home));
    }

    /** The page of a pager of product types (Home's demo pager, the onboarding's) with this title, swiped to. */
    public static View page(ViewPager pager, String title) {
        for (int item = 0; item < pager.getAdapter().getCount(); item++) {
            pager.setCurrentItem(item, false);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (title.contentEquals(((TextView) page.findViewById(R.id.title)).getText())) return page;
            }
        }
        throw new AssertionError("no page " + title);
    }

    /** The page of Home's demo pager of that product type, tapped: the demo screen it opens. */
    public static Activity demo(Host host, Activity home, ProductType type) {
        page(home.findViewById(R.id.homeDemoPager), type.getTitle()).performClick();
        return host.next();
    }

    /** A tab of a product screen's bottom navigation, selected. */
    public static void tab(Host host, Activity screen, int id) {
        ((BottomNavigationView) screen.findViewById(R.id.navigation)).setSelectedItemId(id);
        host.settle();
    }

    /** A row of a list, laid out as the screen shows it. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
