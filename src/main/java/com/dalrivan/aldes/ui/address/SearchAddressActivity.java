/*
 * Lets the user search for an address by name and returns the chosen one to the caller. Every
 * change to the search text starts a background geocoder lookup of up to 15 matches, whose results
 * replace the list. Tapping a result opens a dialog to name it. Confirming sets the typed name and
 * declining keeps the result as is; either way it is wrapped with Parceler into EXTRA_RESULT and
 * returned with RESULT_OK. Collapsing the search or pressing back ends the screen with
 * RESULT_CANCELED.
 */
package com.dalrivan.aldes.ui.address;

import android.annotation.TargetApi;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

public class SearchAddressActivity extends BaseActivity implements SearchResultAdapter.OnItemClickListener {

    /**
     * Key under which handleResult stores the wrapped GeoSearchResult; read it back by unwrapping
     * with Parcels.
     */
    public static final String EXTRA_RESULT = "com.dalrivan.aldes.secondpart.address.EXTRA_RESULT";

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    private SearchResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar becomes the action bar, which is where onCreateOptionsMenu places the search
        // view.
        setSupportActionBar(toolbar);

        adapter = new SearchResultAdapter();
        adapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayout);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        // Expanded at once, so the search field is open as soon as the screen appears.
        item.expandActionView();

        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return false;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search is treated as cancelling the whole screen.
                setResult(RESULT_CANCELED);
                finish();
                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit is not handled because lookups already run on every change, and returning
                // false leaves the SearchView's default handling in place.
                return false;
            }


            @Override
            public boolean onQueryTextChange(String newText) {
                // A new task runs on each change. execute() uses AsyncTask's serial executor, so
                // lookups finish in typing order and the results for the latest text arrive last.
                new GetAddressesTask().execute(newText);
                return false;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onItemClicked(final GeoSearchResult result) {
        // The input is prefilled with the current name, and the input callback runs on the
        // positive button.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.address_dialog_title))
                .content(getString(R.string.address_dialog_content))
                .positiveText(getString(R.string.address_dialog_positive))
                .negativeText(getString(R.string.address_dialog_negative))
                .input(result.getName(),
                        null,
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                result.setCustomName(input.toString());
                                handleResult(result);
                            }
                        })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The negative button still returns the result, just without a custom
                        // name.
                        handleResult(result);
                    }
                })
                .show();
    }

    private void handleResult(GeoSearchResult result) {
        Intent intent = new Intent();
        // Parcels.wrap carries the object through GeoSearchResult$$Parcelable.
        intent.putExtra(EXTRA_RESULT, Parcels.wrap(result));
        setResult(RESULT_OK, intent);
        finish();
    }

    /* Internal class to get the adresses */
    private class GetAddressesTask extends AsyncTask<String, Void, ArrayList<GeoSearchResult>> {

        @Override
        protected ArrayList<GeoSearchResult> doInBackground(String... address) {
            ArrayList<GeoSearchResult> results = new ArrayList<>();
            // Uses the device's current locale, so matches are formatted for the user's language.
            Geocoder geocoder = new Geocoder(SearchAddressActivity.this, getCurrentLocale());

            try {
                // Geocoder blocks while it looks up names, which is why this runs off the main
                // thread. Only the first argument is used, and at most 15 matches are requested.
                List<Address> addresses = geocoder.getFromLocationName(address[0], 15);

                for (Address a : addresses) {
                    if (a.getMaxAddressLineIndex() != -1) {
                        GeoSearchResult result = new GeoSearchResult(a);
                        results.add(result);
                    }
                }
            } catch (IOException e) {
                // On an IOException the empty or partial list is still returned, and an empty list
                // clears the shown results.
                e.printStackTrace();
            }

            return results;
        }

        @Override
        protected void onPostExecute(ArrayList<GeoSearchResult> results) {
            // Runs on the main thread, where the adapter may notify the RecyclerView.
            adapter.setResults(results);
        }

        @TargetApi(Build.VERSION_CODES.N)
        public Locale getCurrentLocale() {
            // From API 24 the configuration holds a locale list whose first entry is the primary
            // one, while older versions expose a single locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return getResources().getConfiguration().getLocales().get(0);
            }
            return getResources().getConfiguration().locale;
        }
    }

    @Override
    protected int getLayoutRes() {
        // The layout resource this screen supplies to BaseActivity.
        return R.layout.activity_search_address;
    }
}
