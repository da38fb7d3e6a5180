package com.dalrivan.aldes.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.Account;
import com.dalrivan.aldes.ui.Screens;
import com.dalrivan.aldes.utils.widgets.TOneDashboardButton;
import java.util.Calendar;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** On a product's dashboard (from Home): the filter state and its reset, the holidays dialog; a failed mode command. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DashboardDialogsTest {

    /**
     * The product's MAC, used for the registration, the server's filter state, the details lookup
     * and the DELETE route.
     */
    private static final String MAC = "AABBCC000001";
    private final Host host = new Host();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void filterResetThenHolidaysOfAtLeastOneDay() {
        Account user = new Account(host).product(MAC, "INSPIRAIR_HOME_S", "Living room");
        // The server's filter value is set before login, so the dashboard's first load already
        // shows the filter as due.
        host.server.filterChanged(Account.EMAIL, MAC, 4000);
        Activity home = user.logIn();
        Activity screen = Screens.tile(host, home, "Living room");
        // settleUntil is needed because the dashboard's data arrives through Retrofit callbacks on
        // other threads, possibly after a single settle has returned.
        host.settleUntil(() -> Host.texts(screen).contains("Filter to replace"));

        ((RecyclerView) screen.findViewById(R.id.footer_recycler_view)).getChildAt(0).findViewById(R.id.clickable_view).performClick();
        host.settle();
        // The footer's first item opens the filter dialog. ShadowDialog gives the last dialog
        // shown, so settle has to run first.
        MaterialDialog filter = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(filter).contains("Your filter is clogged. Change it now."));
        filter.getActionButton(DialogAction.POSITIVE).performClick();
        host.settleUntil(() -> Host.texts(screen).contains("Filter OK"));
        // The reset is checked on the server too: the product's details must carry usureFiltre at
        // zero.
        assertTrue(user.details(MAC).toString().contains("\"usureFiltre\":0"));

        screen.findViewById(R.id.holidays).findViewById(R.id.image).performClick();
        host.settle();
        MaterialDialog holidays = (MaterialDialog) ShadowDialog.getLatestDialog();
        // An end date on the current day is rejected: the dialog stays open with its error and
        // nothing is sent.
        Calendar end = Calendar.getInstance();
        pickEndDate(holidays, end);
        holidays.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(Host.texts(holidays).contains("The holidays must last at least one day."));
        assertTrue(holidays.isShowing());
        // Three days later passes the one-day minimum. The server then holds a product value of W,
        // and the holidays button is checked.
        end.add(Calendar.DAY_OF_MONTH, 3);
        pickEndDate(holidays, end);
        holidays.getActionButton(DialogAction.POSITIVE).performClick();
        host.settleUntil(() -> "Your changes have been sent.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((TOneDashboardButton) screen.findViewById(R.id.holidays)).checked);
        assertTrue(user.products().toString().contains("\"value\":\"W\""));
    }

    /** The phone turns while a holidays picker shows: the screen comes back without the picker, and the dialog opens again. */
    @Test
    public void turningWhileAHolidaysPickerShows() {
        Account user = new Account(host).product(MAC, "INSPIRAIR_HOME_S", "Living room");
        Activity screen = Screens.tile(host, user.logIn(), "Living room");
        for (int picker : new int[] {R.id.to_date, R.id.to_time}) {
            // A final copy of the current activity for the lambda, since screen is reassigned at
            // the end of each pass.
            Activity shown = screen;
            host.settleUntil(() -> Host.texts(shown).contains("Filter OK"));
            shown.findViewById(R.id.holidays).findViewById(R.id.image).performClick();
            host.settle();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(picker).performClick();
            host.settle();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // After the turn, no date or time picker may still show. The next pass opens the
            // holidays dialog again on the recreated activity.
            screen = host.turn(shown);
            assertTrue(ShadowDialog.getShownDialogs().stream()
                    .noneMatch(d -> d.isShowing() && (d instanceof DatePickerDialog || d instanceof TimePickerDialog)));
        }
    }

    /** The product is gone from the server when its screen opens again: a mode tap fails, with no mode to go back to. */
    @Test
    public void aFailedCommandWithNoPreviousModeShowsTheError() {
        Account user = new Account(host).product(MAC, "INSPIRAIR_HOME_S", "Living room");
        Activity home = user.logIn();
        Activity first = Screens.tile(host, home, "Living room");
        host.settleUntil(() -> Host.texts(first).contains("Filter OK"));
        // The first visit loads the product's data. Back then takes that activity down before the
        // product is deleted on the server.
        host.back(first);
        user.call("DELETE", "aldesoc/v3/users/me/products/" + MAC, null);
        Activity screen = Screens.tile(host, home, "Living room");
        // When reopened, the tile finds no product on the server and shows that no data is
        // available.
        host.settleUntil(() -> Host.texts(screen).contains("No data available"));

        screen.findViewById(R.id.boost).findViewById(R.id.image).performClick();
        host.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
        for (int id : new int[] {R.id.auto, R.id.daily, R.id.boost, R.id.guest, R.id.holidays}) {
            // With no previous mode to return to, every mode button stays unchecked after the
            // failure.
            assertFalse(((TOneDashboardButton) screen.findViewById(id)).checked);
        }
    }

    /**
     * Opens the end-date picker from the holidays dialog, sets the given day and confirms it; the
     * start is left as it is.
     */
    private void pickEndDate(MaterialDialog holidays, Calendar day) {
        holidays.getCustomView().findViewById(R.id.to_date).performClick();
        host.settle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
    }
}
