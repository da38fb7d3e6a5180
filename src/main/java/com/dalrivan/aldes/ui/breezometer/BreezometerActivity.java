/*
 * Hosts a dashboard fragment and a graph fragment, switched by a bottom navigation bar, on top of
 * the product-and-address base activity. Each selection goes to the superclass first. Only when
 * the superclass does not consume it does this class put a new fragment into frame_layout and
 * store it in the inherited selectedFragment field. The profile button sends a user without a
 * token to login and any other user to the profile screen.
 */
package com.dalrivan.aldes.ui.breezometer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldes.AldesConnect.R;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.dalrivan.aldes.base.BaseProductAndAddressActivity;
import com.dalrivan.aldes.data.daos.UserDao;
import com.dalrivan.aldes.ui.breezometer.dashboard.BreezometerDashboardFragment;
import com.dalrivan.aldes.ui.breezometer.graph.BreezometerGraphFragment;
import com.dalrivan.aldes.utils.NavigationUtils;

public class BreezometerActivity extends BaseProductAndAddressActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.navigation)
    BottomNavigationViewEx bottomView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three animation and shifting effects are turned off before the listener is attached.
        bottomView.enableAnimation(false);
        bottomView.enableShiftingMode(false);
        bottomView.enableItemShiftingMode(false);

        bottomView.setOnNavigationItemSelectedListener(this);

        // Selecting the dashboard after the listener is set runs onNavigationItemSelected, which
        // places the first fragment into frame_layout.
        bottomView.setSelectedItemId(com.dalrivan.aldes.R.id.action_dashboard);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Items the base class handles stop here, before any fragment change.
        if(super.onNavigationItemSelected(item)){
            return true;
        }

        selectedFragment = null;

        switch (item.getItemId()) {
            case com.dalrivan.aldes.R.id.action_dashboard:
                // A new fragment instance is made on each selection, so nothing from the previous
                // fragment is carried over.
                selectedFragment = new BreezometerDashboardFragment();
                break;
            case com.dalrivan.aldes.R.id.action_graph:
                selectedFragment = new BreezometerGraphFragment();
                break;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(com.dalrivan.aldes.R.id.frame_layout, selectedFragment);
        transaction.commit();

        return true;
    }

    @Override
    @OnClick(com.dalrivan.aldes.R.id.profile_button)
    public void onProfileButtonClicked() {
        // A null token on the app user is taken to mean the user is not logged in.
        if (new UserDao().getAppUser().getToken() == null)
        {
            NavigationUtils.launchLoginActivity(this);
        }
        else
        {
            NavigationUtils.launchProfileActivity(this);
        }
    }


    @Override
    protected int getLayoutRes() {
        return com.dalrivan.aldes.R.layout.activity_breezometer;
    }
}
