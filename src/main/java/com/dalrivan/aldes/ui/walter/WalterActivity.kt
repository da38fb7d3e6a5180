/*
 * Hosts the product screens under a bottom navigation bar and swaps fragments in the frame_layout
 * container as the user changes tabs. When a tab is selected, the base class gets the item first.
 * Otherwise the activity builds the dashboard, graph or parameters fragment with the demo flag and
 * replaces the current fragment without adding to the back stack, while home finishes the
 * activity. Detail screens are pushed with addFragment or addFragmentWithAnimation, and both add a
 * back stack entry so Back returns to the tab. The animated path reads selectedFragment, which a
 * tab selection sets, to give the outgoing screen its exit fade.
 */
package com.dalrivan.aldes.ui.walter

import android.os.Build
import android.support.v4.app.Fragment
import android.support.v4.view.ViewCompat
import android.transition.Fade
import android.view.MenuItem
import android.view.View

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseProductActivity
import com.dalrivan.aldes.ui.walter.dashboard.WalterDashboardFragment
import com.dalrivan.aldes.ui.walter.graph.WalterGraphFragment
import com.dalrivan.aldes.ui.walter.parameters.WalterParametersFragment
import com.dalrivan.aldes.utils.transition.DetailsTransition

class WalterActivity : BaseProductActivity() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_walter
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // A true result means the base class handled the item, so no fragment is built or swapped
        // here.
        if (super.onNavigationItemSelected(item))
            return true
        when (item.itemId) {
            R.id.action_dashboard -> selectedFragment = WalterDashboardFragment.newInstance(
                    isDemo)
            R.id.action_graph -> selectedFragment = WalterGraphFragment.newInstance(isDemo)
            R.id.action_settings -> selectedFragment = WalterParametersFragment.newInstance(
                    isDemo)
            R.id.action_home -> {
                finish()
                return true
            }
            else -> return false
        }
        // Replace without a back stack entry, so switching tabs discards the previous tab fragment
        // instead of stacking it.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.frame_layout, selectedFragment)
                .commit()
        return true
    }

    fun addFragment(fragment: Fragment) {
        // Adds on top of the current fragment, which stays underneath, and the back stack entry
        // lets Back remove the new one.
        supportFragmentManager
                .beginTransaction()
                .addToBackStack(null)
                .add(R.id.frame_layout, fragment)
                .commit()
    }

    fun addFragmentWithAnimation(fragment: Fragment, vararg sharedElements: View) {
        // Transitions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fragment.sharedElementEnterTransition = DetailsTransition()
            fragment.enterTransition = Fade()
            // selectedFragment must already hold the visible tab fragment, set by
            // onNavigationItemSelected, because it receives the exit fade.
            selectedFragment.exitTransition = Fade()
            fragment.sharedElementReturnTransition = DetailsTransition()
        }

        val fragmentTransaction = supportFragmentManager.beginTransaction()

        // Paired Views
        for (view in sharedElements)
            // Every shared view needs a transition name, since the non-null assertion throws when
            // it is missing.
            fragmentTransaction.addSharedElement(view, ViewCompat.getTransitionName(view)!!)
        fragmentTransaction.addToBackStack(null)

        // Replace
        fragment.retainInstance = true
        fragmentTransaction.replace(R.id.frame_layout, fragment).commit()
    }


    fun selectNavigationItem(position: Int) {
        val navigationView = findViewById(R.id.navigation) as BottomNavigationViewEx
        navigationView.currentItem = position
    }
}
