/*
 * Activity for the InspirAir product with a bottom navigation bar. Each navigation choice the base
 * class does not handle swaps the fragment in frame_layout for a new dashboard, graph or program
 * fragment, and the base class's demo flag is passed to each one.
 */
package com.dalrivan.aldes.ui.inspirair;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseProductAndAddressActivity;
import com.dalrivan.aldes.ui.common.program.ProgramFragment;
import com.dalrivan.aldes.ui.inspirair.dashboard.InspirAirDashboardFragment;
import com.dalrivan.aldes.ui.inspirair.graph.InspirAirGraphFragment;

public class InspirAirActivity extends BaseProductAndAddressActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener {

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The base class gets the first chance at the item; when it reports that it handled it, no
        // fragment is swapped.
        if (super.onNavigationItemSelected(item))
            return true;

        selectedFragment = null;
        switch (item.getItemId()) {
            case R.id.action_dashboard:
                selectedFragment = InspirAirDashboardFragment.newInstance(isDemo);
                break;
            case R.id.action_graph:
                selectedFragment = InspirAirGraphFragment.newInstance(isDemo);
                break;
            case R.id.action_program:
                selectedFragment = ProgramFragment.newInstance(isDemo);
                break;
        }

        // Replace drops whatever fragment was in frame_layout, and a new instance is created on
        // every selection, even when the same tab is picked again.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, selectedFragment);
        transaction.commit();
        // Returning true tells the navigation view to show the item as selected.
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_inspirair;
    }
}
