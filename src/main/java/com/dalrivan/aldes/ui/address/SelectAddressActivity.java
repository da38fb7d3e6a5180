/*
 * Lets the user pick an address from a list with swipe-to-delete, and returns it to the calling
 * activity with RESULT_OK as a Parceler-wrapped extra under EXTRA_ADDRESS. The adapter reports
 * item taps, header taps and deletions back through the OnItemClickListener callbacks. The
 * floating button starts a search screen, and onActivityResult turns its answer into a new list
 * entry. A header tap reads the device's last known location, gated by EasyPermissions, saves it
 * through AddressDao and returns it as the pick. Back navigation returns RESULT_CANCELED with no
 * extra.
 */
package com.dalrivan.aldes.ui.address;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseActivity;
import com.dalrivan.aldes.data.daos.AddressDao;
import com.dalrivan.aldes.data.models.Address;
import com.dalrivan.aldes.utils.NavigationUtils;
import com.dalrivan.aldes.utils.SimpleDividerItemDecoration;
import com.dalrivan.aldes.utils.StringsUtils;
import com.dalrivan.keyrnel.helper.ui.UIHelper;
import com.dalrivan.keyrnel.helper.ui.toast.ToastHelper;

import java.util.List;

import org.parceler.Parcels;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SelectAddressActivity extends BaseActivity implements AddressesAdapter.OnItemClickListener,
        EasyPermissions.PermissionCallbacks {

    /**
     * Key for the chosen Address, wrapped with Parcels.wrap; the caller reads it back with
     * Parcels.unwrap.
     */
    public static final String EXTRA_ADDRESS = "com.dalrivan.aldes.secondpart.address.EXTRA_ADDRESS";
    public static final String ACTION_ADD_ADDRESS = "com.dalrivan.aldes.secondpart.address.ACTION_ADD_ADDRESS";

    /**
     * Request code for the search screen started by the floating button; onActivityResult sends
     * only this code to handleSearchResponse.
     */
    public static final int SEARCH_ADDRESS_REQUEST = 1;
    private static final int REQUEST_LOCATION = 1000;

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    private AddressesAdapter adapter;

    /**
     * Created in onCreate and used only by onHeaderClicked to read the last known device location.
     */
    private FusedLocationProviderClient mFusedLocationClient;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // recyclerView is used right after this call, so it must already be bound, and non-null,
        // once super.onCreate returns.
        super.onCreate(savedInstanceState);

        adapter = new AddressesAdapter();
        adapter.setOnItemClickListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Dividers are spaced 8dp, converted to pixels and then truncated to an int by the cast.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration((int) UIHelper.INSTANCE.convertDpToPixels(8f, this), true));

        // Drag directions are 0, so rows cannot be reordered, and a swipe either left or right
        // removes the row.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // getAdapterPosition gives the row's current place after any earlier inserts or
                // removals, so the swiped item is the one removed.
                int position = viewHolder.getAdapterPosition();

                adapter.removeItem(position);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Moves are never accepted; with no drag directions this only backs up the flags
                // above.
                return false;
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

    }

    @Override
    public void onBackPressed() {
        // Sets an explicit cancelled result, so the caller gets RESULT_CANCELED and no address
        // extra.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onItemClicked(Address address) {
        Intent returnIntent = new Intent();
        // Wrapped with Parceler so the Address can travel in the Intent; the caller unwraps it
        // from EXTRA_ADDRESS.
        returnIntent.putExtra(EXTRA_ADDRESS, Parcels.wrap(address));

        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    @AfterPermissionGranted(REQUEST_LOCATION)
    public void onHeaderClicked() {
        // Both coarse and fine location are needed; hasPermissions is true only when every listed
        // permission is granted.
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            //noinspection MissingPermission
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // getLastLocation can succeed with a null location when none is
                            // cached; that case shows a toast and keeps the screen open.
                            if (location != null) {
                                // On this path the entry gets the fixed id CURRENT_LOCATION_ID, a
                                // localized label, no street address and the device coordinates.
                                Address address = new Address("CURRENT_LOCATION_ID", getString(R.string.address_my_location), null,
                                        location.getLatitude(),
                                        location.getLongitude());

                                AddressDao dao = new AddressDao();
                                // Saved through AddressDao before the result is set and the
                                // activity finishes, so the location is stored as well as
                                // returned.
                                dao.save(address);

                                Intent returnIntent = new Intent();
                                returnIntent.putExtra(EXTRA_ADDRESS, Parcels.wrap(address));

                                setResult(Activity.RESULT_OK, returnIntent);
                                finish();

                            } else {
                                ToastHelper.INSTANCE.display(SelectAddressActivity.this,
                                        getString(R.string.address_error_no_location));
                            }
                        }
                    });
        } else {
            // Shows the rationale string and asks for both permissions; the answer comes back
            // through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, getString(R.string.address_request_location), REQUEST_LOCATION,
                    permissions);
        }
    }

    /**
     * Shows a Snackbar naming the removed address, whose Undo action reinserts the same object at
     * the given index.
     */
    @Override
    public void onItemDeleted(Address address, final int index) {
        View layout = findViewById(R.id.coordinator_layout);

        Snackbar snackbar = Snackbar.make(layout, String.format(getString(R.string.address_snackbar_title),
                address.getName()), Snackbar.LENGTH_LONG);

        final Address tmpAddress = address;
        final int tmpIndex = index;

        snackbar.setAction(getString(R.string.address_snackbar_undo), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reinserts at the stored index rather than appending, so the row returns to its
                // former place.
                adapter.addItem(tmpAddress, tmpIndex);
            }
        });

        snackbar.show();
    }

    @OnClick(R.id.fab)
    public void onFabClicked() {
        // The search screen's answer comes back to onActivityResult tagged with
        // SEARCH_ADDRESS_REQUEST.
        NavigationUtils.startSearchAddressActivityWithResult(this, SEARCH_ADDRESS_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the search request is handled here; every other request code goes to the
        // superclass.
        switch (requestCode)
        {
            case SEARCH_ADDRESS_REQUEST:
                handleSearchResponse(resultCode, data);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleSearchResponse(int resultCode, Intent data)
    {
        // Only RESULT_OK adds an entry; a cancelled search leaves the list as it was.
        switch (resultCode)
        {
            case RESULT_OK:
                // The search screen returns a Parceler-wrapped GeoSearchResult under its own
                // EXTRA_RESULT key, read here by the literal string.
                GeoSearchResult result = Parcels.unwrap(data.getParcelableExtra("com.dalrivan.aldes.secondpart.address.EXTRA_RESULT"));

                // Searched places get a random hex id from getRandomHexString(12), unlike the
                // fixed id of the current-location entry.
                String id = new StringsUtils().getRandomHexString(12);

                Address address = new Address(id, result.getName(), result.getAddress(), result.getLatitude(), result.getLongitude());

                // The new entry only joins the list and the screen stays open; the user then taps
                // it, and onItemClicked returns it.
                adapter.addItem(address);

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding to EasyPermissions calls onPermissionsGranted or onPermissionsDenied and
        // re-runs methods annotated with this request code, here onHeaderClicked.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // do nothing.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast, and the user can tap the header again to retry.
        ToastHelper.INSTANCE.display(this, getString(R.string.address_permission_denied));
    }

    /**
     * The layout must contain recycler_view, toolbar, fab and coordinator_layout, because this
     * class looks each of them up.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_select_address;
    }
}
