/*
 * Follows product selection from Home's add button: choosing a product type, choosing its model,
 * the question about a modem, and arrival at the onboarding screen. Each screen is taken in turn
 * from host.next(), and its activity type is checked before the next tap. A single test checks
 * that the modem question's purchase button opens a view intent, and that the onboarding shows the
 * chosen model's name and the serial key format.
 */
package com.dalrivan.aldes.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.Account;
import com.dalrivan.aldes.ui.Screens;
import com.dalrivan.aldes.ui.onboarding.selectProduct.OnboardingProductDidHaveModemActivity;
import com.dalrivan.aldes.ui.onboarding.selectProduct.OnboardingSelectModelActivity;
import com.dalrivan.aldes.ui.onboarding.selectProduct.OnboardingSelectProductActivity;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From Home's add button, a product type, its model, and the modem question of the EasyHOME Premium. */
@RunWith(RobolectricTestRunner.class)
public class SelectProductTest {

    /**
     * JUnit creates a new instance for each test, so this Host and this Account are used only by
     * that test.
     */
    private final Host host = new Host();
    private final Account user = new Account(host);

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void typeModelAndModemQuestion() {
        user.logIn(R.id.addProductButton).findViewById(R.id.addProductButton).performClick();
        Activity select = host.next();
        assertTrue(select instanceof OnboardingSelectProductActivity);
        // the circular reveal has shown the screen
        assertEquals(View.VISIBLE, select.findViewById(R.id.selectProductRootView).getVisibility());
        Screens.page(select.findViewById(R.id.selectProductPager), "EasyHOME®").performClick();

        Activity models = host.next();
        assertTrue(models instanceof OnboardingSelectModelActivity);
        // The model screen lists both EasyHOME variants. The row at index 1 is the second one, the
        // Premium, which leads to the modem question.
        assertTrue(Host.texts(models).containsAll(List.of("EasyHOME® PureAIR Compact Connect", "EasyHOME® PureAIR Compact Premium")));
        Screens.row(models.findViewById(R.id.selectModeRecyclerView), 1).performClick();

        Activity modem = host.next();
        assertTrue(modem instanceof OnboardingProductDidHaveModemActivity);
        // The purchase button only starts a view intent. The test reads that intent without
        // opening it and stays on the modem screen.
        Onboarding.click(modem, R.id.didProductHaveModemPurchaseButton);
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://shop.example/connect-box.html", shop.getDataString());

        // Continue opens the onboarding for the chosen model.
        Onboarding.click(modem, R.id.didProductHaveModemContinueButton);
        Activity onboarding = host.next();
        assertTrue(onboarding instanceof OnboardingActivity);
        // The serial step's title is the full model name, and its hint shows the format the key is
        // expected in.
        assertEquals("EasyHOME® PureAIR Compact Premium", ((TextView) onboarding.findViewById(R.id.serialNumberTitle)).getText().toString());
        assertEquals("XX-XX-XXXX", ((TextView) onboarding.findViewById(R.id.serialKeyEditText)).getHint().toString());
    }
}
