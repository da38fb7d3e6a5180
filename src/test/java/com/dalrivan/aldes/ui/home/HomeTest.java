/*
 * Logs in an account owning one product, then waits for Home's grid and for the outdoor-air
 * indicator stored through UserDao. It then adds a second product and drives a pull-to-refresh
 * gesture to reload the grid. The pull helper feeds the SwipeRefreshLayout touch events, checks
 * that the spinner is refreshing, and ends each child's running animation by reflection.
 * Assertions read the grid's adapter, its tiles and Host.texts.
 */
package com.dalrivan.aldes.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.daos.AddressDao;
import com.dalrivan.aldes.data.daos.UserDao;
import com.dalrivan.aldes.data.models.Address;
import com.dalrivan.aldes.data.models.product.Indicator;
import com.dalrivan.aldes.data.models.product.NewProduct;
import com.dalrivan.aldes.ui.Account;
import java.lang.reflect.Method;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home's grid from the account's products (ProductService), pull to refresh, the outdoor-air tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeTest {

    private final Host host = new Host();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void gridFromTheServerRefreshedByAPullWithTheOutdoorAirTile() throws Exception {
        Account user = new Account(host).product("AABBCC000001", "INSPIRAIR_HOME_S", "Living room");
        // The saved address's name, "Lyon", is expected on the outdoor-air tile right after its
        // title.
        new AddressDao().save(new Address("A1", "Lyon", "1 place Bellecour", 45.757, 4.832));

        Activity home = user.logIn();
        assertTrue(home instanceof HomeActivity);
        RecyclerView grid = home.findViewById(R.id.homeRecyclerView);
        // Waits for both the outdoor indicator in the stored user and two grid tiles: the
        // outdoor-air tile and the product.
        host.settleUntil(() -> outdoorIndicator() != null && grid.getChildCount() == 2);
        assertEquals(List.of("Profile", "Outdoor air", "Lyon", "Living room"), Host.texts(home));
        double outdoor = outdoorIndicator().getDoubleValue();
        // The outdoor indicator must lie between 0 and 100 inclusive.
        assertTrue(outdoor >= 0 && outdoor <= 100);
        ImageView tile = grid.getChildAt(0).findViewById(R.id.homeIndicatorImageView);
        // The drawable is identified by the resource it was created from, and it must not be the
        // outdoor error image.
        assertNotEquals(R.drawable.home_indicator_qae_error, shadowOf(tile.getDrawable()).getCreatedFromResId());

        // The second product is added after Home has loaded, so only a refresh can show it.
        user.product("AABBCC000002", "TFLOW_HOUSE", "Garage");
        SwipeRefreshLayout swipe = home.findViewById(R.id.homeSwipeToRefreshLayout);
        pull(swipe);
        host.settleUntil(() -> !swipe.isRefreshing());
        assertTrue(Host.texts(home).contains("Garage"));
        // Three adapter items: the outdoor-air tile and both products.
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    private static Indicator outdoorIndicator() {
        // Returns the first BREEZOMETER indicator among all home products of the stored user, or
        // null while none is stored.
        for (NewProduct p : new UserDao().getAppUser().getHomeProduct()) {
            for (Indicator i : p.getHomeIndicators()) {
                if (i.getType() == Indicator.IndicatorType.BREEZOMETER) return i;
            }
        }
        return null;
    }

    /**
     * A pull on the grid as the finger gives it. The spinner then animates to its place and the layout calls its
     * refresh listener when that animation ends, which a drawn frame delivers (View.onAnimationEnd); the host draws
     * no frames, so it ends the animation itself.
     */
    private void pull(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // The finger goes down 10 px from the top at mid-width, moves 60 px every 10 ms for ten
        // steps and lifts at 610 px, a 600 px drag.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 610, 0));
        assertTrue(swipe.isRefreshing());
        // onAnimationEnd is protected on View, so it is made accessible, and only children that
        // have an animation set get the call.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i).getAnimation() != null) end.invoke(swipe.getChildAt(i));
        }
    }
}
