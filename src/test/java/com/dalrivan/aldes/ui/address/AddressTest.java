/*
 * Drives one Robolectric test through Home, the outdoor-air screen, the address chooser and the
 * address search, using a Host whose next() yields the activity that a tap has just started. It
 * also uses Host's settle calls to run pending work and its finish to hand a finished screen's
 * result back to its caller. The steps run in a fixed order: the device location is set before the
 * chooser's first row is tapped, and the place is added to the Geocoding shadow's list before the
 * search screen queries it. Results are checked through the texts Host.texts collects from each
 * screen and through AddressDao.
 */
package com.dalrivan.aldes.ui.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.daos.AddressDao;
import com.dalrivan.aldes.ui.home.HomeActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * From Home's outdoor-air tile, choose the current location (the permission asked and granted, the device's
 * location), then add an address found by a search (Geocoder) and choose it; Home's tile follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = AddressTest.Geocoding.class)
public class AddressTest {

    private final Host host = new Host();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void currentLocationThenASearchedAddressChosenForTheOutdoorAir() {
        Activity home = host.start(HomeActivity.class);
        RecyclerView grid = home.findViewById(R.id.homeRecyclerView);
        // Child 0 of Home's grid is taken as the outdoor-air tile; the assertion after it confirms
        // that the screen it opens offers to add an address.
        grid.getChildAt(0).findViewById(R.id.homeItemImage).performClick();
        Activity outdoor = host.next();
        assertTrue(Host.texts(outdoor).contains("Add an address"));

        // the device is at Lyon; the user taps "My location" and grants the permission asked
        Host.locate(45.757, 4.832);
        Activity select = chooser(outdoor);
        // Row 0 of the chooser is the current location, and tapping it requests a runtime
        // permission, which the next line reads back.
        row(select, R.id.recycler_view, 0).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(select).getLastRequestedPermission();
        // Robolectric records the request but neither grants it nor calls back, so the test grants
        // every permission asked in the application shadow and then calls
        // onRequestPermissionsResult itself, with each one marked granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        select.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        host.settle();
        // The chooser must finish and its result must reach the outdoor screen before that screen
        // lists "My location". Requiring more than five texts keeps the wait going until the rest
        // of the screen has filled in, not just that label.
        host.finish(select, outdoor);
        host.settleUntil(() -> Host.texts(outdoor).contains("My location") && Host.texts(outdoor).size() > 5);
        // The saved current location carries the longitude given to Host.locate, 4.832.
        assertEquals(4.832, new AddressDao().findById("CURRENT_LOCATION_ID").getLongitude(), 1e-9);

        // a search for "bellecour" finds the place; the user names it "Work" and chooses it
        Address place = new Address(Locale.FRANCE);
        place.setAddressLine(0, "Place Bellecour");
        place.setAddressLine(1, "69002 Lyon");
        place.setLatitude(45.7578);
        place.setLongitude(4.8320);
        // Geocoding.places is static, and nothing in this class removes entries, so the place
        // stays in the list after the test.
        Geocoding.places.add(place);
        select = chooser(outdoor);
        select.findViewById(R.id.fab).performClick();
        Activity search = host.next();
        // With submit false, setQuery only changes the text, so the search screen must act on text
        // changes; the wait ends once the found place's second address line shows.
        searchView(search.findViewById(R.id.toolbar)).setQuery("bellecour", false);
        host.settleUntil(() -> Host.texts(search).contains("69002 Lyon"));
        row(search, R.id.recycler_view, 0).performClick();
        // Tapping the search row opens a MaterialDialog for a name; "Work" is typed there and
        // confirmed with the positive button.
        MaterialDialog name = (MaterialDialog) ShadowDialog.getLatestDialog();
        name.getInputEditText().setText("Work");
        name.getActionButton(DialogAction.POSITIVE).performClick();
        host.settle();
        host.finish(search, select);
        // The chooser now lists the current location first, then the new address as its name
        // followed by its address lines joined with ", ".
        assertEquals(List.of("My location", "Work", "Place Bellecour, 69002 Lyon"), Host.texts(select));
        // Row 1 is the "Work" address, since the current location fills row 0.
        row(select, R.id.recycler_view, 1).performClick();
        host.finish(select, outdoor);
        host.settleUntil(() -> Host.texts(outdoor).contains("Work"));

        Activity later = host.start(HomeActivity.class);
        // A freshly started Home shows the chosen address's name right after "Outdoor air".
        assertEquals(List.of("Profile", "Outdoor air", "Work"), Host.texts(later));
    }

    /** The outdoor-air screen's address button: the address chooser it opens. */
    private Activity chooser(Activity outdoor) {
        outdoor.findViewById(R.id.qae_address).performClick();
        Activity select = host.next();
        assertTrue(select instanceof SelectAddressActivity);
        return select;
    }

    /**
     * getChildAt counts laid-out children, so position is an index among the visible rows, not an
     * adapter position.
     */
    private View row(Activity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).getChildAt(position).findViewById(R.id.clickable_view);
    }

    /**
     * Searches the view tree depth-first for the first SearchView; a view that is not a ViewGroup
     * ends its branch, and null means none was found.
     */
    private static SearchView searchView(View v) {
        if (v instanceof SearchView) return (SearchView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SearchView s = searchView(((ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    /**
     * The host's geocoding service (Robolectric's own ShadowGeocoder answers only the listener form, from a list
     * given to one Geocoder): a name search answers the known places whose address lines hold the words asked.
     */
    @Implements(Geocoder.class)
    public static class Geocoding {
        /**
         * Shared by every shadowed Geocoder; the test fills it before searching.
         */
        static final List<Address> places = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // Each place's lines are joined with a space after each one, lower-cased, and tested
            // for the lower-cased query, so "bellecour" matches "place bellecour 69002 lyon ".
            // Matches keep the list's order, and none are added once maxResults are found.
            List<Address> found = new ArrayList<>();
            for (Address a : places) {
                StringBuilder lines = new StringBuilder();
                for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) lines.append(a.getAddressLine(i)).append(' ');
                if (found.size() < maxResults && lines.toString().toLowerCase().contains(name.toLowerCase())) found.add(a);
            }
            return found;
        }
    }
}
