/*
 * Hosts the product screens behind a bottom navigation bar and swaps the fragment shown in the
 * frame layout to match the selected item. The base activity gets the first chance at each
 * selection, and each fragment is given the demo flag.
 */
package com.dalrivan.aldes.ui.easyhome;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseProductAndAddressActivity;
import com.dalrivan.aldes.ui.common.program.ProgramFragment;
import com.dalrivan.aldes.ui.easyhome.graph.EasyHomeGraphFragment;
import com.dalrivan.aldes.ui.inspirair.dashboard.InspirAirDashboardFragment;

/**
 * Easy home activity
 */
public class EasyHomeActivity extends BaseProductAndAddressActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Returns true if the base activity handled the item; otherwise it builds a new dashboard,
     * graph or program fragment for the item and replaces the frame content with it. Every
     * selection builds a fresh fragment, so state from the fragment being replaced is not carried
     * over.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (super.onNavigationItemSelected(item)) {
            return true;
        }
        selectedFragment = null;
        switch (item.getItemId()) {
            case R.id.action_dashboard:
                selectedFragment = InspirAirDashboardFragment.newInstance(isDemo);
                break;
            case R.id.action_graph:
                selectedFragment = EasyHomeGraphFragment.newInstance(isDemo);
                break;
            case R.id.action_program:
                selectedFragment = ProgramFragment.newInstance(isDemo);
                break;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, selectedFragment);
        transaction.commit();
        return true;
    }

    /**
     * The layout must contain the frame_layout container that the navigation handler replaces.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_inspirair;
    }
}
