/*
 * Walks the survey wizard from the profile screen through six question steps to the result screen,
 * then saves and checks the profile on the server. Each step is left through next, which taps
 * continue and then pauses the step by hand; the step keeps its answers on that pause, and nothing
 * else in this test pauses it. The result screen's air and water titles and the saved keys are
 * then checked against the answers given.
 */
package com.dalrivan.aldes.ui.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.Account;
import com.dalrivan.aldes.ui.home.HomeActivity;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The survey wizard from the profile screen, Family to Result, saved to the server with PUT /users/me. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    private final Host host = new Host();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void wizardAnswersGiveTheResultAndReachTheServer() {
        Account user = new Account(host);
        user.logIn().findViewById(R.id.profile_button).performClick();
        host.next().findViewById(R.id.profileManageSurveyButton).performClick();

        Activity family = host.next();
        assertTrue(family instanceof SurveyFamilyActivity);
        ((EditText) family.findViewById(R.id.adults_input)).setText("2");
        ((EditText) family.findViewById(R.id.kids_input)).setText("1");
        // Each answer is set straight on its widget rather than tapped, and each Spinner picks its
        // entry by its position in that step's list.
        Activity home = next(family);
        ((RadioButton) home.findViewById(R.id.city_radio_button)).setChecked(true);
        ((RadioButton) home.findViewById(R.id.apartment_radio_button)).setChecked(true);
        ((Spinner) home.findViewById(R.id.area_spinner)).setSelection(2);
        Activity health = next(home);
        ((Spinner) health.findViewById(R.id.allergies_spinner)).setSelection(2);
        ((RadioButton) health.findViewById(R.id.headaches_no)).setChecked(true);
        Activity air = next(health);
        ((RadioButton) air.findViewById(R.id.impact_yes)).setChecked(true);
        ((RadioButton) air.findViewById(R.id.improving_air_no)).setChecked(true);
        ((Spinner) air.findViewById(R.id.system_spinner)).setSelection(3);
        Activity water = next(air);
        ((Spinner) water.findViewById(R.id.equipment_spinner)).setSelection(4);
        ((Spinner) water.findViewById(R.id.interest_spinner)).setSelection(3);
        Activity concerned = next(water);
        ((Spinner) concerned.findViewById(R.id.concerned_spinner)).setSelection(4);
        ((Spinner) concerned.findViewById(R.id.why_spinner)).setSelection(4);
        Activity result = next(concerned);
        assertTrue(result instanceof SurveyResultActivity);

        // pollen allergy: the allergies result; "my comfort" and "running out of hot water": the comfort profile
        String[] titles = result.getResources().getStringArray(R.array.popin_titles);
        // The expected titles are read from the app's own string array rather than written out, so
        // the checks follow the resource text.
        assertEquals(titles[0], ((TextView) result.findViewById(R.id.air_title)).getText().toString());
        assertEquals(titles[5], ((TextView) result.findViewById(R.id.water_title)).getText().toString());

        result.findViewById(R.id.save_button).performClick();
        // Saving leads back to Home, and the profile read next is the server's copy, not the
        // screen's.
        assertTrue(host.nextWhenAsked() instanceof HomeActivity);
        JsonObject saved = user.profile();
        // The typed "2" and "1" come back as numbers, while the radio and spinner choices come
        // back as constant strings.
        assertEquals(2, saved.get("FAMILY_NB_ADULT").getAsInt());
        assertEquals(1, saved.get("FAMILY_NB_CHILD").getAsInt());
        assertEquals("CITY", saved.get("LIVING_QUESTION").getAsString());
        assertEquals("APARTMENT", saved.get("DWELLING_QUESTION").getAsString());
        assertEquals("POLLEN", saved.get("ALLERGIES_QUESTION").getAsString());
        assertEquals("DOUBLE_FLOW", saved.get("SYSTEM_QUESTION").getAsString());
        assertEquals("COMFORT", saved.get("INTEREST_QUESTION").getAsString());
        assertEquals("HOT_WATER_SHORTAGE", saved.get("CONCERN_QUESTION").getAsString());
        assertEquals("CURIOSITY", saved.get("WHY_QUESTION").getAsString());
    }

    /** Continue: the step is paused as the next one covers it (it saves its answers then), and the next one starts. */
    private Activity next(Activity step) {
        step.findViewById(R.id.continue_button).performClick();
        // Without this pause the step would never keep its answers, and the server would get none
        // of them.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(step);
        return host.next();
    }
}
