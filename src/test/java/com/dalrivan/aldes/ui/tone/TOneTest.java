/*
 * Exercises the product's screen, opened from a Home tile after logging in, across its dashboard,
 * consumption, program and settings tabs. It also opens the demo reached from Home's pager, with
 * no account. home() creates the account and the product and logs in; it sets the user field that
 * tOne() and removeProductElsewhere rely on, so both need it to run first. After each tap,
 * frames() settles pending work, advances the main looper and draws the windows so that layouts
 * and scrolls move on, while until() repeats settling and advancing until a condition holds.
 * Refused commands come from deleting the product on the server, and lost connections from
 * stopping the server.
 */
package com.dalrivan.aldes.ui.tone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.CheckBox;
import android.widget.EditText;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrivan.aldes.data.models.product.thermostats.Thermostat;
import com.dalrivan.aldes.ui.common.program.ProgramFragment;
import com.dalrivan.aldes.ui.tone.consumption.detail.TOneConsumptionDetailFragment;
import com.dalrivan.aldes.ui.tone.settings.thermostats.TOneThermostatsFragment;
import com.dalrivan.aldes.utils.SharedPrefUtils;
import com.dalrivan.aldes.utils.widgets.TOneDashboardButton;
import com.dalrivan.aldes.utils.widgets.program.weel.Programmer;
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonArray;
import com.shawnlin.numberpicker.NumberPicker;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.Account;
import com.dalrivan.aldes.ui.Screens;
import com.dalrivan.aldes.ui.home.HomeActivity;
import com.dalrivan.aldes.ui.tone.consumption.TOneConsumptionFragment;
import com.dalrivan.aldes.ui.tone.consumption.Unit;
import com.dalrivan.aldes.ui.tone.dashboard.TOneDashboardFragment;
import com.dalrivan.aldes.ui.tone.program.TOneProgramFragment;
import com.dalrivan.aldes.ui.tone.settings.TOneSettingsFragment;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A user's T.One, registered in stubs/server, opened from Home after logging in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TOneTest {

    /**
     * The product's MAC, used both to register the product and to read its details back from the
     * server.
     */
    private static final String MAC = "A0:B1:C2:D3:E4:F5";

    private final Host host = new Host();
    /**
     * Set by home(); the demo test never calls it, so the field stays null there.
     */
    private Account user;

    @After
    public void tearDown() {
        host.stop();
    }

    // ---- set-up: the account and the product through the server's own routes, then the app's login and Home

    private JsonObject tOne() {
        // Reads the server's current indicator object for the product, so each call sees the
        // commands sent since the previous one.
        return user.details(MAC).getAsJsonObject("indicator");
    }

    /** Home after logging in through LoginActivity, with the T.One the account holds in its grid. */
    private HomeActivity home() {
        // The product is registered with the name "Maison", which is also the tile text that
        // open() taps.
        user = new Account(host).product(MAC, "TONE_AQUA_AIR", "Maison");
        HomeActivity home = user.logIn();
        // The grid fills in after login, so the test waits until the tile's name shows.
        until(() -> Host.texts(home).contains("Maison"));
        return home;
    }

    /** Settles, the frames running too, until done. */
    private void until(BooleanSupplier done) {
        host.settleUntil(() -> {
            // Each round also advances the main looper by 50 ms, so delayed posts and animations
            // run, not only the tasks already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    /** Lets the screens lay out and draw for a while (scrolls move on as they draw), as the system does between taps. */
    private void frames() {
        // Each of the six rounds settles, advances 50 ms of main looper time and draws; a scroll
        // that moves on as it draws needs several such rounds.
        for (int i = 0; i < 6; i++) {
            host.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
                // Zero-sized roots are skipped, since a bitmap cannot be created with a width or
                // height of 0.
                if (root.getWidth() > 0 && root.getHeight() > 0) {
                    root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
                }
            }
        }
    }

    /** A tap on the T.One's tile, as the user opens it from Home. */
    private TOneActivity open(HomeActivity home) {
        // Home is drawn first, so its grid holds the tile before the tile is looked for.
        frames();
        TOneActivity tOne = (TOneActivity) Screens.tile(host, home, "Maison");
        // The screen counts as ready once the container shows the dashboard and the indicator
        // flipper has left its child at index 1.
        until(() -> shown(tOne) instanceof TOneDashboardFragment
                && ((ViewFlipper) tOne.findViewById(R.id.indicator)).getDisplayedChild() != 1);
        return tOne;
    }

    private static Fragment shown(TOneActivity activity) {
        // The fragment in frame_layout changes with each tab and sub-screen, so this is read again
        // after every move.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private void tab(TOneActivity activity, int id) {
        activity.findViewById(id).performClick();
        frames();
    }

    private void press(TOneDashboardButton button) {
        // The click goes to the button's image child rather than to the button itself.
        button.findViewById(R.id.image).performClick();
        frames();
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private void positive(MaterialDialog dialog) {
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        frames();
    }

    /** The row of a settings list whose title is that string. */
    private static View row(TOneActivity activity, int title) {
        RecyclerView list = shown(activity).getView().findViewById(R.id.recycler_view);
        // Only rows attached to the list are scanned, so the title must be laid out on screen; the
        // tall screen set in Config keeps the settings rows in view.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title);
            // contentEquals compares the characters whatever CharSequence type the TextView holds.
            if (activity.getString(title).contentEquals(t.getText())) return list.getChildAt(i);
        }
        // The failure message lists every text on screen, to show which rows were there instead.
        throw new AssertionError("no row " + activity.getString(title) + " in " + Host.texts(activity));
    }

    /** Picks the item at that index in a single-choice dialog and validates it. */
    private void choose(int index) {
        // The frames come first because findViewHolderForAdapterPosition gives null for a row that
        // is not yet laid out.
        frames();
        MaterialDialog choice = dialog();
        choice.getRecyclerView().findViewHolderForAdapterPosition(index).itemView.performClick();
        positive(choice);
    }

    /** The other device removes the product from the account: the server now refuses its commands. */
    private void removeProductElsewhere() {
        // Deleting the product makes later commands for this MAC fail on the server while the open
        // screen still shows the product.
        user.call("DELETE", "aldesoc/v3/users/me/products/" + MAC, null);
    }

    @Test
    public void screenTabsAndDashboard() {
        TOneActivity tOne = open(home());
        JsonObject state = tOne();
        List<String> texts = Host.texts(tOne);
        // The main temperature is expected as its integer part followed by "°C", and the hot water
        // quantity as an integer followed by "%".
        assertTrue(texts.toString(), texts.contains(state.get("tmp_principal").getAsInt() + "°C"));
        assertTrue(texts.toString(), texts.contains(state.get("qte_eau_chaude").getAsInt() + "%"));

        tab(tOne, R.id.action_consumption);
        assertTrue(shown(tOne) instanceof TOneConsumptionFragment);
        tab(tOne, R.id.action_program);
        assertTrue(shown(tOne) instanceof TOneProgramFragment);
        tab(tOne, R.id.action_settings);
        assertTrue(shown(tOne) instanceof TOneSettingsFragment);
        // the product removed from the account meanwhile: the dashboard says so and offers a retry
        removeProductElsewhere();
        // Back on the dashboard after the deletion, the refresh fails, so the screen shows the
        // default error and a retry button.
        tab(tOne, R.id.action_dashboard);
        assertTrue(shown(tOne) instanceof TOneDashboardFragment);
        assertTrue(Host.texts(tOne).contains(tOne.getString(R.string.error_default)));
        assertTrue(tOne.findViewById(R.id.retry_button).isShown());
        // The home tab closes the product's screen.
        tab(tOne, R.id.action_home);
        assertTrue(tOne.isFinishing());
    }

    @Test
    public void modesBoostHolidaysAndARefusedCommand() {
        TOneActivity tOne = open(home());
        TOneDashboardButton heating = tOne.findViewById(R.id.button_heating), cooling = tOne.findViewById(R.id.button_cooling),
                water = tOne.findViewById(R.id.button_water), holidays = tOne.findViewById(R.id.button_holidays);

        press(heating);
        press((TOneDashboardButton) dialog().findViewById(R.id.button_comfort));
        // Comfort, chosen in the heating dialog, stores air mode "B" and checks the heating
        // button.
        assertEquals("B", tOne().get("current_air_mode").getAsString());
        assertTrue(heating.checked);
        assertEquals(tOne.getString(R.string.success_toast_user), ShadowToast.getTextOfLatestToast());

        press(cooling);
        press((TOneDashboardButton) dialog().findViewById(R.id.button_boost));
        assertEquals("G", tOne().get("current_air_mode").getAsString());
        // Boost, chosen in the cooling dialog, then stores "G", and heating is no longer checked.
        assertTrue(cooling.checked && !heating.checked);

        tOne.findViewById(R.id.heater_indicator).performClick();
        positive(dialog());
        // Confirming the heater indicator's dialog stores water mode "N".
        assertEquals("N", tOne().get("current_water_mode").getAsString());

        press(holidays);
        positive(dialog());
        // Holidays store both a start and an end date and leave holidays as the only one of these
        // buttons checked.
        assertTrue(tOne().has("date_debut_vac") && tOne().has("date_fin_vac"));
        assertTrue(holidays.checked && !cooling.checked && !water.checked);

        // A second press opens the dialog again; ticking antifreeze stores hors_gel as true, and
        // holidays stay checked.
        press(holidays);
        ((CheckBox) dialog().findViewById(R.id.antifreeze_checkbox)).setChecked(true);
        positive(dialog());
        assertTrue(tOne().get("hors_gel").getAsBoolean());
        assertTrue(holidays.checked);

        // refused: the buttons come back as they were
        removeProductElsewhere();
        // With the product deleted, turning water on is refused: the default error toast shows and
        // the buttons go back to holidays on and water off.
        press(water);
        press((TOneDashboardButton) dialog().findViewById(R.id.button_on));
        assertEquals(tOne.getString(R.string.error_default), ShadowToast.getTextOfLatestToast());
        assertTrue(holidays.checked && !water.checked);
    }

    @Test
    public void thermostatFromSubSettingsRenamedIconAndSetPointSentOnLeaving() {
        TOneActivity tOne = open(home());
        // Settings lead to the air sub-settings and then to the thermostat list.
        tab(tOne, R.id.action_settings);
        row(tOne, R.string.tone_settings_item_air).performClick();
        frames();
        Fragment subSettings = shown(tOne);
        row(tOne, R.string.tone_settings_sub_item_thermostats).performClick();
        frames();
        assertTrue(shown(tOne) instanceof TOneThermostatsFragment);
        // The sub-settings fragment is hidden rather than removed, and the back press below shows
        // that same fragment again.
        assertFalse(subSettings.getView().isShown());

        RecyclerView list = tOne.findViewById(R.id.thermostatsSettingsRecyclerView);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        NumberPicker picker = first.itemView.findViewById(R.id.itemThermostatTemperaturePicker);
        // The first thermostat's wheel runs from 16 to 28 and starts at 20.
        assertEquals(16, picker.getMinValue());
        assertEquals(28, picker.getMaxValue());
        assertEquals(20, picker.getValue());
        // the wheels turned, the first to 22 and the second from 18 to 19, as a picker reports a scroll to its listener
        picker.setValue(22);
        ((NumberPicker.OnValueChangeListener) first).onValueChange(picker, 20, 22);
        // Each row's view holder is its picker's listener, so the casts above record the new
        // values; the set points reach the server only once the list is left, as the checks at the
        // end show.
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        NumberPicker secondPicker = second.itemView.findViewById(R.id.itemThermostatTemperaturePicker);
        secondPicker.setValue(19);
        ((NumberPicker.OnValueChangeListener) second).onValueChange(secondPicker, 18, 19);

        first.itemView.findViewById(R.id.itemThermostatEditButton).performClick();
        frames();
        MaterialDialog edit = dialog();
        ((EditText) edit.findViewById(R.id.edit_text_name)).setText("Salon");
        RecyclerView icons = (RecyclerView) edit.findViewById(R.id.recycler_view);
        // The icon list follows the enum's order, so COUCH's ordinal is both the position tapped
        // and the IconId the server stores.
        icons.findViewHolderForAdapterPosition(Thermostat.Icon.COUCH.ordinal()).itemView.findViewById(R.id.itemIcon).performClick();
        positive(edit);
        assertTrue(Host.texts(tOne).contains("Salon"));

        // an empty name keeps the name
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemThermostatEditButton).performClick();
        frames();
        ((EditText) dialog().findViewById(R.id.edit_text_name)).setText("");
        positive(dialog());
        assertTrue(Host.texts(tOne).contains("Salon"));

        // Leaving the thermostat list shows the sub-settings again, and only after this are the
        // thermostats read from the server.
        tOne.onBackPressed();
        frames();
        assertTrue(subSettings.getView().isShown());
        // The first thermostat holds its new name, icon and set point of 22, and the second its
        // set point of 19.
        JsonObject thermostat = tOne().getAsJsonArray("thermostats").get(0).getAsJsonObject();
        assertEquals("Salon", thermostat.get("Name").getAsString());
        assertEquals(Thermostat.Icon.COUCH.ordinal(), thermostat.get("IconId").getAsInt());
        assertEquals(22, thermostat.get("TemperatureSet").getAsInt());
        assertEquals(19, tOne().getAsJsonArray("thermostats").get(1).getAsJsonObject().get("TemperatureSet").getAsInt());
    }

    @Test
    public void monthlyConsumptionInKWhOrCurrencyAndTheMonthDetail() {
        TOneActivity tOne = open(home());
        tab(tOne, R.id.action_consumption);
        View indicator = tOne.findViewById(R.id.indicator);
        TextView value = indicator.findViewById(R.id.indicator_value), unit = indicator.findViewById(R.id.indicator_unit);
        // The value shows once the consumption data has loaded.
        until(() -> value.isShown());
        // The expected label uses the default locale's full month name and the year, for the
        // current month.
        String month = new SimpleDateFormat("MMMM yyyy").format(new Date());
        assertEquals(month, ((TextView) indicator.findViewById(R.id.indicator_date)).getText().toString());
        assertEquals("kWh", unit.getText().toString());
        BarChart chart = tOne.findViewById(R.id.bar_chart);
        BarEntry last = chart.getData().getDataSetByIndex(0).getEntryForIndex(chart.getData().getDataSetByIndex(0).getEntryCount() - 1);
        // The value shown is the chart's last bar, cast to an integer.
        assertEquals(String.valueOf((int) last.getY()), value.getText().toString());

        // The second granularity switches the unit from kWh to currency.
        tOne.findViewById(R.id.second_granularity_title).performClick();
        frames();
        assertEquals("€", unit.getText().toString());

        tab(tOne, R.id.action_dashboard);
        // The choice is stored in shared preferences, so the tab shows "€" again when it is opened
        // anew.
        assertEquals(Unit.PRICE, SharedPrefUtils.getConsumptionUnit(tOne));
        tab(tOne, R.id.action_consumption);
        until(() -> ((TextView) tOne.findViewById(R.id.indicator_value)).isShown());
        assertEquals("€", ((TextView) tOne.findViewById(R.id.indicator_unit)).getText().toString());

        // The detail screen shows the current month and the currency too.
        tOne.findViewById(R.id.more_details_button).performClick();
        frames();
        assertTrue(shown(tOne) instanceof TOneConsumptionDetailFragment);
        List<String> texts = Host.texts(tOne);
        assertTrue(texts.toString(), texts.contains(month) && texts.contains("€"));

        // a request the server refuses shows "no data" without a retry
        removeProductElsewhere();
        // With the product deleted, the reload is refused and shows the no-data message with no
        // retry button, unlike the dashboard.
        tab(tOne, R.id.action_consumption);
        until(() -> ((TextView) tOne.findViewById(R.id.indicator_error)).isShown());
        assertEquals(tOne.getString(R.string.dashboard_indicator_error_no_data),
                ((TextView) tOne.findViewById(R.id.indicator_error)).getText().toString());
        assertFalse(tOne.findViewById(R.id.retry_button).isShown());
    }

    @Test
    public void programEditedAndUploaded() {
        TOneActivity tOne = open(home());
        tab(tOne, R.id.action_program);
        List<String> texts = Host.texts(tOne);
        assertTrue(texts.toString(), texts.contains(tOne.getString(R.string.tone_title_heating))
                && texts.contains(tOne.getString(R.string.tone_program_title_program_a)));

        RecyclerView rows = shown(tOne).getView().findViewById(R.id.viewPager).findViewById(R.id.recycler_view);
        // The first program row's edit button opens the program editor in place of the tab.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_button).performClick();
        frames();
        assertTrue(shown(tOne) instanceof ProgramFragment);
        View program = shown(tOne).getView();

        // This first edit tap opens a dialog whose first item is picked to start editing; the edit
        // tap after the changes uploads the week.
        program.findViewById(R.id.edit_button).performClick();
        frames();
        dialog().getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        frames();
        // today (the day shown), 07:00 in comfort
        program.findViewById(R.id.button_8).performClick();
        program.findViewById(R.id.comfort_heating_mode).performClick();
        program.findViewById(R.id.edit_button).performClick();
        frames();

        // Maps Calendar's days to a Monday-first index: SUNDAY (1) gives (1 + 5) % 7 = 6, and
        // MONDAY (2) gives 0.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        JsonArray week = user.details(MAC).getAsJsonArray("week_planning");
        // The uploaded week holds 168 entries.
        assertEquals(168, week.size());
        // Each entry checked is a leading digit, today's index and a mode letter: the one with "7"
        // must carry "B", matching the 07:00 comfort slot just set, while the one with "6" carries
        // "C".
        assertTrue(week.toString(), week.toString().contains("\"7" + today + "B\""));
        assertTrue(week.toString(), week.toString().contains("\"6" + today + "C\""));
        assertEquals(tOne.getString(R.string.success_toast_user), ShadowToast.getTextOfLatestToast());

        // refused: the user is told and stays in edit mode to try again
        removeProductElsewhere();
        // The same steps as before, so the only difference is the server's refusal.
        program.findViewById(R.id.edit_button).performClick();
        frames();
        dialog().getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        frames();
        program.findViewById(R.id.edit_button).performClick();
        frames();
        assertEquals(tOne.getString(R.string.error_default), ShadowToast.getTextOfLatestToast());
        assertTrue(((Programmer) program.findViewById(R.id.programmer)).isEditing);
    }

    @Test
    public void settingsSentAndShownAndAFailedOneUndone() throws IOException {
        TOneActivity tOne = open(home());
        tab(tOne, R.id.action_settings);
        row(tOne, R.string.tone_settings_item_system).performClick();
        frames();

        row(tOne, R.string.tone_settings_sub_item_currency).performClick();
        // choose(1) picks the second currency, which is stored as 1 and shown with the dollar
        // label.
        choose(1);
        assertEquals(1, tOne().getAsJsonObject("settings").get("currency").getAsInt());
        assertTrue(Host.texts(tOne).contains(tOne.getString(R.string.tone_settings_sub_item_currency_item_dollar)));

        row(tOne, R.string.tone_settings_sub_item_price).performClick();
        MaterialDialog price = dialog();
        // 70 is refused with a toast and the dialog stays open; 0.2 is then stored and shown as
        // "$0.20", with the dollar sign chosen just before.
        price.getInputEditText().setText("70");
        positive(price);
        assertEquals(tOne.getString(R.string.tone_settings_sub_item_price_too_high_number), ShadowToast.getTextOfLatestToast());
        assertTrue(price.isShowing());
        price.getInputEditText().setText("0.2");
        positive(price);
        assertEquals(0.2, tOne().getAsJsonObject("settings").get("kwh_pleine").getAsDouble(), 1e-9);
        assertTrue(Host.texts(tOne).contains("$0.20"));

        // Back to the settings list, then on to the water sub-settings.
        tOne.onBackPressed();
        frames();
        row(tOne, R.string.tone_settings_item_water).performClick();
        frames();
        row(tOne, R.string.tone_settings_sub_item_home_composition).performClick();
        choose(1);
        row(tOne, R.string.tone_settings_sub_item_legionella_cycle).performClick();
        choose(2);
        // Home composition at index 1 and the legionella cycle at index 2 are stored as those same
        // numbers.
        JsonObject settings = tOne().getAsJsonObject("settings");
        assertEquals(1, settings.get("people").getAsInt());
        assertEquals(2, settings.get("antilegio").getAsInt());

        // the network drops while a change is sent: the list keeps the stored cycle, also after the next change
        int port = host.server.port();
        host.server.stop();
        row(tOne, R.string.tone_settings_sub_item_legionella_cycle).performClick();
        // With the server down, the change fails with the connection toast, and the stored cycle
        // stays at 2.
        choose(4);
        assertEquals(tOne.getString(R.string.error_connection), ShadowToast.getTextOfLatestToast());
        host.server.start(port);
        // After the restart, home composition index 4 is stored; the list then shows the label for
        // 4, and the Tuesday label for the cycle still stored as 2.
        row(tOne, R.string.tone_settings_sub_item_home_composition).performClick();
        choose(4);
        assertEquals(4, tOne().getAsJsonObject("settings").get("people").getAsInt());
        List<String> texts = Host.texts(tOne);
        assertTrue(texts.toString(), texts.contains(tOne.getString(R.string.tone_settings_sub_item_home_composition_item_six_and_more))
                && texts.contains(tOne.getString(R.string.tone_settings_sub_item_legionella_cycle_item_tuesday)));
    }

    // ---- demo

    @Test
    public void demoFromHomesPagerShowsTheDemoAssetsAndKeepsChangesLocal() {
        // Home is started directly, with no login and no account.
        HomeActivity home = (HomeActivity) host.start(HomeActivity.class);
        // The demo is opened from Home's pager and is ready once the indicator flipper leaves its
        // child at index 1.
        TOneActivity tOne = (TOneActivity) Screens.demo(host, home, ProductType.T_ONE);
        until(() -> ((ViewFlipper) tOne.findViewById(R.id.indicator)).getDisplayedChild() != 1);
        press((TOneDashboardButton) tOne.findViewById(R.id.button_heating));
        press((TOneDashboardButton) dialog().findViewById(R.id.button_eco));
        // kept on screen: a command sent without an account would have been refused and undone
        assertTrue(Host.texts(tOne).contains(tOne.getString(R.string.dashboard_tone_mode_eco)));

        tab(tOne, R.id.action_settings);
        row(tOne, R.string.tone_settings_item_system).performClick();
        frames();
        row(tOne, R.string.tone_settings_sub_item_currency).performClick();
        // choose(2) gives the pound sterling label, which is still shown after leaving the
        // sub-settings and coming back.
        choose(2);
        tOne.onBackPressed();
        frames();
        row(tOne, R.string.tone_settings_item_system).performClick();
        frames();
        assertTrue(Host.texts(tOne).contains(tOne.getString(R.string.tone_settings_sub_item_currency_item_pound_sterling)));

        tab(tOne, R.id.action_program);
        RecyclerView rows = shown(tOne).getView().findViewById(R.id.viewPager).findViewById(R.id.recycler_view);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_button).performClick();
        frames();
        // In the demo, the program editor's edit button is disabled.
        assertFalse(shown(tOne).getView().findViewById(R.id.edit_button).isEnabled());

        tab(tOne, R.id.action_dashboard);
        // Tapping the temperature indicator lists the demo's thermostats by name.
        tOne.findViewById(R.id.temperature_indicator).performClick();
        frames();
        assertTrue(Host.texts(tOne).toString(), Host.texts(tOne).containsAll(Arrays.asList("Salon", "Bureau", "Thermostat 3")));
    }
}
