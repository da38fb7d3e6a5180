/*
 * Robolectric tests that drive the login, password-reset and account-creation screens from Home's
 * profile button. They check three results: the local user record read through UserDao, the latest
 * toast, and which activity starts next. Each test sets up its account through Account and clicks
 * views on the activities that host hands back. It waits on host before asserting whenever the
 * app's answer arrives later. JUnit makes a new instance per test, so each test gets its own host,
 * which tearDown stops.
 */
package com.dalrivan.aldes.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.Account;
import com.dalrivan.aldes.data.daos.UserDao;
import com.dalrivan.aldes.data.models.User;
import com.dalrivan.aldes.net.model.Profile;
import com.dalrivan.aldes.ui.home.HomeActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in and load the profile, reset a password, create an account and log in: from Home's profile button. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Host host = new Host();

    @After
    public void tearDown() {
        // @After runs whether or not the test passed, so the host is stopped even after a failed
        // assertion.
        host.stop();
    }

    @Test
    public void wrongPasswordIsRefusedThenLogInLoadsTheProfile() throws Exception {
        // The profile's city and the product's MAC address are both checked again at the end,
        // against what a successful login stored locally.
        new Account(host, new Profile.Builder().setName("Lopez").setFirstName("Ana").setCity("Lyon")).product("AC:DE:48:00:11:22", "INSPIRAIR_HOME_S");
        HomeActivity home = Account.home(host);
        // The overlay is visible before login and must be INVISIBLE after a successful one, so its
        // visibility is the test's sign of the logged-in state.
        assertEquals(View.VISIBLE, home.findViewById(R.id.homeOverlayLayout).getVisibility());

        home.findViewById(R.id.profile_button).performClick();
        Activity login = host.next();
        assertTrue(login instanceof LoginActivity);
        Account.type(login, Account.EMAIL, "not-the-password");
        login.findViewById(R.id.login_button).performClick();
        // The refusal arrives later, so the test polls until a toast exists. By then the stored
        // user must still have no token and no activity may have started.
        host.settleUntil(() -> ShadowToast.getLatestToast() != null);
        assertNull(new UserDao().getAppUser().getToken());
        // peek only looks at the next started activity without taking it from the queue.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // This time the typed password is the account's own, so the same button must lead on to
        // Home.
        Account.type(login, Account.EMAIL, Account.PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        Activity next = host.nextWhenAsked();
        assertTrue(next instanceof HomeActivity);
        assertEquals(View.INVISIBLE, next.findViewById(R.id.homeOverlayLayout).getVisibility());

        User user = new UserDao().getAppUser();
        assertEquals(Account.EMAIL, user.getEmail());
        assertNotNull(user.getToken());
        assertEquals("Lyon", user.getCity());
        // The product registered at the start must be among the stored products, which shows that
        // login also loaded the profile's products.
        assertTrue(user.getSoweeCompatibleProducts().stream().anyMatch(p -> p.getMacAddress().equals("AC:DE:48:00:11:22")));
    }

    @Test
    public void resetPasswordNeedsAnEmailThenAsksTheServer() {
        // An account exists, but this test never logs in; only the login screen's reset link is
        // used.
        new Account(host);
        Account.home(host).findViewById(R.id.profile_button).performClick();
        Activity login = host.next();

        login.findViewById(R.id.forget_password).performClick();
        // With no email typed, the refusal toast is already shown on click, so it is asserted
        // before settling.
        assertEquals(login.getString(R.string.login_reset_password_error_email_empty), ShadowToast.getTextOfLatestToast());
        host.settle();

        Account.type(login, Account.EMAIL, "");
        login.findViewById(R.id.forget_password).performClick();
        // The server's answer comes later, so the test waits for a second toast; the first was the
        // empty-email one.
        host.settleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(login.getString(R.string.login_reset_password_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createAccountChecksTheConfirmationThenLogsIn() throws Exception {
        // No Account is registered beforehand, because the creation screen makes the account
        // itself.
        Account.home(host).findViewById(R.id.profile_button).performClick();
        host.next().findViewById(R.id.create_account).performClick();
        Activity create = host.next();
        assertTrue(create instanceof CreateAccountActivity);
        // The confirmation differs only by a trailing x and the EULA box is ticked, so the
        // mismatch is the only reason to refuse.
        Account.type(create, Account.EMAIL, Account.PASSWORD);
        ((EditText) create.findViewById(R.id.confirm_password)).setText(Account.PASSWORD + "x");
        ((CheckBox) create.findViewById(R.id.eula)).setChecked(true);
        create.findViewById(R.id.create_account_button).performClick();
        // The mismatch toast shows on click, before any settling, and no activity may start.
        assertEquals(create.getString(R.string.create_account_error_password_identical), ShadowToast.getTextOfLatestToast());
        host.settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        ((EditText) create.findViewById(R.id.confirm_password)).setText(Account.PASSWORD);
        // the keyboard's suggestion left a space after the email: the account gets the email without it
        ((EditText) create.findViewById(R.id.email)).setText(Account.EMAIL + " ");
        create.findViewById(R.id.create_account_button).performClick();
        Activity home = host.nextWhenAsked();
        assertTrue(home instanceof HomeActivity);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.homeOverlayLayout).getVisibility());
        User user = new UserDao().getAppUser();
        assertEquals(Account.EMAIL, user.getEmail());
        assertNotNull(user.getToken());
        // Besides the local record, Account.token(host) must also find a token for the new
        // account.
        assertNotNull(Account.token(host));
    }
}
