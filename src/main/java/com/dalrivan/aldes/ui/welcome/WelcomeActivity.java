/*
 * Runs the first-launch intro: if a stored preference says it was already seen, it opens the home
 * screen and closes; otherwise the pager gets one view per WelcomePage and the dot indicator
 * follows the selected page. Reaching the last page, by swiping or with a page's skip button,
 * stores that preference, and Back steps to the previous page before leaving.
 */
package com.dalrivan.aldes.ui.welcome;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseActivity;
import com.dalrivan.aldes.utils.NavigationUtils;
import com.dalrivan.aldes.utils.SharedPrefUtils;
import com.rd.PageIndicatorView;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.view_pager)
    protected ViewPager mPager;

    @BindView(R.id.pager_indicator)
    protected PageIndicatorView pageIndicatorView;

    private WelcomePagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The return is needed because finish() does not stop onCreate, so without it the pager
        // setup below would still run on a closing activity.
        if (SharedPrefUtils.isWelcomeScreenAlreadyView(this)) {
            NavigationUtils.launchHomeActivity(this, false);
            finish();
            return;
        }

        // mPager is used right after super.onCreate, so the layout from getLayoutRes must already
        // be inflated and bound by then.
        mAdapter = new WelcomePagerAdapter(this, mPager);
        mPager.setAdapter(mAdapter);

        mPager.addOnPageChangeListener(this);

        //Set up number of pages
        pageIndicatorView.setCount(mAdapter.getCount());
        pageIndicatorView.setSelection(mPager.getCurrentItem());
    }

    @Override
    public void onBackPressed() {
        int current = mPager.getCurrentItem();
        // Back only leaves the activity from page 0; from page 3 it moves to page 2.
        if (current > 0) {
            mPager.setCurrentItem(current - 1);
        } else {
            // If the user is currently looking at the first step, allow the system to handle the
            // Back button. This calls finish() on this activity and pops the back stack.
            super.onBackPressed();
        }
    }

    @OnClick(R.id.app_access)
    public void launchHomeActivity() {
        NavigationUtils.launchHomeActivity(this, false);
        finish();
    }


    @Override
    public void onPageSelected(int position) {
        pageIndicatorView.setSelection(position);
        // With five pages the last index is 4; the flag is stored only when that page is selected,
        // so leaving earlier through the access button shows the intro again on the next launch.
        if (position == mAdapter.getCount() - 1) {
            SharedPrefUtils.setWelcomeScreenAlreadyView(this, true);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_welcome;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        /* Nothing to do */
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        /* Nothing to do */
    }
}
