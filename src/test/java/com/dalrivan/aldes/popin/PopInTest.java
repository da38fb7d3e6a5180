/*
 * Opens each history graph's help pop-in and checks its texts, its closing and its survival across
 * a rotation. showHelp opens the graph tab, waits for the help image, taps the indicator and
 * returns the dialog fragment tagged PopInWindow. help reads the pop-in's texts, then taps the
 * cross and checks that the fragment is gone.
 */
package com.dalrivan.aldes.popin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.daos.AddressDao;
import com.dalrivan.aldes.data.models.Address;
import com.dalrivan.aldes.ui.Screens;
import com.dalrivan.aldes.ui.home.HomeActivity;
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The help pop-ins of the history graphs (PopInWindow with PopInBreezometerFragment, PopInWaterStatsFragment,
 * PopInAirStatsFragment, PopInEasyHomeFragment): the outdoor air from Home's tile, the others from the demo pager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PopInTest {

    private final Host host = new Host();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void eachGraphOpensItsHelpAndItsCrossClosesIt() {
        Activity home = host.start(HomeActivity.class);
        // the dominant outdoor pollutant: its name, cause and effect
        assertEquals(3, help(outdoorAir(home)).size());

        // expected[i] pairs with ProductType.values()[i], so reordering the first three enum
        // constants changes which demo each text is checked against.
        String[] expected = {"Hot water statistics", "Average air quality: think of airing the room.", "Carbon dioxide (CO2)"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], help((FragmentActivity) Screens.demo(host, home, ProductType.values()[i])).get(0));
        }
    }

    @Test
    public void theOutdoorAirHelpStaysWhenThePhoneTurns() {
        FragmentActivity outdoor = outdoorAir(host.start(HomeActivity.class));
        showHelp(outdoor);

        // The pop-in is found again by its tag in the recreated activity, still showing and still
        // with three texts.
        DialogFragment pop = showing((FragmentActivity) host.turn(outdoor));
        assertEquals(3, Host.texts(pop.getDialog()).size());
    }

    /** Home's outdoor-air tile, for a saved address. */
    private FragmentActivity outdoorAir(Activity home) {
        // Saves an address before tapping Home's first tile. The activity that the tap asks for is
        // started and returned.
        new AddressDao().save(new Address("A1", "Lyon", "1 place Bellecour", 45.757, 4.832));
        ((RecyclerView) home.findViewById(R.id.homeRecyclerView)).getChildAt(0).findViewById(R.id.homeItemImage).performClick();
        return (FragmentActivity) host.next();
    }

    /** The pop-in's texts, before its cross closes it. */
    private List<String> help(FragmentActivity screen) {
        DialogFragment pop = showHelp(screen);
        List<String> texts = Host.texts(pop.getDialog());
        pop.getDialog().findViewById(R.id.close_button).performClick();
        host.settle();
        // The cross must remove the fragment itself, not only hide its dialog.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("PopInWindow"));
        return texts;
    }

    /** The screen's history tab, then a tap on the selected value: the pop-in it shows. */
    private DialogFragment showHelp(FragmentActivity screen) {
        Screens.tab(host, screen, R.id.action_graph);
        // Graph data arrives late, so this polls until the help image exists and is visible before
        // the tap.
        host.settleUntil(() -> screen.findViewById(R.id.help_image) != null
                && screen.findViewById(R.id.help_image).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.indicator_view).performClick();
        host.settle();
        return showing(screen);
    }

    private DialogFragment showing(FragmentActivity screen) {
        // Finds the pop-in by the PopInWindow tag and asserts that its dialog is on screen.
        DialogFragment pop = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("PopInWindow");
        assertTrue(pop.getDialog().isShowing());
        return pop;
    }
}
