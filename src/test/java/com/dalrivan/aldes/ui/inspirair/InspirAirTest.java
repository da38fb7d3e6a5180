/*
 * Tests the InspirAir and EasyHome screens that open from Home's tiles, checking what they show
 * against the account's product details and statistics on the server. state() turns a reading into
 * the expected text for the indoor state, page() finds a ViewPager page by its message, stats()
 * fetches a month of statistics, and click() and tap() press the screens' buttons. Each test first
 * sets up products and links through Account, logs in, and opens a tile through Screens. It then
 * checks the texts on screen, the toasts, and the values the server stored after a command.
 */
package com.dalrivan.aldes.ui.inspirair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrivan.aldes.utils.CalendarHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.Account;
import com.dalrivan.aldes.ui.Screens;
import com.dalrivan.aldes.ui.easyhome.EasyHomeActivity;
import com.dalrivan.aldes.ui.home.HomeActivity;
import com.dalrivan.aldes.ui.walter.WalterActivity;
import com.dalrivan.aldes.utils.SharedPrefUtils;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The InspirAir and EasyHome screens opened from Home's tiles, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class InspirAirTest {

    /**
     * These MAC addresses key the three products, both in Account and in the server paths built
     * from PRODUCTS.
     */
    private static final String VENT = "AA:00:00:00:00:01", WALTER = "AA:00:00:00:00:02", EASY = "AA:00:00:00:00:03";
    /**
     * This is the relative path for one product's endpoints. The MAC and a sub-path such as
     * "/links/" or "/statistics/" are appended to it.
     */
    private static final String PRODUCTS = "aldesoc/v3/users/me/products/";
    private final Host host = new Host();

    @After
    public void tearDown() {
        host.stop();
    }

    private static void click(Activity screen, int button) {
        // The mode buttons are compound views, and the click goes to their inner view with the id
        // R.id.image.
        screen.findViewById(button).findViewById(R.id.image).performClick();
    }

    /** The text of the indoor state (InspirAir: CO2 ppm, EasyHome: index 0-100). */
    private static int state(boolean inspirAir, float value) {
        // Three limits split the readings into four texts. The loop stops at the first limit the
        // value is below. For example, 900 ppm passes 800 and stops at 1000, which gives i = 1 and
        // quite_good. An index of 80 passes all three EasyHome limits, which gives i = 3 and bad.
        float[] limits = inspirAir ? new float[] {800, 1000, 1400} : new float[] {25, 50, 75};
        int[] texts = {R.string.dashboard_inspirair_state_enjoy, R.string.dashboard_inspirair_state_quite_good,
                R.string.dashboard_inspirair_state_need_air, R.string.dashboard_inspirair_state_bad};
        int i = 0;
        while (i < 3 && value >= limits[i]) i++;
        return texts[i];
    }

    /** Indoor state and trend of an InspirAir and an EasyHome, and their modes sent to the products. */
    @Test
    public void dashboardsIndoorStateTrendAndModes() {
        Account user = new Account(host).product(VENT, "INSPIRAIR_HOME_S", "Vent").product(EASY, "EASY_HOME_CONNECT", "Easy");
        HomeActivity home = user.logIn();
        Activity vent = Screens.tile(host, home, "Vent");
        host.settle();
        // The expected state comes from the server's own reading, so the test holds for any value
        // the server returns.
        JsonObject co2 = user.details(VENT).getAsJsonObject("indicator").getAsJsonObject("AIR_CO2_VMC");
        assertTrue(Host.texts(vent).contains(vent.getString(state(true, co2.get("actualValue").getAsFloat()))));
        ViewPager pager = vent.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        host.settle();
        ImageView trend = page(vent, R.string.dashboard_inspirair_indicator_trend_title).findViewById(R.id.indoorIndicatorImage);
        // The trend image is expected to be the increase icon only when the current value is above
        // the previous one. If the two values are equal, the decrease icon is expected.
        assertEquals(co2.get("actualValue").getAsFloat() > co2.get("previousValue").getAsFloat() ? R.drawable.ic_qai_increase : R.drawable.ic_qai_decrease,
                shadowOf(trend.getDrawable()).getCreatedFromResId());
        click(vent, R.id.boost);
        host.settle();
        // After the boost, the server's stored mode must read "Y", which shows that the command
        // reached the product and not only the screen.
        assertEquals("Y", user.details(VENT).getAsJsonObject("indicator").get("AIR_CURRENT_MODE").getAsString());
        assertEquals(vent.getString(R.string.success_toast_user), ShadowToast.getTextOfLatestToast());
        // Going back returns to Home, so the next tile can be opened from the same home activity.
        vent.onBackPressed();

        Activity easy = Screens.tile(host, home, "Easy");
        assertTrue(easy instanceof EasyHomeActivity);
        host.settle();
        float qai = user.details(EASY).getAsJsonObject("indicator").getAsJsonObject("Qai").get("actualValue").getAsFloat();
        assertTrue(Host.texts(easy).contains(easy.getString(state(false, qai))));
        click(easy, R.id.guest);
        host.settle();
        // The guest button is expected to set the EasyHome mode to "X" on the server.
        assertEquals("X", user.details(EASY).getAsJsonObject("indicator").get("EASYHOME_CURRENT_MODE").getAsString());
    }

    /** The pager's page showing this indoor message (the pager's children are not in page order). */
    private static View page(Activity screen, int message) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Every child is checked, because the page can hold the wanted string either in its
        // message or in its error text.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView text = pager.getChildAt(i).findViewById(R.id.indoorIndicatorMessage);
            TextView error = pager.getChildAt(i).findViewById(R.id.indoorIndicatorError);
            String wanted = screen.getString(message);
            if (text != null && (wanted.contentEquals(text.getText()) || wanted.contentEquals(error.getText()))) return pager.getChildAt(i);
        }
        // The assertion message names the missing string, so a failure shows which page was not
        // found.
        throw new AssertionError("no page " + screen.getString(message));
    }

    private static void tap(View view) {
        // A DOWN event and an UP event 50 ms apart at (5, 5) go through the view's touch handling.
        // performClick would call the click listener directly.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** An InspirAir whose probe gives no reading, controlled by a Walter: masters page, banner, refused mode; then the probe error. */
    @Test
    public void controlledByAWalterThenProbeError() {
        Account user = new Account(host).product(VENT, "INSPIRAIR_HOME_S", "Vent").product(WALTER, "OQAI", "Walter");
        // The Walter is linked to the InspirAir and a cloud controller is added before logging in,
        // so the screen shows the controlled state when it first loads.
        user.call("POST", PRODUCTS + WALTER + "/links/" + VENT, "{}");
        user.call("POST", PRODUCTS + VENT + "/cloudcontrollers", "{}");
        // The probe is set to give no reading. The error for this only shows at the end, once the
        // cloud controller is removed.
        host.server.probe(VENT, false);
        HomeActivity home = user.logIn();
        Activity vent = Screens.tile(host, home, "Vent");
        host.settle();
        assertTrue(Host.texts(vent).contains(vent.getString(R.string.master_controlled_by_product)));
        assertTrue(Host.texts(vent).contains(vent.getString(R.string.dashboard_inspirair_cloud_controlled)));

        // Tapping the banner opens the WalterActivity and sets the Walter as the current product
        // in shared preferences. Going back sets the InspirAir as current again, and the check
        // reads this through the walter activity's context.
        tap(vent.findViewById(R.id.cloud_connected_view));
        Activity walter = host.next();
        assertTrue(walter instanceof WalterActivity);
        assertEquals(WALTER, SharedPrefUtils.getCurrentProduct(walter));
        walter.onBackPressed();
        assertEquals(VENT, SharedPrefUtils.getCurrentProduct(walter));
        host.settle();

        click(vent, R.id.boost);
        host.settle();
        assertEquals(vent.getString(R.string.dashboard_command_refused), ShadowToast.getTextOfLatestToast());
        // The refused command leaves the server's mode at "V", the value it had before the boost.
        assertEquals("V", user.details(VENT).getAsJsonObject("indicator").get("AIR_CURRENT_MODE").getAsString());

        page(vent, R.string.master_controlled_by_product).findViewById(R.id.indoorIndicatorImage).performClick();
        assertTrue(host.next() instanceof WalterActivity);

        // Removing the cloud controller and opening the tile from a new Home makes the screen load
        // its state again. It now shows the probe error instead of the cloud banner.
        user.call("DELETE", PRODUCTS + VENT + "/cloudcontrollers", null);
        Activity again = Screens.tile(host, host.start(HomeActivity.class), "Vent");
        host.settle();
        assertTrue(Host.texts(again).contains(again.getString(R.string.dashboard_inspirair_indicator_error_probe)));
        assertFalse(Host.texts(again).contains(again.getString(R.string.dashboard_inspirair_cloud_controlled)));
    }

    /** The server's statistics of the last month by this granularity. */
    private static JsonArray stats(Account user, String mac, String granularity) {
        // The range starts one month back from now and ends now, and both dates are formatted with
        // the app's own CalendarHelper.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -1);
        // The response's "statArray" holds one object per period. The test reads the field named
        // for each product type from these objects.
        return new JsonParser().parse(user.call("GET", PRODUCTS + mac + "/statistics/" + CalendarHelper.getFormattedStringForAPI(from)
                + "/" + CalendarHelper.getFormattedStringForAPI(Calendar.getInstance()) + "/" + granularity, null))
                .getAsJsonObject().getAsJsonArray("statArray");
    }

    /** The InspirAir graph (CO2) and the EasyHome graph (index) by hour, day and week. */
    @Test
    public void graphsByHourDayAndWeek() {
        Account user = new Account(host).product(VENT, "INSPIRAIR_HOME_S", "Vent").product(EASY, "EASY_HOME_CONNECT", "Easy");
        HomeActivity home = user.logIn();
        // Each row gives the tile name, the MAC, and the statistics field that the graph shows.
        String[][] products = {{"Vent", VENT, "co2_vmc"}, {"Easy", EASY, "qaiIndice"}};
        int[] pickers = {R.id.first_granularity_title, R.id.second_granularity_title, R.id.third_granularity_title};
        String[] granularities = {"hour", "day", "week"};
        for (String[] product : products) {
            Activity screen = Screens.tile(host, home, product[0]);
            Screens.tab(host, screen, R.id.action_graph);
            TextView value = screen.findViewById(R.id.indicator_value);
            for (int i = 0; i < 3; i++) {
                screen.findViewById(pickers[i]).performClick();
                // Picking a granularity loads its data before the value appears, so the check
                // waits until the value is visible.
                host.settleUntil(() -> value.getVisibility() == View.VISIBLE);
                // the newest value is shown, rounded
                List<String> values = new ArrayList<>();
                for (JsonElement e : stats(user, product[1], granularities[i])) {
                    // Values are formatted with "%.0f" in the default locale, the same way the
                    // screen shows them, so 812.6 becomes "813".
                    values.add(String.format(Locale.getDefault(), "%.0f", e.getAsJsonObject().get(product[2]).getAsFloat()));
                }
                // The screen is expected to show the last element of the server's array.
                assertEquals(values.get(values.size() - 1), value.getText().toString());
            }
            screen.onBackPressed();
        }
    }

    /** The weekly air program edited on the wheel for two days and uploaded to the InspirAir. */
    @Test
    public void weeklyProgramEditedAndUploaded() {
        Account user = new Account(host).product(VENT, "INSPIRAIR_HOME_S", "Vent");
        Activity screen = Screens.tile(host, user.logIn(), "Vent");
        Screens.tab(host, screen, R.id.action_program);
        // The edit button first opens a menu dialog, and its first row is chosen to start editing.
        screen.findViewById(R.id.edit_button).performClick();
        host.settle();
        RecyclerView menu = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        menu.getChildAt(0).findViewById(R.id.clickable_view).performClick();
        host.settle();
        // today's day is shown and stays selected; the next day is added, then 08:00 and 09:00 set to guests
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7, next = (today + 1) % 7;
        int[] days = {R.id.monday_button, R.id.tuesday_button, R.id.wednesday_button, R.id.thursday_button,
                R.id.friday_button, R.id.saturday_button, R.id.sunday_button};
        screen.findViewById(days[next]).performClick();
        screen.findViewById(R.id.button_9).performClick();
        screen.findViewById(R.id.button_10).performClick();
        screen.findViewById(R.id.guests_mode).performClick();
        // Pressing the edit button a second time sends the program, which the success toast
        // confirms.
        screen.findViewById(R.id.edit_button).performClick();
        host.settle();
        assertEquals(screen.getString(R.string.success_toast_user), ShadowToast.getTextOfLatestToast());

        int guests = 0;
        for (JsonElement c : user.details(VENT).getAsJsonArray("week_planning")) {
            String command = c.getAsJsonObject().get("command").getAsString();
            // In each command, the first character is the hour as a base-36 digit (so 'a' is 10),
            // the second is the day index, and the third is the mode.
            int hour = Character.digit(command.charAt(0), 36), day = command.charAt(1) - '0';
            boolean set = (hour == 8 || hour == 9) && (day == today || day == next);
            // Every slot is checked: it must be 'X' in the four edited slots and 'Z' in all
            // others.
            assertEquals(command, set ? 'X' : 'Z', command.charAt(2));
            if (set) guests++;
        }
        // Two hours on two days make four slots, which also shows that no hour or day was counted
        // twice.
        assertEquals(4, guests);
    }
}
