/*
 * Robolectric tests of WalterActivity on a fixed screen size. The screen is opened either from
 * Home's tile after a real login or, in one test, from Home's demo entry. They cover the
 * dashboard, the pollutant information pages, the graph at day, week and month with a retry after
 * the server stops, settings, and linking InspirAIRs to the Walter. Settings and links are checked
 * in two places: in Realm through NewProductDao, and on the server through the user field's
 * details and products. openWalter sets that field, so serverIndicator and serverSlaves only work
 * after it. Between an action and its assertion, each test lets host settle.
 */
package com.dalrivan.aldes.ui.walter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.Account;
import com.dalrivan.aldes.ui.Screens;
import com.dalrivan.aldes.data.daos.NewProductDao;
import com.dalrivan.aldes.data.models.product.NewProduct;
import com.dalrivan.aldes.data.models.product.Setting.SettingType;
import com.dalrivan.aldes.data.models.product.indicators.WalterIndicator;
import com.dalrivan.aldes.ui.home.HomeActivity;
import com.dalrivan.aldes.ui.walter.dashboard.WalterDashboardFragment;
import com.dalrivan.aldes.ui.walter.dashboard.indicator.WalterPollutantView;
import com.dalrivan.aldes.ui.walter.information.WalterInformationParameters;
import com.dalrivan.aldes.ui.walter.information.WalterInformationPollutantsFragment;
import com.dalrivan.aldes.utils.transition.DetailsTransition;
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Walter screen, opened from Home as Home opens it, against the stand-in server and in demo mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WalterTest {

    /**
     * The same MAC strings key both the server's products and the NewProductDao lookups.
     */
    private static final String WALTER = "AC:CF:23:00:00:01", AIR = "AC:CF:23:00:00:02", KITCHEN = "AC:CF:23:00:00:03";

    private final Host host = new Host();
    /**
     * The Account is set by openWalter; it stays null in the demo test.
     */
    private Account user;

    @After
    public void tearDown() {
        host.stop();
    }

    // ---- set-up through the server's own routes, then the app's own login and Home

    /** An account with a Walter ("Bedroom") and two InspirAIRs ("Living room", "Kitchen"), logged in through LoginActivity; taps the Walter's tile on Home. */
    private WalterActivity openWalter() {
        // All three products are registered on the server before login, so Home receives them with
        // the account.
        user = new Account(host).product(WALTER, "OQAI", "Bedroom").product(AIR, "INSPIRAIR_HOME_S", "Living room")
                .product(KITCHEN, "INSPIRAIR_HOME_S", "Kitchen");
        Activity home = user.logIn();
        // Kitchen is the last product registered. Waiting until Realm holds it means the later
        // link dialogs can list both InspirAIRs.
        host.settleUntil(() -> new NewProductDao().getProduct(KITCHEN) != null);
        Activity screen = Screens.tile(host, home, "Bedroom");
        // The message is the opened activity, so a failure names what opened instead.
        assertTrue(String.valueOf(screen), screen instanceof WalterActivity);
        return (WalterActivity) screen;
    }

    private JsonObject serverIndicator() {
        // Returns the Walter's indicator as the server holds it. The settings test reads what the
        // app sent from here.
        return user.details(WALTER).getAsJsonObject("indicator");
    }

    private JsonElement serverSlaves() {
        // Scans the account's products for the one whose modem is the Walter and returns its
        // slaves array, or null if it is absent.
        for (JsonElement p : user.products()) {
            if (p.getAsJsonObject().get("modem").getAsString().equals(WALTER)) return p.getAsJsonObject().get("slaves");
        }
        return null;
    }

    // ---- what the user does on the screen

    private void showsGraphValue(WalterActivity walter) {
        // The graph's value view turning visible is taken as the sign that a graph load finished.
        // Tests call this after every tab or granularity change.
        host.settleUntil(() -> walter.findViewById(R.id.indicatorWalterGraphValue).getVisibility() == View.VISIBLE);
    }

    private static int entries(WalterActivity walter) {
        // Counts the entries of the top chart's data. Call it only after showsGraphValue, while
        // the chart has data.
        return ((LineChart) walter.findViewById(R.id.top_chart)).getData().getEntryCount();
    }

    private static MaterialDialog dialog() {
        // Casts the latest dialog, so it is only valid right after an action that opens a
        // MaterialDialog. The time picker is read separately for that reason.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void pick(MaterialDialog d, int position) {
        // The position is the row's index in the dialog's list, as Screens.row reads it.
        Screens.row(d.getRecyclerView(), position).performClick();
    }

    private static Fragment shown(WalterActivity walter) {
        return walter.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth-first, adding a parent's transition name before its children's.
     */
    private static void transitionNames(View view, List<String> out) {
        if (view.getTransitionName() != null) out.add(view.getTransitionName());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) transitionNames(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void dashboardShowsTheIndexThePollutantsAndTheRecommendation() {
        WalterActivity walter = openWalter();
        // A non-empty recommendation shows that the dashboard has received the details.
        host.settleUntil(() -> text(walter, R.id.walterDashboardRecommendation).length() > 0);
        JsonObject server = serverIndicator();

        List<String> texts = Host.texts(walter);
        assertTrue(texts.containsAll(List.of("Bedroom", "PM2.5", "COV", "CO2", "H2O", "Dashboard", "History", "Settings")));
        double index = ((WalterDashboardFragment) shown(walter)).getIndicator().getQaiIndex().getValue();
        // The index shown must be within 1 of the server's currentValue.
        assertEquals(server.getAsJsonObject("qaiIndex").get("currentValue").getAsDouble(), index, 1);
        // The bottom value is the index rounded to a whole number, for example 37.6 shown as 38.
        assertEquals(String.valueOf(Math.round(index)), text(walter, R.id.indicatorBottomValue));
        // Recommendation bands: below 25 good, below 50 quite good, below 75 need air, otherwise
        // ouch. For example 49.9 falls in quite good and 50 in need air.
        int band = index < 25 ? R.string.dashboard_walter_recommendation_good : index < 50 ? R.string.dashboard_walter_recommendation_quite_good
                : index < 75 ? R.string.dashboard_walter_recommendation_need_air : R.string.dashboard_walter_recommendation_ouch;
        assertEquals(walter.getString(band), text(walter, R.id.walterDashboardRecommendation));
        // Keys and views pair by index. The server's cov key goes with the VOC view, and each
        // pollutant must be within 1 of its currentValue.
        String[] keys = {"pm25", "cov", "co2", "h2o"};
        int[] views = {R.id.pm25PollutantView, R.id.vocPollutantView, R.id.co2PollutantView, R.id.h2oPollutantView};
        for (int i = 0; i < 4; i++) {
            double value = ((WalterPollutantView) walter.findViewById(views[i])).getPollutant().getValue();
            assertEquals(keys[i], server.getAsJsonObject(keys[i]).get("currentValue").getAsDouble(), value, 1);
        }
        // the details also brought the Walter's settings into Realm
        assertEquals(Boolean.TRUE, new NewProductDao().getProduct(WALTER).setting(SettingType.ALERT_MODE).getBoolValue());
    }

    @Test
    public void pollutantInformationFromTheDashboardAndFromTheGraph() {
        WalterActivity walter = openWalter();
        host.settleUntil(() -> text(walter, R.id.walterDashboardRecommendation).length() > 0);
        // Clicking the CO2 pollutant opens the information pager on CO2, the page at index 2.
        walter.findViewById(R.id.co2PollutantView).findViewById(R.id.pollutantViewRoot).performClick();
        host.settle();
        ViewPager pager = walter.findViewById(R.id.informationQaiPollutantViewPager);
        // CO2 is the third of the four pollutants, so its page is index 2.
        assertEquals(2, pager.getCurrentItem());
        List<String> texts = Host.texts(walter);
        assertTrue(texts.toString(), texts.containsAll(List.of("ppm", "From 400", "To 800", "From 1400", "To 5000",
                walter.getString(R.string.walter_pollutant_did_you_know_co2))));
        // humidity is bad both ways: its legend rings the good band
        pager.setCurrentItem(3, false);
        // The pager was switched without animation, so settling is enough to show the humidity
        // page's texts.
        host.settle();
        assertTrue(Host.texts(walter).toString(), Host.texts(walter).containsAll(List.of("40 – 60", "30 – 40", "60 – 70", "Below 20 or above 80")));

        // Back leaves the information page so the graph tab can be selected.
        walter.onBackPressed();
        host.settle();
        Screens.tab(host, walter, R.id.action_graph);
        showsGraphValue(walter);
        ((TabLayout) walter.findViewById(R.id.walterGraphTabLayout)).getTabAt(3).select();
        // Tab 3 of Global, PM 2,5, COV, CO2, H2O is CO2. The value shown for it is what the
        // information page must carry.
        showsGraphValue(walter);
        String value = text(walter, R.id.indicatorWalterGraphValue);
        // Clicking the graph's indicator opens the same information fragment, again on the CO2
        // page.
        walter.findViewById(R.id.indicatorWalterGraphView).performClick();
        host.settle();
        WalterInformationPollutantsFragment info = (WalterInformationPollutantsFragment) walter.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof WalterInformationPollutantsFragment).findFirst().get();
        assertEquals(2, ((ViewPager) info.getView().findViewById(R.id.informationQaiPollutantViewPager)).getCurrentItem());
        // The shown text is parsed back to a number and must match the fragment's CO2 value
        // exactly.
        assertEquals(Double.parseDouble(value), info.getIndicator().getCo2().getValue(), 0);
        // the page's arguments as the system keeps them when it lets the app's process go: through a Parcel
        Parcel parcel = Parcel.obtain();
        info.getArguments().writeToParcel(parcel, 0);
        // Rewinding to position 0 makes the read start where the write began instead of at its
        // end.
        parcel.setDataPosition(0);
        Bundle kept = Bundle.CREATOR.createFromParcel(parcel);
        // The Bundle needs a class loader that knows the app's classes to unmarshal the wrapped
        // indicator inside it.
        kept.setClassLoader(WalterIndicator.class.getClassLoader());
        WalterIndicator.LimitedValue co2 = Parcels.<WalterIndicator>unwrap(kept.getParcelable("INDICATOR")).getCo2();
        // After the round trip, the CO2 value and its max array must equal the live fragment's.
        assertEquals(Double.parseDouble(value), co2.getValue(), 0);
        assertArrayEquals(info.getIndicator().getCo2().getMax(), co2.getMax());
    }

    @Test
    public void graphByDayWeekAndMonthAndItsRetry() throws IOException {
        WalterActivity walter = openWalter();
        Screens.tab(host, walter, R.id.action_graph);
        showsGraphValue(walter);
        // The day view must hold at least 24 entries.
        assertTrue(entries(walter) >= 24);
        assertTrue(Host.texts(walter).containsAll(List.of("Global", "PM 2,5", "COV", "CO2", "H2O", "Day", "Week", "Month")));
        // humidity's seven bands: too damp, ..., good (40-60), ..., too dry
        ((TabLayout) walter.findViewById(R.id.walterGraphTabLayout)).getTabAt(4).select();
        showsGraphValue(walter);
        // The humidity tab shows the centre chart, weighted 20 against 10 for the lower one.
        assertEquals(View.VISIBLE, walter.findViewById(R.id.center_chart).getVisibility());
        assertEquals(20f, ((LinearLayout.LayoutParams) walter.findViewById(R.id.center_chart).getLayoutParams()).weight, 0);
        assertEquals(10f, ((LinearLayout.LayoutParams) walter.findViewById(R.id.down_chart).getLayoutParams()).weight, 0);

        walter.findViewById(R.id.second_granularity_title).performClick();
        showsGraphValue(walter);
        // The week granularity yields exactly 8 entries.
        assertEquals(8, entries(walter));

        // the server is out of reach while the month is asked for; Retry asks again
        int port = host.server.port();
        host.server.stop();
        walter.findViewById(R.id.third_granularity_title).performClick();
        // With the server stopped, the month request fails and shows the Retry button with the
        // connection error text.
        host.settleUntil(() -> walter.findViewById(R.id.indicatorWalterGraphRetryButton).getVisibility() == View.VISIBLE);
        assertTrue(Host.texts(walter).contains(walter.getString(R.string.error_connection)));
        host.server.start(port);
        walter.findViewById(R.id.indicatorWalterGraphRetryButton).performClick();
        showsGraphValue(walter);
        // After Retry against the restarted server, the month shows 4 to 6 entries and the Retry
        // button is hidden again.
        assertTrue(entries(walter) >= 4 && entries(walter) <= 6);
        assertEquals(View.INVISIBLE, walter.findViewById(R.id.indicatorWalterGraphRetryButton).getVisibility());
    }

    @Test
    public void settingsAreWrittenToRealmAndSent() {
        WalterActivity walter = openWalter();
        Screens.tab(host, walter, R.id.action_settings);
        // Toggles alert mode, which the dashboard test shows starts as true, so false is expected
        // afterwards.
        walter.findViewById(R.id.alertModeLayout).performClick();
        host.settle();
        walter.findViewById(R.id.luminosityLayout).performClick();
        // The third luminosity entry is high and is stored and sent as 2.
        pick(dialog(), 2);
        host.settle();
        // an end before the start pulls the start an hour before it
        walter.findViewById(R.id.periodicAwakeningToDate).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // A 07:00 end comes before the current start, so the start is pulled back to 06:00.
        time.updateTime(7, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();

        assertEquals("06:00", text(walter, R.id.periodicAwakeningFromDate));
        assertEquals("07:00", text(walter, R.id.periodicAwakeningToDate));
        assertEquals(walter.getString(R.string.walter_settings_luminosity_item_high), text(walter, R.id.luminosityValue));
        NewProduct product = new NewProductDao().getProduct(WALTER);
        assertEquals(Boolean.FALSE, product.setting(SettingType.ALERT_MODE).getBoolValue());
        assertEquals(Integer.valueOf(2), product.setting(SettingType.LUMINOSITY).getIntValue());
        JsonObject sent = serverIndicator().getAsJsonObject("qaiData").getAsJsonObject("settings");
        assertFalse(sent.get("alertMode").getAsBoolean());
        assertEquals(2, sent.get("luminosity").getAsInt());
        // The dates sent to the server are UTC with a literal Z. Locale.US keeps the digits ASCII.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The server's from and to dates must equal the times stored in Realm, formatted the same
        // way.
        assertEquals(iso.format(product.setting(SettingType.FROM_TIME).getDateValue()), sent.get("automaticFromDate").getAsString());
        assertEquals(iso.format(product.setting(SettingType.TO_TIME).getDateValue()), sent.get("automaticToDate").getAsString());
    }

    @Test
    public void linkTwoInspirAirsToTheWalterThenUnlinkOne() {
        WalterActivity walter = openWalter();
        Screens.tab(host, walter, R.id.action_settings);
        // With no links yet, the empty layout's button opens the add dialog.
        walter.findViewById(R.id.addLinkedProductEmptyButton).performClick();
        MaterialDialog add = dialog();
        // Row 1 of the add dialog is Kitchen.
        assertEquals("Kitchen", ((TextView) Screens.row(add.getRecyclerView(), 1).findViewById(R.id.itemAddLinkedProductTitle)).getText());
        pick(add, 1);
        host.settle();
        // Once one link exists, the list's own add button is used, and its dialog's row 0 is the
        // other InspirAIR.
        walter.findViewById(R.id.addLinkedProductButton).performClick();
        pick(dialog(), 0);
        host.settle();
        assertEquals(2, new NewProductDao().getProduct(WALTER).getSlaveProducts().size());
        // The link is recorded on the Walter only; the linked InspirAIR gains no slaves.
        assertEquals(0, new NewProductDao().getProduct(AIR).getSlaveProducts().size());
        // The server keeps the slaves in the order they were linked, Kitchen first.
        assertEquals("[\"" + KITCHEN + "\",\"" + AIR + "\"]", serverSlaves().toString());
        assertEquals(View.GONE, walter.findViewById(R.id.emptyLinkedProductListLayout).getVisibility());

        // the rows follow the stored products (Living room, Kitchen), not the order of linking
        RecyclerView links = walter.findViewById(R.id.linkedProductsRecyclerView);
        // Row 1 is Kitchen; its delete asks for confirmation through the positive action.
        links.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemLinkedProductSuppress).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        host.settle();
        assertEquals(AIR, new NewProductDao().getProduct(WALTER).getSlaveProducts().get(0).getMacAddress());
        assertEquals("[\"" + AIR + "\"]", serverSlaves().toString());
        assertTrue(Host.texts(walter).contains("Living room"));
        assertFalse(Host.texts(walter).contains("Kitchen"));
    }

    @Test
    public void aLinkTheServerRefusesIsUndone() {
        WalterActivity walter = openWalter();
        Screens.tab(host, walter, R.id.action_settings);
        // the InspirAIR was removed from the account elsewhere: the server no longer knows it
        user.call("DELETE", "aldesoc/v3/users/me/products/" + AIR, null);
        walter.findViewById(R.id.addLinkedProductEmptyButton).performClick();
        pick(dialog(), 0);
        host.settle();
        // A refused link shows the default error toast. It leaves no slave in Realm, keeps the
        // empty layout visible and hides the progress bar.
        assertEquals(walter.getString(R.string.error_default), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new NewProductDao().getProduct(WALTER).getSlaveProducts().size());
        assertEquals(View.VISIBLE, walter.findViewById(R.id.emptyLinkedProductListLayout).getVisibility());
        assertEquals(View.INVISIBLE, walter.findViewById(R.id.walterLinkProductProgressBar).getVisibility());
    }

    @Test
    public void settingsInformationPageWithItsSharedElements() {
        WalterActivity walter = openWalter();
        Screens.tab(host, walter, R.id.action_settings);
        walter.findViewById(R.id.informationParametersButton).performClick();
        host.settle();
        Fragment info = shown(walter);
        assertTrue(info instanceof WalterInformationParameters);
        // The parameters page enters with a DetailsTransition for its shared elements.
        assertTrue(info.getSharedElementEnterTransition() instanceof DetailsTransition);
        // each view the parameters screen hands over finds its partner by transition name
        List<String> names = new ArrayList<>();
        // Collects every transition name in the page's view tree.
        transitionNames(info.getView(), names);
        assertTrue(names.toString(), names.containsAll(List.of("parameterHeader", "parameterPeriodicAwakeningIcon",
                "parameterPeriodicAwakeningTitle", "parameterAwakeningTimeTitle", "parameterAwakeningPeriodTitle", "parameterDividerFirst",
                "parameterAlertModeIcon", "parameterAlertModeTitle", "parameterDividerSecond", "parameterDisplayTypeIcon",
                "parameterDisplayTypeTitle", "parameterFavoriteDisplayTitle")));
        assertTrue(Host.texts(walter).containsAll(List.of("Periodic awakening", "Alert mode", "Display type")));
        walter.onBackPressed();
        host.settle();
        // Back returns from the information page to the parameters fragment, whose FAQ text must
        // be shown.
        assertTrue(shown(walter) instanceof com.dalrivan.aldes.ui.walter.parameters.WalterParametersFragment);
        assertTrue(Host.texts(walter).contains("FAQ"));
    }

    // ---- demo mode

    @Test
    public void demoWalterFromHomeReadsTheDemoDataAndSendsNothing() {
        // Home is started without logging in, and its demo entry for connected objects opens the
        // Walter in demo mode.
        Activity screen = Screens.demo(host, host.start(HomeActivity.class), ProductType.CONNECTED_OBJECT);
        assertTrue(String.valueOf(screen), screen instanceof WalterActivity);
        WalterActivity walter = (WalterActivity) screen;
        host.settleUntil(() -> text(walter, R.id.walterDashboardRecommendation).length() > 0);
        assertTrue(Host.texts(walter).contains(walter.getString(R.string.dashboard_demo_mode)));
        Screens.tab(host, walter, R.id.action_settings);
        walter.findViewById(R.id.alertModeLayout).performClick();
        // The demo product's alert mode is already false in Realm on click, before the main looper
        // runs pending tasks.
        assertEquals(Boolean.FALSE, new NewProductDao().getProduct("DEMO_WALTER").setting(SettingType.ALERT_MODE).getBoolValue());
        // Runs the main looper's pending tasks, so anything the click queued gets its chance to
        // start a service.
        shadowOf(Looper.getMainLooper()).idle();
        // No service has started, so the demo change sent nothing through a service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
    }
}
