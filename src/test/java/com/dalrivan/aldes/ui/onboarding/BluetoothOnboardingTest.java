package com.dalrivan.aldes.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.stubdevice.Walter;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

/** J37: Bluetooth onboarding of a Walter from Home's add button to the product in Home's list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BluetoothOnboardingTest {

    private final Host host = new Host();
    private final Onboarding on = new Onboarding(host, "marc@example.org");

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void walterOverBluetooth() {
        Walter walter = new Walter("C8:93:46:0A:1B:2C", Map.of("Maison-2G", "correct horse"), true);
        walter.powerOn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home = on.loggedInHome();
        home.findViewById(R.id.addProductButton).performClick();
        Activity select = host.next();
        ViewPager pager = select.findViewById(R.id.selectProductPager);
        pager.setCurrentItem(4, false);
        host.settle();
        for (int i = 0; i < pager.getChildCount(); i++) System.out.println("page " + i + " " + ((android.widget.TextView) pager.getChildAt(i).findViewById(R.id.title)).getText());
        Onboarding.pageOf(pager, "Walter®").performClick();
        Activity onboarding = host.next();
        System.out.println("STEP " + Onboarding.step(onboarding) + " " + Host.texts(onboarding));
        Onboarding.click(onboarding, R.id.didWalterPowerOnContinueButton);
        host.settle();
        System.out.println("STEP " + Onboarding.step(onboarding) + " " + Host.texts(onboarding));
        Onboarding.click(onboarding, R.id.didWalterShowCorrectScreenContinueButton);
        host.settle();
        System.out.println("STEP " + Onboarding.step(onboarding) + " " + Host.texts(onboarding));
        on.until(() -> onboarding.findViewById(R.id.wifiNetworkSelectOtherButton) != null);
        System.out.println("STEP " + Onboarding.step(onboarding) + " " + Host.texts(onboarding));
        Onboarding.wifiInReach("Maison-2G", "[WPA2-PSK-CCMP][ESS]");
        Onboarding.click(onboarding, R.id.wifiNetworkSelectOtherButton);
        Activity wifi = host.next();
        Onboarding.row(wifi.findViewById(R.id.wifiNetworksRecyclerView), 0).performClick();
        host.finish(wifi, onboarding);
        Onboarding.type(onboarding.findViewById(R.id.wifiNetworkPasswordEditText), "correct horse");
        Onboarding.click(onboarding, R.id.wifiNetworkContinueButton);
        host.settle();
        System.out.println("STEP " + Onboarding.step(onboarding) + " " + Host.texts(onboarding));
        on.until(() -> onboarding.findViewById(R.id.loaderSuccessLayout).isShown() || onboarding.findViewById(R.id.loaderErrorLayout).isShown());
        System.out.println("STEP " + Onboarding.step(onboarding) + " " + Host.texts(onboarding));
        System.out.println("DEVICE " + walter.accountId + " " + walter.ssid + " " + walter.password + " key " + on.hashKey());
        System.out.println("SERVER " + on.products());
    }
}
