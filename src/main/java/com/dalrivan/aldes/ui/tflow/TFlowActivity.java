/*
 * Swaps the screen's content between dashboard, production and graph fragments when a navigation
 * item is picked, but only after the base activity has had the chance to handle the item. The home
 * item closes the activity. Each new fragment gets the activity's demo flag, so it knows whether
 * to show demo data.
 */
package com.dalrivan.aldes.ui.tflow;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseProductActivity;
import com.dalrivan.aldes.base.BaseProductFragment;
import com.dalrivan.aldes.ui.tflow.dashboard.TFlowDashboardFragment;
import com.dalrivan.aldes.ui.tflow.graph.TFlowGraphFragment;
import com.dalrivan.aldes.ui.tflow.production.TFlowProductionFragment;

public class TFlowActivity extends BaseProductActivity {

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        //Override navigation for Dashboard, Production and Graph
        if(!super.onNavigationItemSelected(item)) {
            // Reached only for items the base activity did not claim. The chosen fragment replaces
            // whatever is currently in frame_layout.
            BaseProductFragment fragment = null;
            switch (item.getItemId()) {
                case R.id.action_dashboard:
                    fragment = TFlowDashboardFragment.newInstance(isDemo);
                    break;
                case R.id.action_production:
                    fragment = TFlowProductionFragment.newInstance(isDemo);
                    break;
                case R.id.action_graph:
                    fragment = TFlowGraphFragment.newInstance(isDemo);
                    break;

                // Home finishes the activity and returns before any fragment transaction starts.
                case R.id.action_home:
                    finish();
                    return true;
                default:
                    break;
            }

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frame_layout, fragment);
            // commit() schedules the replacement; it does not run it at once.
            ft.commit();
            return true;
        }
        // Items the base activity handled are reported as handled too, so this method returns true
        // on every path.
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_tflow;
    }
}
