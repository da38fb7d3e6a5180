/*
 * Drives the app through Host under Robolectric: it starts the launcher intent, moves the welcome
 * ViewPager by hand and by the skip button, and checks the page indicator, the stored seen flag
 * and which activity opens next. It then launches a second time to see the stored flag take
 * effect. host.stop() runs after each test.
 */
package com.dalrivan.aldes.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.home.HomeActivity;
import com.dalrivan.aldes.utils.SharedPrefUtils;
import com.rd.PageIndicatorView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher shows the welcome tour; its end stores the seen flag and opens Home. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    private final Host host = new Host();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void tourThenHomeAndALaterStartSkipsIt() {
        Activity welcome = host.start(Host.launcherIntent());
        assertTrue(welcome instanceof WelcomeActivity);
        assertTrue(Host.texts(welcome).contains("#1"));

        ViewPager pager = welcome.findViewById(R.id.view_pager);
        PageIndicatorView indicator = welcome.findViewById(R.id.pager_indicator);
        pager.setCurrentItem(1);
        host.settle();
        assertEquals(1, indicator.getSelection());
        // A page change alone must leave the seen flag unset.
        assertFalse(SharedPrefUtils.isWelcomeScreenAlreadyView(welcome));

        welcome.findViewById(R.id.skip_button).performClick();
        host.settle();
        // Skip must land on the last page, count minus one, and the indicator must follow.
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        assertEquals(pager.getCurrentItem(), indicator.getSelection());
        assertTrue(SharedPrefUtils.isWelcomeScreenAlreadyView(welcome));

        welcome.findViewById(R.id.app_access).performClick();
        assertTrue(welcome.isFinishing());
        assertTrue(host.next() instanceof HomeActivity);

        // The flag is now stored, so this launch finishes at once and opens Home.
        Activity again = host.start(Host.launcherIntent());
        assertTrue(again.isFinishing());
        assertTrue(host.next() instanceof HomeActivity);
    }
}
