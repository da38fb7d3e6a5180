/*
 * Hosts the product screens in one frame layout and switches between them from a bottom navigation
 * bar. Picking a tab clears the back stack and replaces the frame with a new tab fragment, which
 * is kept in selectedFragment. addFragment and displaySubSettingsFragment push back-stack entries
 * on top of that tab, so Back returns to it. displaySubSettingsFragment sets transitions on
 * selectedFragment, so a tab must have been selected first. onBackPressed calls onResume on one
 * fragment before the normal pop, so it can refresh before it is shown again.
 */
package com.dalrivan.aldes.ui.tone;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.transition.TransitionInflater;
import android.view.MenuItem;
import android.view.View;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseProductActivity;
import com.dalrivan.aldes.ui.tone.consumption.TOneConsumptionFragment;
import com.dalrivan.aldes.ui.tone.dashboard.TOneDashboardFragment;
import com.dalrivan.aldes.ui.tone.program.TOneProgramFragment;
import com.dalrivan.aldes.ui.tone.settings.SettingItem;
import com.dalrivan.aldes.ui.tone.settings.TOneSettingsFragment;
import com.dalrivan.aldes.ui.tone.settings.TOneSubSettingsFragment;

public class TOneActivity extends BaseProductActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * The tab fragment created by the last handled navigation item; sub-settings transitions are
     * set on it, so it is null until a tab has been chosen.
     */
    private Fragment selectedFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_tone;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // The base activity sees the item first; if it consumes it, the frame is left untouched.
        if (super.onNavigationItemSelected(item)) {
            return true;
        }

        // An id that matches no case leaves selectedFragment as it was, and that same fragment is
        // committed again below.
        switch (item.getItemId()) {
            case R.id.action_dashboard:
                selectedFragment = TOneDashboardFragment.newInstance(isDemo);
                break;
            case R.id.action_consumption:
                selectedFragment = TOneConsumptionFragment.newInstance(isDemo);
                break;
            case R.id.action_program:
                selectedFragment = TOneProgramFragment.newInstance(isDemo);
                break;
            case R.id.action_settings:
                selectedFragment = TOneSettingsFragment.newInstance(isDemo);
                break;
        }

        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so detail or sub-settings
        // screens pushed from the previous tab are dropped before the new tab goes in.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, selectedFragment);
        transaction.commit();

        return true;
    }

    /**
     * Pushes a detail screen over the screen shown in the frame (the tab, or a sub-settings screen
     * that replaced it). That screen is hidden rather than removed, so its view and state come
     * back when Back pops this entry.
     */
    public void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .hide(getSupportFragmentManager().findFragmentById(R.id.frame_layout))
                .addToBackStack(null)
                .add(R.id.frame_layout, fragment)
                .commit();
    }

    /**
     * Unlike addFragment, this replaces the shown fragment; the container's transition name is
     * passed to the new fragment so it can tag its own view as the other end of the shared-element
     * animation.
     */
    public void displaySubSettingsFragment(SettingItem item, View container) {
        String transitionName = ViewCompat.getTransitionName(container);
        TOneSubSettingsFragment fragment = TOneSubSettingsFragment.newInstance(isDemo, item, transitionName);

        // Fragment transition setters need API 21; on older devices the same transaction runs with
        // no animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only the shared element animates on the way back; the tab itself gets no exit
            // animation.
            selectedFragment.setSharedElementReturnTransition(TransitionInflater.from(this).inflateTransition(R.transition.default_transition));
            selectedFragment.setExitTransition(TransitionInflater.from(this).inflateTransition(android.R.transition.no_transition));

            fragment.setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(R.transition.default_transition));
            fragment.setEnterTransition(TransitionInflater.from(this).inflateTransition(android.R.transition.no_transition));
        }

        getSupportFragmentManager().beginTransaction()
                .addSharedElement(container, transitionName)
                .addToBackStack(null)
                .replace(R.id.frame_layout, fragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // The index of the top back-stack entry, or -1 when the stack is empty, which skips the
        // extra onResume.
        int index = getSupportFragmentManager().getBackStackEntryCount() - 1;

        if (index >= 0 && index < getSupportFragmentManager().getFragments().size()) {
            // This takes the fragment at position count - 1 in the manager's fragment list; with
            // one pushed entry, count 1 gives position 0, the first fragment in that list.
            getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getBackStackEntryCount() - 1).onResume();
        }

        super.onBackPressed();
    }
}
