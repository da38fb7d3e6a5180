package com.dalrivan.aldes.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.home.HomeActivity;
import com.dalrivan.aldes.ui.user.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/** The onboarding tests' shared part: an account on the stand-in server, a user logged in from Home, the host's gestures. */
final class Onboarding {

    final Host host;
    final String email;
    final String password = "s3cret-Pass";
    private String token;

    Onboarding(Host host, String email) {
        this.host = host;
        this.email = email;
        call("POST", "aldesoc/v3/users", "{\"profile\":{\"EMAIL\":\"" + email + "\",\"PASSWORD\":\"" + password + "\"}}", null);
    }

    /** Set-up outside the job: a product already in the account, registered on the server. */
    void ownProduct(String mac, String reference) {
        call("POST", "aldesoc/v3/users/me/products", "{\"modem\":\"" + mac + "\",\"reference\":\"" + reference + "\"}", token());
    }

    /** The account's products as the server holds them. */
    JsonArray products() {
        return new JsonParser().parse(call("GET", "aldesoc/v3/users/me/products", null, token())).getAsJsonArray();
    }

    String hashKey() {
        return new JsonParser().parse(call("GET", "aldesoc/v3/users/me/HashKey", null, token())).getAsJsonObject().get("HashKey").getAsString();
    }

    /** Home, then its add button: with no token it leads to the login screen, which logs in and opens Home again. */
    Activity loggedInHome() {
        Activity home = host.start(HomeActivity.class);
        home.findViewById(R.id.addProductButton).performClick();
        Activity login = host.next();
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        host.settleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity next = host.next();
        assertTrue(next instanceof HomeActivity);
        return next;
    }

    /** The location permission, granted as the host's dialog does when the user accepts it. */
    static void grantLocation(Activity activity) {
        // the system's permission dialog, which the request opened
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
    }

    /** The Wi-Fi networks the phone's next scan finds. */
    static void wifiInReach(String ssid, String capabilities) {
        ScanResult network = new ScanResult();
        network.SSID = ssid;
        network.capabilities = capabilities;
        WifiManager wifi = (WifiManager) Host.context().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(network));
    }

    /** The phone on a Wi-Fi network, as the system reports its connection. */
    static void connectedTo(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) Host.context().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    static Fragment step(Activity onboarding) {
        List<Fragment> fragments = ((OnboardingActivity) onboarding).getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** The page of the product type with this title, swiped to. */
    static View pageOf(ViewPager pager, String title) {
        for (int item = 0; item < pager.getAdapter().getCount(); item++) {
            pager.setCurrentItem(item, false);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (title.contentEquals(((TextView) page.findViewById(R.id.title)).getText())) return page;
            }
        }
        throw new AssertionError("no page " + title);
    }

    static void type(EditText edit, String text) {
        for (char c : text.toCharArray()) edit.getText().append(c);
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("no view " + a.getResources().getResourceEntryName(id), v != null && v.isShown());
        v.performClick();
    }

    /** Lets time pass on the main looper (the app's delays and timeouts), settling what it starts. */
    void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        host.settle();
    }

    /** Lets time pass, on the main looper and for the app's worker threads (e.g. animations loading), until done. */
    void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idleFor(100);
        }
    }

    /** A row of a list, laid out as the screen shows it. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String token() {
        if (token == null) {
            String form = "grant_type=password&username=" + enc(email) + "&password=" + enc(password);
            token = new JsonParser().parse(call("POST", "oauth2/token", form, null)).getAsJsonObject().get("access_token").getAsString();
        }
        return token;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private String call(String method, String path, String body, String bearer) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (bearer != null) c.setRequestProperty("Authorization", "Bearer " + bearer);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", path.startsWith("oauth2") ? "application/x-www-form-urlencoded" : "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (c.getResponseCode() >= 300) throw new AssertionError(method + " " + path + ": " + c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
