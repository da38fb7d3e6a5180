/*
 * Binds the fragment's footer list and view pager to their views by id, and unbind releases them
 * again. The constructor must run before either field is used, and unbind may run only once.
 */
package com.dalrivan.aldes.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class BaseDashboardFragment_ViewBinding implements Unbinder {
    private BaseDashboardFragment target;

    @UiThread
    public BaseDashboardFragment_ViewBinding(BaseDashboardFragment target, View source) {
        this.target = target;

        // ButterKnife's required lookup fails with an exception when the id is missing or the view
        // has another type.
        target.mFooterRecyclerView = Utils.findRequiredViewAsType(
                source, R.id.footer_recycler_view, "field 'mFooterRecyclerView'", RecyclerView.class);
        target.mPager = Utils.findRequiredViewAsType(
                source, R.id.view_pager, "field 'mPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseDashboardFragment target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFooterRecyclerView = null;
        target.mPager = null;
    }
}
