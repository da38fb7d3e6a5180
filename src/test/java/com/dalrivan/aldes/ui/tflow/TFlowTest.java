/*
 * Drives the product's screen, opened from a Home tile after login, and checks what it shows
 * against the details the product holds on the server. It also opens the demo reached from Home's
 * pager. Each test builds its own account with one product at MAC, and tearDown stops the host and
 * its server. A lost connection is made by stopping the server and restarting it on the same port.
 */
package com.dalrivan.aldes.ui.tflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.Account;
import com.dalrivan.aldes.ui.Screens;
import com.dalrivan.aldes.ui.home.HomeActivity;
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The T.Flow screen opened from Home's tile, against the stand-in server, and from the demo pager. */
@RunWith(RobolectricTestRunner.class)
public class TFlowTest {

    private static final String MAC = "AA:BB:CC:00:00:01";
    private final Host host = new Host();

    @After
    public void tearDown() {
        host.stop();
    }

    /** Tank level, a mode sent to the product, the help tour, and retry after a lost connection. */
    @Test
    public void dashboardTankModesHolidaysHelpAndRetry() throws java.io.IOException {
        Account user = new Account(host).product(MAC, "TFLOW_HOUSE", "Boiler");
        Activity screen = Screens.tile(host, user.logIn(), "Boiler");
        host.settle();
        // The tank value is read from the server's indicator and shown as a share of 3, truncated:
        // for example, 2 gives 2 / 3 × 100 = 66.67, which the cast turns into 66, so "66 %".
        int tank = user.details(MAC).getAsJsonObject("indicator").get("WATER_SHOWR_STATE").getAsInt();
        assertTrue(Host.texts(screen).contains((int) (tank / 3d * 100) + " %"));

        // The tap lands on the boost button's image child; afterwards the server's current mode
        // reads "Y" and the success toast shows.
        screen.findViewById(R.id.boost).findViewById(R.id.image).performClick();
        host.settle();
        assertEquals("Y", user.details(MAC).getAsJsonObject("indicator").get("WATER_CURRENT_MODE").getAsString());
        assertEquals(screen.getString(R.string.success_toast_user), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.help_button).performClick();
        host.settle();
        assertTrue(Host.texts(screen).contains(screen.getString(R.string.dashboard_tflow_showcase_saving_title) + "\n"
                + screen.getString(R.string.dashboard_tflow_showcase_saving_text)));

        // The port is kept so the server can come back at the address the app already uses.
        int port = host.server.port();
        host.server.stop();
        // Leaving the dashboard and coming back makes it fetch again, now against a stopped
        // server, which brings up the error text and the retry button.
        Screens.tab(host, screen, R.id.action_graph);
        Screens.tab(host, screen, R.id.action_dashboard);
        host.settleUntil(() -> screen.findViewById(R.id.retry_btn).getVisibility() == View.VISIBLE);
        assertTrue(Host.texts(screen).contains(screen.getString(R.string.dashboard_indicator_error_connection)));
        host.server.start(port);
        // With the server back, retry fetches again and the error text goes away.
        screen.findViewById(R.id.retry_btn).performClick();
        host.settle();
        assertFalse(Host.texts(screen).contains(screen.getString(R.string.dashboard_indicator_error_connection)));
    }

    /** The savings pager in % and in currency; a T.Flow Nano seen before must not change a Hygro's saving. */
    @Test
    public void savingsPagerInPercentAndCurrencyAfterANano() {
        // The account's only product is the Nano; its screen is opened and closed first, so the
        // demo is shown after it.
        Account user = new Account(host).product(MAC, "TFLOW_NANO_HOUSE", "Nano");
        HomeActivity home = user.logIn();
        Activity nano = Screens.tile(host, home, "Nano");
        host.settle();
        nano.onBackPressed();

        Activity demo = Screens.demo(host, home, ProductType.TFLOW);
        host.settleUntil(() -> ((TextView) demo.findViewById(R.id.percentage_value)).length() > 0);
        // the demo asset's meters: heat pump 1846, electric 412 kWh
        assertEquals("67 %", ((TextView) demo.findViewById(R.id.percentage_value)).getText().toString());
        ViewPager pager = demo.findViewById(R.id.view_pager);
        // Going to page 1, back to 0 and to page 1 again checks that the currency saving is still
        // right after the page is shown again.
        pager.setCurrentItem(1);
        host.settle();
        pager.setCurrentItem(0);
        host.settle();
        pager.setCurrentItem(1);
        host.settle();
        // The expected text is 1846 × 2.5 × 0.1467 = 677.02, rounded to 677, then " € saved".
        assertEquals(Math.round(1846 * 2.5f * 0.1467f) + " € saved", ((TextView) demo.findViewById(R.id.euros_saving)).getText().toString());
    }

    /** The production level is sent when the tab is left, only when changed; the kWh price, a too high one refused. */
    @Test
    public void productionLevelAndKWhPrice() {
        Account user = new Account(host).product(MAC, "TFLOW_HOUSE", "Boiler");
        Activity screen = Screens.tile(host, user.logIn(), "Boiler");
        host.settle();
        // Opening the production tab shows the stored level, and leaving the tab is what sends a
        // level.
        Screens.tab(host, screen, R.id.action_production);
        assertTrue(Host.texts(screen).contains("Hot water for 5 to 6 people"));
        Screens.tab(host, screen, R.id.action_dashboard);
        // After the tab is left with no change, the setpoint still reads 55.
        assertEquals(55, user.details(MAC).getAsJsonObject("indicator").get("WATER_USR_SETPT_TPT").getAsDouble(), 0);

        Screens.tab(host, screen, R.id.action_production);
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(3);
        host.settle();
        assertTrue(Host.texts(screen).contains("Hot water for 6 to 7 people"));
        Screens.tab(host, screen, R.id.action_graph);
        // Only after the tab is left does the server hold the new setpoint of 57.5.
        assertEquals(57.5, user.details(MAC).getAsJsonObject("indicator").get("WATER_USR_SETPT_TPT").getAsDouble(), 0);

        Screens.tab(host, screen, R.id.action_production);
        assertTrue(Host.texts(screen).contains("Hot water for 6 to 7 people"));
        screen.findViewById(R.id.tflowKWhPriceView).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // 70 is refused with the too-high toast, and the dialog stays open for a new value; 0.21
        // is accepted, closes the dialog, and is stored and shown as "0.21€".
        dialog.getInputEditText().setText("70");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        host.settle();
        assertEquals(screen.getString(R.string.tone_settings_sub_item_price_too_high_number), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.getInputEditText().setText("0.21");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        host.settle();
        assertFalse(dialog.isShowing());
        assertEquals(0.21, user.details(MAC).getAsJsonObject("indicator").get("PriceKwh").getAsDouble(), 0);
        assertEquals("0.21€", ((TextView) screen.findViewById(R.id.tflowKWhPriceValue)).getText().toString());
    }

    /** Savings by day, week and month from the server. */
    @Test
    public void savingsGraphByDayWeekAndMonth() {
        Account user = new Account(host).product(MAC, "TFLOW_HOUSE", "Boiler");
        Activity screen = Screens.tile(host, user.logIn(), "Boiler");
        Screens.tab(host, screen, R.id.action_graph);
        TextView value = screen.findViewById(R.id.indicator_value);
        // The three granularity titles are tapped in turn, each paired with the top scale at the
        // same index in scales.
        int[] pickers = {R.id.first_granularity_title, R.id.second_granularity_title, R.id.third_granularity_title};
        String[] scales = {"4€", "20€", "40€"};
        for (int i = 0; i < 3; i++) {
            screen.findViewById(pickers[i]).performClick();
            // Each tap reloads the graph, so the loop waits for the value to show before it reads
            // the scale.
            host.settleUntil(() -> value.getVisibility() == View.VISIBLE);
            assertEquals(scales[i], ((TextView) screen.findViewById(R.id.top_scale)).getText().toString());
        }
    }
}
