package com.dalrivan.aldes.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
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

/** J2: log in from Home; ProfileService loads the profile from the server into Realm. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Host host = new Host();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void wrongPasswordIsRefusedThenLogInLoadsTheProfile() {
        Accounts.create(host, new Profile.Builder().setName("Lopez").setFirstName("Ana").setCity("Lyon"));
        HomeActivity home = Accounts.home(host);
        assertEquals(View.VISIBLE, home.findViewById(R.id.homeOverlayLayout).getVisibility());

        home.findViewById(R.id.profile_button).performClick();
        Activity login = host.next();
        assertTrue(login instanceof LoginActivity);
        Accounts.type(login, Accounts.EMAIL, "not-the-password");
        login.findViewById(R.id.login_button).performClick();
        host.settleUntil(() -> ShadowToast.getLatestToast() != null);
        assertNull(new UserDao().getAppUser().getToken());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        Accounts.type(login, Accounts.EMAIL, Accounts.PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        host.settleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity next = host.next();
        assertTrue(next instanceof HomeActivity);
        assertEquals(View.INVISIBLE, next.findViewById(R.id.homeOverlayLayout).getVisibility());

        User user = new UserDao().getAppUser();
        assertEquals(Accounts.EMAIL, user.getEmail());
        assertNotNull(user.getToken());
        assertEquals("Lyon", user.getCity());
    }
}
