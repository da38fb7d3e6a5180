/*
 * Drives the long-press menu of a product's tile from start to finish, for an account that holds
 * one product. Each of the three actions opens the menu through menu(), picks an entry by its
 * position through choose(), and then waits for two things: the account's product list on the
 * server and the texts shown on Home. The steps share the user, the Home activity and its grid,
 * and they must run in this order. The information step looks for the new name set by the rename,
 * and the delete step removes the product that was just edited.
 */
package com.dalrivan.aldes.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.Account;
import com.dalrivan.aldes.ui.product.ProductPreferenceActivity;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A long press on a product's tile: rename it, see and edit its information, delete it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ProductMenuTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own Host, and
     * tearDown stops it.
     */
    private final Host host = new Host();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void renameThenInformationThenDelete() {
        // The product is registered on the account before logging in, so Home's first load already
        // holds its tile.
        Account user = new Account(host).product("AABBCC000001", "INSPIRAIR_HOME_S", "Living room");
        Activity home = user.logIn();
        RecyclerView grid = home.findViewById(R.id.homeRecyclerView);
        // Two children are expected: the product's tile plus the tile that menu() skips at index
        // 0.
        host.settleUntil(() -> grid.getChildCount() == 2);

        // The dialog's texts list the product's name as the title first, followed by the entries
        // in order, so the indexes passed to choose() are 0 = Rename, 1 = More information and 2 =
        // Delete.
        assertEquals("[Living room, Rename, More information, Delete]", menu(grid).toString());
        choose(0);
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        rename.getInputEditText().setText("Bedroom");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        // The server's JSON is polled until the rename arrives, because the dialog's click starts
        // the request but does not wait for it.
        host.settleUntil(() -> user.products().toString().contains("\"name\":\"Bedroom\""));
        assertTrue(Host.texts(home).contains("Bedroom"));

        menu(grid);
        choose(1);
        // The next started activity is taken from the host, which is how the test gets the
        // information screen that choose(1) opened.
        Activity info = host.next();
        assertTrue(info instanceof ProductPreferenceActivity);
        assertTrue(Host.texts(info).containsAll(List.of("Bedroom", "InspirAIR® Home S", "AABBCC000001")));
        PreferenceFragment prefs = (PreferenceFragment) info.getFragmentManager().findFragmentById(R.id.productPreferenceContainer);
        ListView list = prefs.getView().findViewById(android.R.id.list);
        EditTextPreference city = (EditTextPreference) prefs.findPreference("product_address_city");
        // The code looks for the list row whose item is the city preference and clicks that row,
        // passing its position as the id. This opens the preference's edit dialog, so
        // getLatestDialog() on the following lines returns that dialog.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) == city) list.performItemClick(list.getChildAt(i), i, i);
        }
        // The text goes into the EditText that the preference's dialog shows, and the positive
        // button then stores it.
        city.getEditText().setText("Lyon");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // Leaving the information screen happens before the wait, and the check afterwards is that
        // the city reached the server as "Lyon".
        host.back(info);
        host.settleUntil(() -> user.products().toString().contains("\"city\":\"Lyon\""));

        menu(grid);
        choose(2);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // One child left means only the first tile remains once the deleted product's tile is
        // gone.
        host.settleUntil(() -> grid.getChildCount() == 1);
        assertEquals("[]", user.products().toString());
        assertFalse(Host.texts(home).contains("Bedroom"));
    }

    /** A long press on the product's tile (the second one; the first is the outdoor air): the menu's texts. */
    private List<String> menu(RecyclerView grid) {
        // The long click is sent to the tile's image view. The assertion requires that the view
        // handled it.
        assertTrue(grid.getChildAt(1).findViewById(R.id.homeItemImage).performLongClick());
        host.settle();
        // The texts are read from whichever dialog was shown last, which is the menu that settle()
        // let open.
        return Host.texts(ShadowDialog.getLatestDialog());
    }

    private void choose(int item) {
        // MaterialDialog shows its entries in a RecyclerView. Each row's clickable_view takes the
        // click, so item is a row index counted from 0.
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        items.getChildAt(item).findViewById(R.id.clickable_view).performClick();
        host.settle();
    }
}

