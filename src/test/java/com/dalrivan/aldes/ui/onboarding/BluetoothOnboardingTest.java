/*
 * Goes through the Bluetooth onboarding of a Walter from Home's add button against a stub device,
 * and also covers the device's error answers, a scan that finds no Walter, and the hard-reset and
 * close paths. startOnboarding() and sendNetwork() hold the steps that tests share. They use the
 * Onboarding helper's gestures and its until() and idleFor() waits, because scanning, loading and
 * the device talk take time. The tests check what the stub received, the product the server saved,
 * and which step fragment or activity is showing afterwards.
 */
package com.dalrivan.aldes.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.Account;
import com.dalrivan.aldes.ui.Screens;
import com.dalrivan.aldes.ui.home.HomeActivity;
import com.dalrivan.aldes.ui.onboarding.steps.bluetooth.DidWalterPowerOnStepFragment;
import com.dalrivan.aldes.ui.onboarding.steps.bluetooth.WalterHardResetActivity;
import com.dalrivan.aldes.ui.onboarding.steps.common.permission.ThanksStepFragment;
import com.dalrivan.aldes.stubdevice.Walter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Bluetooth onboarding of a Walter, its hard-reset instructions, closing, the loader's errors and retry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BluetoothOnboardingTest {

    /**
     * These fields are built again for each test. host, user, on and walter belong together, and
     * the Walter stub knows one network and its password.
     */
    private final Host host = new Host();
    private final Account user = new Account(host);
    private final Onboarding on = new Onboarding(host);
    private final Walter walter = new Walter("C8:93:46:0A:1B:2C", Map.of("Maison-2G", "correct horse"), true);

    @After
    public void tearDown() {
        host.stop();
    }

    /** From Home's add button, the Walter's onboarding, its first two questions answered. */
    private Activity startOnboarding() {
        // on.pick logs in and opens the onboarding for this type. The first question is answered
        // here, and each caller then answers the next one itself.
        Activity onboarding = on.pick(user, "Walter®");
        Onboarding.click(onboarding, R.id.didWalterPowerOnContinueButton);
        host.settle();
        return onboarding;
    }

    /** The Wi-Fi step: the network picked from the scan's list and its password, then the talk with the device. */
    private void sendNetwork(Activity onboarding, String password) {
        // The Wi-Fi step appears only after earlier loading has finished, so the code waits for
        // its button before setting the scan.
        on.until(() -> onboarding.findViewById(R.id.wifiNetworkSelectOtherButton) != null);
        // The scan results are set before opening the list, so its single row at index 0 is this
        // network.
        Onboarding.wifiInReach("Maison-2G", "[WPA2-PSK-CCMP][ESS]");
        Onboarding.click(onboarding, R.id.wifiNetworkSelectOtherButton);
        Activity list = host.next();
        Screens.row(list.findViewById(R.id.wifiNetworksRecyclerView), 0).performClick();
        // Finishing the list returns to the onboarding screen with the picked network filled in.
        host.finish(list, onboarding);
        EditText field = onboarding.findViewById(R.id.wifiNetworkPasswordEditText);
        // The field may already hold text, so it is cleared first. type() then appends one
        // character at a time.
        field.setText("");
        Onboarding.type(field, password);
        Onboarding.click(onboarding, R.id.wifiNetworkContinueButton);
        host.settle();
        // The wait ends on either the success layout or the error layout, so the same helper
        // serves both the passing tests and the failing ones.
        on.until(() -> onboarding.findViewById(R.id.loaderSuccessLayout).isShown() || onboarding.findViewById(R.id.loaderErrorLayout).isShown());
    }

    /** The key the server gives the account for its devices. */
    private String hashKey() {
        // The key is read from the server so it can be compared with the account id that the
        // Walter received.
        return new JsonParser().parse(user.call("GET", "aldesoc/v3/users/me/HashKey", null)).getAsJsonObject().get("HashKey").getAsString();
    }

    @Test
    public void walterOverBluetooth() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = Walter.bluetoothOn();
        // The adapter starts disabled so the permission step asks the user to turn Bluetooth on.
        shadowOf(adapter).setEnabled(false);
        Activity onboarding = startOnboarding();
        Onboarding.click(onboarding, R.id.didWalterShowCorrectScreenContinueButton);
        host.settle();

        // the permission step: the user turns Bluetooth on in the system's settings, then is thanked
        assertTrue(Host.texts(onboarding).contains("Turn on Bluetooth"));
        onboarding.findViewById(R.id.bluetoothPermissionButton).findViewById(R.id.permissionButtonRoot).performClick();
        // The button opens the system's Bluetooth settings. The test checks the action of the
        // started intent without running it.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        walter.powerOn();
        // The STATE_ON broadcast plays the part of the system reporting that Bluetooth was turned
        // on, and it moves the onboarding on to the thanks step.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        host.settle();
        assertTrue(Onboarding.step(onboarding) instanceof ThanksStepFragment);
        Onboarding.click(onboarding, R.id.thanksContinueButton);

        sendNetwork(onboarding, "correct horse");
        // The stub records what it was sent: the account's key, the network name and the password.
        assertEquals(hashKey(), walter.accountId);
        assertEquals("Maison-2G", walter.ssid);
        assertEquals("correct horse", walter.password);
        // The new product is the first on the account. Its modem is the Walter's MAC and its
        // reference is "OQAI".
        JsonObject saved = user.products().get(0).getAsJsonObject();
        assertEquals(walter.mac, saved.get("modem").getAsString());
        assertEquals("OQAI", saved.get("reference").getAsString());

        Onboarding.click(onboarding, R.id.successToDashboardButton);
        Activity home = host.next();
        assertTrue(home instanceof HomeActivity);
        // Home loads its products after it opens, so the check waits until the Walter tile's text
        // is shown.
        on.until(() -> Host.texts(home).contains("Walter®"));
    }

    @Test
    public void deviceAnswersItsErrorsAndRetryStartsAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        walter.powerOn();
        Activity onboarding = startOnboarding();
        Onboarding.click(onboarding, R.id.didWalterShowCorrectScreenContinueButton);
        // A wrong password is still sent to the device. The device then answers with the Wi-Fi
        // join error.
        sendNetwork(onboarding, "wrong horse");
        assertEquals("wrong horse", walter.password);
        assertTrue(Host.texts(onboarding).contains("The product could not join the Wi-Fi network. Check the password."));

        // Retry goes back to the first question, so both questions are answered again before the
        // second attempt.
        Onboarding.click(onboarding, R.id.errorRetryButton);
        host.settle();
        assertTrue(Onboarding.step(onboarding) instanceof DidWalterPowerOnStepFragment);
        Onboarding.click(onboarding, R.id.didWalterPowerOnContinueButton);
        host.settle();
        Onboarding.click(onboarding, R.id.didWalterShowCorrectScreenContinueButton);
        // the right password this time, but the box has lost its internet line
        walter.internet = false;
        sendNetwork(onboarding, "correct horse");
        assertTrue(Host.texts(onboarding).contains("The product joined the Wi-Fi network but cannot reach the internet."));
        // Neither attempt saves a product on the account.
        assertEquals(0, user.products().size());
    }

    @Test
    public void noWalterInReach() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = Walter.bluetoothOn();
        // a speaker nearby, no Walter
        BluetoothDevice speaker = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(speaker).setName("Speaker");
        // The only scan result is a device named "Speaker" with RSSI -70.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(speaker, null, -70, 0));
        Activity onboarding = startOnboarding();
        Onboarding.click(onboarding, R.id.didWalterShowCorrectScreenContinueButton);
        host.settle();
        // 10,000 ms of main-looper time is let pass before waiting for the error layout to show.
        on.idleFor(10_000);
        on.until(() -> onboarding.findViewById(R.id.loaderErrorLayout).isShown());
        assertTrue(Host.texts(onboarding).contains("The Bluetooth connection to the product failed."));

        Onboarding.click(onboarding, R.id.errorRetryButton);
        host.settle();
        assertTrue(Onboarding.step(onboarding) instanceof DidWalterPowerOnStepFragment);
    }

    @Test
    public void hardResetInstructionsThenClose() {
        // logIn is given the add button's id, and that button is clicked on the returned Home.
        Activity home = user.logIn(R.id.addProductButton);
        home.findViewById(R.id.addProductButton).performClick();
        Activity select = host.next();
        Screens.page(select.findViewById(R.id.selectProductPager), "Walter®").performClick();
        Activity onboarding = host.next();
        Onboarding.click(onboarding, R.id.didWalterPowerOnContinueButton);
        host.settle();
        // Answering No to the second question opens the hard-reset instructions in their own
        // activity.
        Onboarding.click(onboarding, R.id.didWalterShowCorrectScreenNoButton);
        Activity reset = host.next();
        assertTrue(reset instanceof WalterHardResetActivity);
        Onboarding.click(reset, R.id.walterHardResetContinueButton);
        assertTrue(reset.isFinishing());
        // The finished reset activity hands control back to the onboarding, which shows the same
        // Yes/No question again.
        host.finish(reset, onboarding);
        assertTrue(Host.texts(onboarding).containsAll(List.of("Yes", "No")));

        // closing: every onboarding screen closes, back to Home
        Onboarding.click(onboarding, R.id.headerDismissButton);
        assertTrue(onboarding.isFinishing());
        // Finishing the onboarding also finishes the product selection screen beneath it, and Home
        // stays.
        host.finish(onboarding, select);
        assertTrue(select.isFinishing());
        assertEquals(0, user.products().size());
    }
}
