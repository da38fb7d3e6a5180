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
import android.view.View;
import android.widget.EditText;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.Account;
import com.dalrivan.aldes.ui.Screens;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowWifiInfo;

/** The onboarding tests' shared part: the host's gestures (permissions, Wi-Fi, time passing) and the user's on the steps. */
final class Onboarding {

    final Host host;

    Onboarding(Host host) {
        this.host = host;
    }

    /** From Home's add button (a guest logs in first): the product type's page picked; the screen it opens. */
    Activity pick(Account user, String type) {
        user.logIn(R.id.addProductButton).findViewById(R.id.addProductButton).performClick();
        Screens.page(host.next().findViewById(R.id.selectProductPager), type).performClick();
        return host.next();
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
}
