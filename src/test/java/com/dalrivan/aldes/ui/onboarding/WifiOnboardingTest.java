package com.dalrivan.aldes.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.daos.UserDao;
import com.dalrivan.aldes.ui.home.HomeActivity;
import com.dalrivan.aldes.ui.onboarding.steps.common.permission.ThanksStepFragment;
import com.dalrivan.aldes.ui.onboarding.steps.common.wifi.WifiNetworkStepFragment;
import com.dalrivan.aldes.ui.user.aftersale.AfterSaleActivity;
import com.google.gson.JsonObject;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v3.SnifferSmartLinker;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** J36 Wi-Fi onboarding, J38 linking the new product with a Walter, J39 the loader's error, retry and after-sale. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WifiOnboardingTest {

    private final Host host = new Host();
    private final Onboarding on = new Onboarding(host, "claire@example.org");

    @After
    public void tearDown() {
        SnifferSmartLinker.device = null;
        host.stop();
    }

    /** From Home's add button: the first onboarding screens up to the serial key step of the picked model. */
    private Activity startOnboarding(String type, int model) {
        on.loggedInHome().findViewById(R.id.addProductButton).performClick();
        ViewPager pager = host.next().findViewById(R.id.selectProductPager);
        Onboarding.pageOf(pager, type).performClick();
        Activity next = host.next();
        if (next instanceof OnboardingActivity) return next;
        Onboarding.clickRow(next.findViewById(R.id.selectModeRecyclerView), model);
        return host.next();
    }

    /** The Wi-Fi step's "other network" list: the scan's networks, one picked. */
    private void pickNetwork(Activity onboarding, String ssid) {
        Onboarding.wifiInReach(ssid, "[WPA2-PSK-CCMP][ESS]");
        Onboarding.click(onboarding, R.id.wifiNetworkSelectOtherButton);
        Activity list = host.next();
        assertEquals(ssid, Host.texts(list).get(0));
        Onboarding.clickRow(list.findViewById(R.id.wifiNetworksRecyclerView), 0);
        host.finish(list, onboarding);
        assertEquals(ssid, ((TextView) onboarding.findViewById(R.id.wifiNetworkNameText)).getText().toString());
    }

    /** The password, the modem explanation, then the loader, which the SmartLink module set in reach answers. */
    private void connect(Activity onboarding, String password, String moduleMac) {
        Onboarding.type(onboarding.findViewById(R.id.wifiNetworkPasswordEditText), password);
        Onboarding.click(onboarding, R.id.wifiNetworkContinueButton);
        host.settle();
        SnifferSmartLinker.device = moduleMac == null ? null : new SmartLinkedModule(moduleMac);
        Onboarding.click(onboarding, R.id.modemExplanationContinueButton);
        host.settle();
    }

    private boolean homeAsked() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    @Test
    public void tflowOverWifi() {
        on.ownProduct("C8:93:46:00:00:01", "OQAI");
        Activity onboarding = startOnboarding("T.FLow®", 0);
        assertEquals("T.Flow® Hygro+", ((TextView) onboarding.findViewById(R.id.serialNumberTitle)).getText().toString());
        EditText serial = onboarding.findViewById(R.id.serialKeyEditText);
        Onboarding.type(serial, "K7P20X4Q9");
        assertEquals("K7-P2-0X4Q9", serial.getText().toString());
        assertTrue(onboarding.findViewById(R.id.serialNumberContinueButton).isEnabled());
        Onboarding.click(onboarding, R.id.serialNumberContinueButton);
        host.settle();

        // the permission step: location access asked for, granted, then thanks
        assertTrue(Host.texts(onboarding).contains("Allow location access"));
        onboarding.findViewById(R.id.locationAuthPermissionButton).findViewById(R.id.permissionButtonRoot).performClick();
        Onboarding.grantLocation(onboarding);
        host.settle();
        assertTrue(Onboarding.step(onboarding) instanceof ThanksStepFragment);
        Onboarding.click(onboarding, R.id.thanksContinueButton);
        host.settle();

        pickNetwork(onboarding, "Maison-2G");
        connect(onboarding, "correct horse", "ACCF23B1C2D3");
        // a T.Flow cannot be linked with the user's Walter: Home follows the success at once
        on.until(this::homeAsked);
        JsonObject tflow = on.products().get(1).getAsJsonObject();
        assertEquals("ACCF23B1C2D3", tflow.get("modem").getAsString());
        assertEquals("TFLOW_HOUSE", tflow.get("reference").getAsString());
        assertEquals("K7-P2-0X4Q9", tflow.get("serial_number").getAsString());
        Activity home = host.next();
        assertTrue(home instanceof HomeActivity);
        on.until(() -> Host.texts(home).contains("T.Flow® Hygro+"));
    }
}
