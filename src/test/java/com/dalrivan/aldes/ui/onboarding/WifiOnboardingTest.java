/*
 * Drives the Wi-Fi onboarding screens end to end on a fixed tall screen. startOnboarding reaches
 * the serial key step from Home, pickNetwork fills in the network from a scan, and connect types
 * the password and starts the loader. Before the loader starts, connect sets
 * SnifferSmartLinker.device to the module that answers, or to null for none. That device is
 * static, so tearDown clears it after each test and stops the host. The three tests cover a
 * product that goes straight to Home on success, a failed link with its after-sale and retry
 * buttons, and a new product linked to one the account already holds.
 */
package com.dalrivan.aldes.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.Account;
import com.dalrivan.aldes.ui.Screens;
import com.dalrivan.aldes.ui.home.HomeActivity;
import com.dalrivan.aldes.ui.onboarding.steps.common.permission.ThanksStepFragment;
import com.dalrivan.aldes.ui.onboarding.steps.common.wifi.WifiNetworkStepFragment;
import com.dalrivan.aldes.ui.user.aftersale.AfterSaleActivity;
import com.google.gson.JsonObject;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v3.SnifferSmartLinker;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Wi-Fi onboarding, linking the new product with a Walter, the loader's error, retry and after-sale. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WifiOnboardingTest {

    /**
     * user and on are built on this host, so the account, the onboarding helpers and the
     * activities they open all go through the one host that tearDown stops.
     */
    private final Host host = new Host();
    private final Account user = new Account(host);
    private final Onboarding on = new Onboarding(host);

    @After
    public void tearDown() {
        // The field is static and outlives the test instance; left set, the next test would find a
        // module in reach before it asked for one.
        SnifferSmartLinker.device = null;
        host.stop();
    }

    /** From Home's add button: the first onboarding screens up to the serial key step of the picked model. */
    private Activity startOnboarding(String type, int model) {
        // Some product types open onboarding straight from the pick, with no model list, and that
        // activity is returned as it is; the others show the model list, whose row at index model
        // is tapped.
        Activity next = on.pick(user, type);
        if (next instanceof OnboardingActivity) return next;
        Screens.row(next.findViewById(R.id.selectModeRecyclerView), model).performClick();
        return host.next();
    }

    /** The Wi-Fi step's "other network" list: the scan's networks, one picked. */
    private void pickNetwork(Activity onboarding, String ssid) {
        // The capabilities string is in the platform's scan result format and marks the network as
        // WPA2-secured, so it is listed as a network that needs a password.
        Onboarding.wifiInReach(ssid, "[WPA2-PSK-CCMP][ESS]");
        Onboarding.click(onboarding, R.id.wifiNetworkSelectOtherButton);
        Activity list = host.next();
        // The scanned network must be the first text of the list screen before its row 0 is
        // tapped; once the list is finished, onboarding must show the picked name.
        assertEquals(ssid, Host.texts(list).get(0));
        Screens.row(list.findViewById(R.id.wifiNetworksRecyclerView), 0).performClick();
        host.finish(list, onboarding);
        assertEquals(ssid, ((TextView) onboarding.findViewById(R.id.wifiNetworkNameText)).getText().toString());
    }

    /** The password, the modem explanation, then the loader, which the SmartLink module set in reach answers. */
    private void connect(Activity onboarding, String password, String moduleMac) {
        Onboarding.type(onboarding.findViewById(R.id.wifiNetworkPasswordEditText), password);
        Onboarding.click(onboarding, R.id.wifiNetworkContinueButton);
        host.settle();
        // The module is set only after the password step and before the modem explanation's
        // continue, whose tap starts the loader; null leaves nothing in reach, so the loader can
        // only time out.
        SnifferSmartLinker.device = moduleMac == null ? null : new SmartLinkedModule(moduleMac);
        Onboarding.click(onboarding, R.id.modemExplanationContinueButton);
        host.settle();
    }

    @Test
    public void tflowOverWifi() {
        // The account already holds one product, so the new one lands at index 1 of products()
        // below.
        user.product("C8:93:46:00:00:01", "OQAI");
        Activity onboarding = startOnboarding("T.FLow®", 0);
        assertEquals("T.Flow® Hygro+", ((TextView) onboarding.findViewById(R.id.serialNumberTitle)).getText().toString());
        EditText serial = onboarding.findViewById(R.id.serialKeyEditText);
        Onboarding.type(serial, "K7P20X4Q9");
        // The nine typed characters come back grouped two, two and the rest, "K7P20X4Q9" becoming
        // "K7-P2-0X4Q9", and that grouped form is also what the server stores below.
        assertEquals("K7-P2-0X4Q9", serial.getText().toString());
        assertTrue(onboarding.findViewById(R.id.serialNumberContinueButton).isEnabled());
        Onboarding.click(onboarding, R.id.serialNumberContinueButton);
        host.settle();

        // the permission step: location access asked for, granted, then thanks
        assertTrue(Host.texts(onboarding).contains("Allow location access"));
        // The tap goes to the permission button's inner root view, and grantLocation answers the
        // system request that the tap opens.
        onboarding.findViewById(R.id.locationAuthPermissionButton).findViewById(R.id.permissionButtonRoot).performClick();
        Onboarding.grantLocation(onboarding);
        host.settle();
        assertTrue(Onboarding.step(onboarding) instanceof ThanksStepFragment);
        Onboarding.click(onboarding, R.id.thanksContinueButton);
        host.settle();

        pickNetwork(onboarding, "Maison-2G");
        connect(onboarding, "correct horse", "ACCF23B1C2D3");
        // a T.Flow cannot be linked with the user's Walter: Home follows the success at once
        on.until(Host::asked);
        // Index 1, since index 0 is the product added at the start; the module MAC passed to
        // connect becomes the new product's modem.
        JsonObject tflow = user.products().get(1).getAsJsonObject();
        assertEquals("ACCF23B1C2D3", tflow.get("modem").getAsString());
        assertEquals("TFLOW_HOUSE", tflow.get("reference").getAsString());
        assertEquals("K7-P2-0X4Q9", tflow.get("serial_number").getAsString());
        Activity home = host.next();
        assertTrue(home instanceof HomeActivity);
        on.until(() -> Host.texts(home).contains("T.Flow® Hygro+"));
    }

    @Test
    public void noModuleInReachThenRetry() {
        // Granting the permission before onboarding starts lets the permission step pass without a
        // tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity onboarding = startOnboarding("T.One® AquaAIR", 0);
        Onboarding.click(onboarding, R.id.serialNumberSkipButton);
        host.settle();
        // location access was granted before: the permission step moves on by itself
        pickNetwork(onboarding, "Atelier");
        connect(onboarding, "pass-word-1", null);
        // Advancing the clock by the linker's timeout makes the loader give up, as no module was
        // set in reach.
        on.idleFor(SnifferSmartLinker.TIMEOUT_MILLIS);
        on.until(() -> onboarding.findViewById(R.id.loaderErrorLayout).isShown());
        assertTrue(Host.texts(onboarding).contains("The product could not join the Wi-Fi network. Check the password."));
        // A failed link adds no product to the account.
        assertEquals(0, user.products().size());

        // After-sale opens its own activity while the onboarding activity stays usable, so the
        // retry button is then tapped on onboarding.
        Onboarding.click(onboarding, R.id.errorAfterSaleButton);
        Activity afterSale = host.next();
        assertTrue(afterSale instanceof AfterSaleActivity);

        Onboarding.click(onboarding, R.id.errorRetryButton);
        host.settle();
        assertTrue(Onboarding.step(onboarding) instanceof WifiNetworkStepFragment);
        assertEquals("Atelier", ((TextView) onboarding.findViewById(R.id.wifiNetworkNameText)).getText().toString());
        // the module comes in reach; the user types the password again
        ((EditText) onboarding.findViewById(R.id.wifiNetworkPasswordEditText)).setText("");
        connect(onboarding, "pass-word-1", "ACCF23D4E5F6");
        on.until(Host::asked);
        // The account held nothing before, so the linked product is at index 0.
        assertEquals("TONE_AQUA_AIR", user.products().get(0).getAsJsonObject().get("reference").getAsString());
        Activity home = host.next();
        on.until(() -> Host.texts(home).contains("T.One® AquaAIR"));
    }

    @Test
    public void inspirAirLinkedWithWalter() {
        user.product("C8:93:46:00:00:01", "OQAI");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the phone already on this network, no scan list is needed: the Wi-Fi step proposes
        // it, and connect is called without pickNetwork.
        Onboarding.connectedTo("Maison-5G");
        Activity onboarding = startOnboarding("InspirAIR® & Dee Fly Cube®", 0);
        Onboarding.click(onboarding, R.id.serialNumberSkipButton);
        host.settle();
        // the phone's own network, proposed
        assertEquals("Maison-5G", ((TextView) onboarding.findViewById(R.id.wifiNetworkNameText)).getText().toString());
        connect(onboarding, "correct horse", "ACCF23A0B0C0");
        on.until(() -> onboarding.findViewById(R.id.loaderSuccessLayout).isShown());
        // Unlike the first test, the loader stays on its success layout, which offers linking,
        // instead of going on to Home, and Host.asked still reports false.
        assertFalse(Host.asked());

        Onboarding.click(onboarding, R.id.successWalterAssociateButton);
        host.settle();
        RecyclerView walters = onboarding.findViewById(R.id.linkProductRecyclerView);
        // Only the one product added at the start is offered for linking.
        assertEquals(1, walters.getAdapter().getItemCount());
        Screens.row(walters, 0).performClick();
        on.until(() -> Screens.row(walters, 0).findViewById(R.id.itemOnboardingLinkProductIconLinked).isShown());
        JsonObject walter = user.products().get(0).getAsJsonObject();
        // The linked product records the new module's MAC in its slaves array.
        assertEquals("[\"ACCF23A0B0C0\"]", walter.get("slaves").toString());

        Onboarding.click(onboarding, R.id.linkProductTerminateButton);
        Activity home = host.next();
        assertTrue(home instanceof HomeActivity);
        on.until(() -> Host.texts(home).containsAll(List.of("Walter®", "InspirAIR® Home S")));
    }
}
