/*
 * Replays a partner deep link on an app with no session. The link activity finishes at once, and
 * then login, the product picker and the consent screen follow one another. Each of these screens
 * is started through nextParcelled, which round-trips the requested Intent through a Parcel before
 * starting it. The package manager is given an activity for the custom scheme, so the final VIEW
 * Intent back to the partner can be resolved and its data read.
 */
package com.dalrivan.aldes.ui.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.Account;
import com.dalrivan.aldes.ui.user.LoginActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** The partner deep link on a fresh app: log in, pick a product, accept, and the partner gets its code. */
@RunWith(RobolectricTestRunner.class)
public class PartnerLinkTest {

    private final Host host = new Host();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void deepLinkLogsInLinksAProductAndHandsTheCodeToThePartner() throws Exception {
        // The account holds one product, so the picker below has exactly one row.
        new Account(host).product("AC:DE:48:00:11:22", "INSPIRAIR_HOME_S");
        ShadowPackageManager pm = shadowOf(Host.context().getPackageManager());
        ComponentName partnerApp = new ComponentName("org.example.partner", "org.example.partner.Callback");
        pm.addActivityIfNotPresent(partnerApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("sowee");
        // Registers an activity for the partner's scheme, so that the platform finds a handler for
        // the callback Intent sent at the end.
        pm.addIntentFilterForActivity(partnerApp, filter);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sowee://link?partnerid=sowee&clientid=client-7&clientsecret=s3cret"));
        // The link activity only hands the request on and finishes itself.
        assertTrue(host.start(link).isFinishing());

        Activity login = nextParcelled();
        assertTrue(login instanceof LoginActivity);
        Account.type(login, Account.EMAIL, Account.PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        host.settleUntil(Host::asked);

        Activity choose = nextParcelled();
        assertTrue(choose instanceof SoweeLinkProductActivity);
        RecyclerView list = choose.findViewById(R.id.soweeLinkProductRecyclerView);
        host.settleUntil(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // Picking the row opens a confirmation dialog, and the dialog's positive button confirms
        // the choice.
        list.getChildAt(0).findViewById(R.id.itemOnboardingLinkProductLayout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        host.settleUntil(Host::asked);

        Activity accept = nextParcelled();
        assertTrue(accept instanceof AcceptGDPRActivity);
        accept.findViewById(R.id.acceptGDPRButton).performClick();
        // The callback must carry the partner id taken from the link and a non-empty code, and the
        // consent screen closes after sending it.
        Uri back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        assertEquals("oauth2", back.getHost());
        assertEquals("sowee", back.getQueryParameter("partnerId"));
        assertFalse(back.getQueryParameter("code").isEmpty());
        assertTrue(accept.isFinishing());
    }

    /** Starts the next activity the app asked for with its Intent parcelled, as the system hands it over. */
    private Activity nextParcelled() {
        // The Intent is written to a Parcel and read back, so any extra that cannot be marshalled,
        // or that reads back differently, fails here as it would between processes.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinds to the start before reading, since writing leaves the position at the end of the
        // data.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // Returns the parcel to the pool once the copy has been read.
        parcel.recycle();
        return host.start(received);
    }
}
