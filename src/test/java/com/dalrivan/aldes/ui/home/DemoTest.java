/*
 * Opens each page of Home's demo pager in ProductType order and checks the screen's class and two
 * values from the demo assets. One value is checked on the dashboard and the other after switching
 * to the history tab. Screens.demo swipes to the page whose title matches the type and taps it,
 * and settleUntil on the screen's texts then waits for each value.
 */
package com.dalrivan.aldes.ui.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.Screens;
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each page of Home's demo pager opens its product's screen, whose dashboard and history show the demo JSON
 * (src/main/assets indicators/ and stats/) that MockRetrofitClient serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DemoTest {

    /** Per page (ProductType order): the screen, a value from its indicators JSON and one from its stats JSON. */
    private static final String[][] DEMOS = {
            {"ui.tflow.TFlowActivity", "66 %", "1.17"},
            {"ui.inspirair.InspirAirActivity", "Quite good", "920"},
            {"ui.easyhome.EasyHomeActivity", "Quite good", "38"},
            {"ui.tone.TOneActivity", "21°C", "429"},
            {"ui.walter.WalterActivity", "55", "PM 2,5"}};

    private final Host host = new Host();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void eachDemoPageOpensItsScreenFedFromTheAssets() {
        Activity home = host.start(HomeActivity.class);
        home.findViewById(R.id.discoverDemoView).performClick();
        ViewPager pager = home.findViewById(R.id.homeDemoPager);
        // The pager must hold exactly one page per DEMOS row, and row i is paired with
        // ProductType.values()[i], so a new product type needs a new row here.
        assertEquals(DEMOS.length, pager.getAdapter().getCount());
        for (int i = 0; i < DEMOS.length; i++) {
            Activity screen = Screens.demo(host, home, ProductType.values()[i]);
            // The class names in DEMOS are relative to the app package.
            assertEquals("com.dalrivan.aldes." + DEMOS[i][0], screen.getClass().getName());
            String dashboard = DEMOS[i][1], history = DEMOS[i][2];
            host.settleUntil(() -> Host.texts(screen).contains(dashboard));

            BottomNavigationView tabs = screen.findViewById(R.id.navigation);
            // Screens that have a graph tab show their history there; the others use the
            // consumption tab.
            Screens.tab(host, screen, tabs.getMenu().findItem(R.id.action_graph) != null ? R.id.action_graph : R.id.action_consumption);
            host.settleUntil(() -> Host.texts(screen).contains(history));
        }
    }
}
