/*
 * Exercises the outdoor-air screens through a Host and checks them against answers fetched from
 * the same server with Account.request, so shown values are compared with recent readings rather
 * than fixed numbers. Each test opens the screen from Home or from the InspirAir tile, and saves
 * LYON with AddressDao when it needs an address. It then picks that address with chooseRow, which
 * hands the chooser's result back before the caller's views are read. Pager pages are found by
 * their item class, the gauge and message by id, and map state by reflection on GoogleMap fields.
 * tearDown stops the host and restores the default time zone that the first test changes.
 */
package com.dalrivan.aldes.ui.breezometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.daos.AddressDao;
import com.dalrivan.aldes.data.models.Address;
import com.dalrivan.aldes.ui.Account;
import com.dalrivan.aldes.ui.Screens;
import com.dalrivan.aldes.ui.address.SelectAddressActivity;
import com.dalrivan.aldes.ui.breezometer.dashboard.items.BreezometerItemNoAddress;
import com.dalrivan.aldes.ui.breezometer.dashboard.items.BreezometerItemState;
import com.dalrivan.aldes.ui.breezometer.heatmap.HeatmapActivity;
import com.dalrivan.aldes.ui.home.HomeActivity;
import com.dalrivan.aldes.ui.inspirair.InspirAirActivity;
import com.dalrivan.aldes.utils.SharedPrefUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.UrlTileProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The outdoor-air dashboard (also on the InspirAir dashboard), its graph with the map
 * preview, and the heatmap, against the stand-in server's /baqi and /forecast. A phone-sized screen:
 * the graph sizes its frame from the screen height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BreezometerTest {

    /**
     * A saved address whose id "lyon", name "Lyon office" and coordinates the tests assert on
     * after choosing it.
     */
    private static final Address LYON = new Address("lyon", "Lyon office", "1 place Bellecour", 45.7578, 4.832);

    private final Host host = new Host();
    /**
     * Captured at construction so tearDown can undo the TimeZone.setDefault made in the first
     * test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        host.stop();
        TimeZone.setDefault(zone);
    }

    /** Home's outdoor-air tile as a guest west of UTC; the add-address page, then an address chosen, then its outdoor air now. */
    @Test
    public void dashboardFromHomeWithoutThenWithAnAddress() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/Montreal")); // the service asked for hours 5 h old there
        Activity outdoor = openFromHome();
        ViewPager pager = outdoor.findViewById(R.id.view_pager);
        assertTrue(Host.texts(outdoor).contains("Add an address"));
        // Without an address the pager holds a single page, the no-address item.
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(pager.getChildAt(0) instanceof BreezometerItemNoAddress);

        // Saved before the chooser opens, so the chooser lists LYON at row 1, below the current
        // location at row 0.
        new AddressDao().save(LYON);
        pager.getChildAt(0).findViewById(R.id.indicator_image).performClick();
        Activity select = host.next();
        assertEquals(SelectAddressActivity.ACTION_ADD_ADDRESS, select.getIntent().getAction());
        chooseRow(select, 1, outdoor);

        // Choosing the address adds a second page; the wait lets the pager's adapter update.
        host.settleUntil(() -> pager.getAdapter().getCount() == 2);
        assertEquals("lyon", SharedPrefUtils.getAddressId(outdoor));
        assertTrue(Host.texts(outdoor).contains("Lyon office"));
        // The gauge must equal one of the server's two latest values rather than a single reading,
        // so the check holds across an hour boundary.
        int shown = gauge(outdoor);
        assertTrue(shown + " against the server's last readings", lastReadings(LYON).contains(shown));
        // The message must be the level for the value shown; for example, 60 maps to the need-air
        // string.
        assertEquals(outdoor.getString(level(shown)), message(pager));

        // Tapping the health button's image must bring up recommendations, not the "No
        // recommendation" text.
        outdoor.findViewById(R.id.health_button).findViewById(R.id.image).performClick();
        assertFalse(Host.texts(outdoor).contains("No recommendation"));
    }

    /** The outdoor air on the InspirAir dashboard: its outdoor pages from UpdateBreezometerService, without and then with an address. */
    @Test
    public void inspirAirDashboardShowsTheOutdoorPages() throws Exception {
        // A logged-in account owning one InspirAir product named "Flat air", whose Home tile opens
        // InspirAirActivity.
        Account user = new Account(host).product("AA:BB:CC:00:00:01", "INSPIRAIR_HOME_S", "Flat air");
        Activity air = Screens.tile(host, user.logIn(), "Flat air");
        assertTrue(air instanceof InspirAirActivity);

        ViewPager pager = air.findViewById(R.id.view_pager);
        // Pages are counted among the pager's attached children only.
        assertEquals(1, count(pager, BreezometerItemNoAddress.class));
        new AddressDao().save(LYON);
        air.findViewById(R.id.qae_address).performClick();
        chooseRow(host.next(), 1, air);
        // The state page replaces the no-address page once the chosen address's data arrive; the
        // wait allows for that.
        host.settleUntil(() -> count(pager, BreezometerItemState.class) == 1);
        assertEquals(0, count(pager, BreezometerItemNoAddress.class));
        int shown = gauge(air);
        assertTrue(lastReadings(LYON).contains(shown));
        assertEquals(air.getString(level(shown)), message(pager));
    }

    /** The graph tab's day, week and month with forecast and the map preview; without an address, the add view. */
    @Test
    public void graphWithForecastAndMapPreview() {
        Activity outdoor = openFromHome();
        outdoor.findViewById(R.id.action_graph).performClick();
        host.settle();
        // Without an address the flipper shows its child 1, the heatmap preview stays gone, and
        // tapping the preview starts no activity.
        assertEquals(1, ((ViewFlipper) outdoor.findViewById(R.id.indicator_flipper_view)).getDisplayedChild());
        assertEquals(View.GONE, outdoor.findViewById(R.id.heatmap_view).getVisibility());
        outdoor.findViewById(R.id.heatmap_clickable_view).performClick();
        host.settle();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The add image opens the chooser with the add-address action.
        outdoor.findViewById(R.id.indicator_add_image).performClick();
        assertEquals(SelectAddressActivity.ACTION_ADD_ADDRESS, host.next().getIntent().getAction());

        new AddressDao().save(LYON);
        // A new screen from Home after LYON is saved, so the graph has an address to fetch for.
        outdoor = openFromHome();
        outdoor.findViewById(R.id.action_graph).performClick();
        host.settle();
        View loader = outdoor.findViewById(R.id.loader);
        LineChart shadow = outdoor.findViewById(R.id.shadow_chart), top = outdoor.findViewById(R.id.chart);
        // Chart data are read only after the loader hides.
        host.settleUntil(() -> loader.getVisibility() != View.VISIBLE);
        // today: history from midnight plus the forecast to the end of the day, one point an hour
        assertEquals(2, top.getData().getDataSetCount());
        assertEquals(25, shadow.getData().getDataSetByIndex(0).getEntryCount());
        TextView value = outdoor.findViewById(R.id.indicator_value);
        // The value above the chart must also be one of the latest 100 - aqi readings.
        assertTrue(lastReadings(LYON).contains(Integer.parseInt(value.getText().toString())));

        int[] points = {42, 54}; // five days and 48 h by fours; two 335-hour windows by twelves
        int[] sets = {2, 1};
        int[] titles = {R.id.second_granularity_title, R.id.third_granularity_title};
        // The second and third granularity titles are tapped in turn; the top chart must then hold
        // 2 data sets and then 1.
        for (int i = 0; i < 2; i++) {
            outdoor.findViewById(titles[i]).performClick();
            // Runs main-looper tasks due within the next second before the wait, so work that the
            // tap posts with a delay has run before the loader is checked.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            host.settleUntil(() -> loader.getVisibility() != View.VISIBLE);
            assertEquals(sets[i], top.getData().getDataSetCount());
            assertEquals(points[i], shadow.getData().getDataSetByIndex(0).getEntryCount());
        }

        // The preview map must show a marker at LYON's latitude and one tile overlay, both read
        // from the map's fields by reflection.
        GoogleMap map = map((MapView) outdoor.findViewById(R.id.map_view));
        assertEquals(LYON.getLatitude(), markers(map).get(0).getPosition().latitude, 1e-9);
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(map, "tileOverlays")).size());
    }

    /** The heatmap from the graph's preview, with a marker; with the current location, the my-location layer. */
    @Test
    public void heatmapWithMarkerOrMyLocation() throws Exception {
        new AddressDao().save(LYON);
        Activity outdoor = openFromHome();
        outdoor.findViewById(R.id.action_graph).performClick();
        host.settle();
        outdoor.findViewById(R.id.heatmap_clickable_view).performClick();
        Activity heatmap = host.next();
        assertTrue(heatmap instanceof HeatmapActivity);
        GoogleMap map = map(heatmap);
        CameraPosition camera = ReflectionHelpers.getField(map, "camera");
        // The heatmap opens at zoom 12 on the address's longitude, with one marker and the
        // my-location layer off.
        assertEquals(12f, camera.zoom, 0f);
        assertEquals(LYON.getLongitude(), camera.target.longitude, 1e-9);
        assertEquals(1, markers(map).size());
        assertFalse(map.isMyLocationEnabled());
        Object overlay = ((List<?>) ReflectionHelpers.getField(map, "tileOverlays")).get(0);
        // The overlay is 0.35 transparent, and its tile URL puts zoom, x and y in that order,
        // followed by the key query.
        assertEquals(0.35f, (float) ReflectionHelpers.getField(overlay, "transparency"), 0f);
        UrlTileProvider tiles = ReflectionHelpers.getField(overlay, "tileProvider");
        assertEquals("https://tiles.breezometer.com/12/2104/1459.png?key=YOUR_BREEZOMETER_API_KEY",
                tiles.getTileUrl(2104, 1459, 12).toString());

        // the system grants the location permission and has a fix; the address list's header picks it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The permissions are granted beforehand, so choosing row 0 below needs no permission
        // callback.
        Host.locate(48.8584, 2.2945);
        // This view opens the address chooser, where row 0 is the current location.
        outdoor.findViewById(R.id.clickable_view).performClick();
        chooseRow(host.next(), 0, outdoor);
        assertEquals(Address.CURRENT_LOCATION_ID, SharedPrefUtils.getAddressId(outdoor));
        outdoor.findViewById(R.id.heatmap_clickable_view).performClick();
        map = map(host.next());
        assertTrue(map.isMyLocationEnabled());
        // With the current location chosen, the heatmap has no marker, turns on the my-location
        // layer and centres on the fix.
        assertTrue(markers(map).isEmpty());
        assertEquals(2.2945, ((CameraPosition) ReflectionHelpers.getField(map, "camera")).target.longitude, 1e-9);
    }

    /**
     * Asserts that the first tile is "Outdoor air" before tapping its image, so a change in grid
     * order fails here.
     */
    private Activity openFromHome() {
        Activity home = host.start(HomeActivity.class);
        RecyclerView list = home.findViewById(R.id.homeRecyclerView);
        assertEquals("Outdoor air", ((TextView) list.getChildAt(0).findViewById(R.id.homeItemTitle)).getText().toString());
        list.getChildAt(0).findViewById(R.id.homeItemImage).performClick();
        Activity outdoor = host.next();
        assertTrue(outdoor instanceof BreezometerActivity);
        return outdoor;
    }

    /** Taps a row of the address list (0: the current location) and hands its result back to the caller. */
    private void chooseRow(Activity select, int row, Activity caller) {
        RecyclerView rows = select.findViewById(R.id.recycler_view);
        // The tapped row must finish the chooser by itself; host.finish then delivers its result
        // to the caller.
        rows.getChildAt(row).performClick();
        host.settle();
        assertTrue(select.isFinishing());
        host.finish(select, caller);
    }

    /** The outdoor state page's message. */
    private static String message(ViewPager pager) {
        // Returns the first attached BreezometerItemState's message and fails when none is
        // attached.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof BreezometerItemState) {
                return ((TextView) pager.getChildAt(i).findViewById(R.id.indicator_message)).getText().toString();
            }
        }
        throw new AssertionError("no state page");
    }

    /** The outdoor air value that the content view's gauge shows. */
    private static int gauge(Activity activity) {
        // Integer.parseInt throws if the gauge shows anything but a whole number.
        return Integer.parseInt(((TextView) activity.findViewById(R.id.gauge_indicator)).getText().toString());
    }

    /**
     * Counts the pager's attached children of that class; pages the pager has not attached are not
     * counted.
     */
    private static int count(ViewPager pager, Class<?> page) {
        int n = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            n += page.isInstance(pager.getChildAt(i)) ? 1 : 0;
        }
        return n;
    }

    /** The level message that a shown value (100 - breezometer_aqi) stands for. */
    private static int level(int value) {
        // Thresholds 25, 50 and 75 split the shown value into four levels: 10 gives enjoy, 30
        // quite good, 60 need air and 80 bad.
        return value < 25 ? R.string.dashboard_inspirair_state_enjoy : value < 50 ? R.string.dashboard_inspirair_state_quite_good
                : value < 75 ? R.string.dashboard_inspirair_state_need_air : R.string.dashboard_inspirair_state_bad;
    }

    /** 100 - breezometer_aqi of the server's last two hourly readings at the address (an hour may turn meanwhile). */
    private List<Integer> lastReadings(Address at) {
        // The query's times are written in UTC without a zone suffix, and the window runs from two
        // hours ago to now.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        JsonArray readings = new JsonParser().parse(Account.request(host, "GET", "baqi?lat=" + at.getLatitude() + "&lon=" + at.getLongitude()
                + "&start_datetime=" + utc.format(new Date(now - 2 * 3_600_000L)) + "&end_datetime=" + utc.format(new Date(now)), null, null))
                .getAsJsonArray();
        List<Integer> values = new ArrayList<>();
        // Takes the last two entries, so the answer must hold at least two readings; each becomes
        // 100 minus its breezometer_aqi, so 35 gives 65.
        for (int i = readings.size() - 2; i < readings.size(); i++) {
            values.add(100 - readings.get(i).getAsJsonObject().get("breezometer_aqi").getAsInt());
        }
        return values;
    }

    private GoogleMap map(MapView view) {
        // The callback stores the map in a one-element array because a lambda cannot assign a
        // local; settle lets the callback run, and null is returned if it never did.
        GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(m -> map[0] = m);
        host.settle();
        return map[0];
    }

    private GoogleMap map(Activity heatmap) {
        // The heatmap's map comes from its SupportMapFragment with id map and is fetched the same
        // way.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) heatmap).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map[0] = m);
        host.settle();
        return map[0];
    }

    private static List<Marker> markers(GoogleMap map) {
        // Reads the map's markers field by reflection; the cast to List<Marker> is unchecked.
        return ReflectionHelpers.getField(map, "markers");
    }
}
