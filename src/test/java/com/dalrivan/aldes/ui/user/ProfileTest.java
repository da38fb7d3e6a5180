/*
 * Robolectric tests of the screens reached from Home's profile button once logged in: editing the
 * profile, logging out, and the after-sale contact rows. Edits are typed into ProfileActivity and
 * saved by going back. They are then compared with the server-side profile from user.profile() and
 * with the local UserDao record. Contact rows are found by their text and clicked, and the intents
 * they start are read from the application's shadow. Each test has its own Host, stopped in
 * tearDown.
 */
package com.dalrivan.aldes.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.Account;
import com.dalrivan.aldes.data.daos.UserDao;
import com.dalrivan.aldes.net.model.Profile;
import com.dalrivan.aldes.ui.home.HomeActivity;
import com.dalrivan.aldes.ui.user.aftersale.AfterSaleActivity;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Edit the profile and log out, after-sale contacts: from Home's profile button once logged in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private final Host host = new Host();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void editedProfileReachesTheServerThenLogOut() {
        // The profile has a name and a city. Only the city is edited, so the name is later checked
        // to have survived the save.
        Account user = new Account(host, new Profile.Builder().setName("Lopez").setCity("Lyon"));
        HomeActivity home = user.logIn();
        home.findViewById(R.id.profile_button).performClick();
        Activity profile = host.next();
        assertTrue(profile instanceof ProfileActivity);
        // The email is shown as plain text, while the city is an editable field filled in from the
        // profile.
        assertEquals(Account.EMAIL, ((TextView) profile.findViewById(R.id.profileEmailView)).getText().toString());
        EditText city = profile.findViewById(R.id.profileCityInput);
        assertEquals("Lyon", city.getText().toString());

        city.setText("Grenoble");
        ((EditText) profile.findViewById(R.id.profileAdultInput)).setText("3");
        // No save button is pressed: leaving the screen with back sends the edit. The send is
        // asynchronous, so the test polls the server profile until CITY holds the new value.
        host.back(profile);
        host.settleUntil(() -> "Grenoble".equals(user.profile().get("CITY").getAsString()));
        // The adult count typed as the text 3 arrives as a number, and the untouched NAME keeps
        // its value.
        assertEquals(3, user.profile().get("FAMILY_NB_ADULT").getAsInt());
        assertEquals("Lopez", user.profile().get("NAME").getAsString());
        assertEquals("Grenoble", new UserDao().getAppUser().getCity());

        home.findViewById(R.id.profile_button).performClick();
        // Logging out returns to Home with the overlay visible again and the stored token cleared.
        host.next().findViewById(R.id.profileLogoutButton).performClick();
        Activity after = host.next();
        assertTrue(after instanceof HomeActivity);
        assertEquals(View.VISIBLE, after.findViewById(R.id.homeOverlayLayout).getVisibility());
        assertNull(new UserDao().getAppUser().getToken());
    }

    @Test
    public void afterSaleContactsCallAndMail() {
        new Account(host).logIn().findViewById(R.id.profile_button).performClick();
        host.next().findViewById(R.id.profileAfterSaleButton).performClick();
        Activity afterSale = host.next();
        assertTrue(afterSale instanceof AfterSaleActivity);

        contact(afterSale, "+33 1 00 00 00 00").performClick();
        // getNextStartedActivity removes the intent from the queue, so the later read returns the
        // mail intent rather than this dial one.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The tel: URI carries the number exactly as displayed, spaces included.
        assertEquals("tel:+33 1 00 00 00 00", call.getData().toString());

        contact(afterSale, "support-de@company.example").performClick();
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent carries only a bare mailto: URI; the address travels in the EXTRA_EMAIL
        // array.
        assertEquals("mailto:", mail.getData().toString());
        assertEquals("support-de@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /** The contact row that shows the text. */
    private static View contact(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT searches the whole window for views whose text contains the given
        // string.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view must match, so a duplicated contact makes the test fail here.
        assertEquals(1, found.size());
        // The parent of the matching text view is returned, because the row is what the test
        // clicks.
        return (View) found.get(0).getParent();
    }
}
