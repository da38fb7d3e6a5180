/*
 * Binds the dashboard fragment's views and its retry and help click handlers after the base
 * dashboard binding has run. unbind undoes all of this before handing over to the base unbind.
 * Every lookup is required, so a layout missing any of these ids fails when the binding is
 * created. unbind may run once; a second call throws.
 */
package com.dalrivan.aldes.ui.tflow.dashboard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseDashboardFragment_ViewBinding;
import com.dalrivan.aldes.utils.widgets.TOneDashboardButton;

public class TFlowDashboardFragment_ViewBinding extends BaseDashboardFragment_ViewBinding {
    private TFlowDashboardFragment target;

    private View view2131296857;
    private View view2131296532;

    @UiThread
    public TFlowDashboardFragment_ViewBinding(final TFlowDashboardFragment target, View source) {
        // The base bindings come first, so inherited views are set before the ones below.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType also checks the view's class. An id that points at a different
        // widget type fails here instead of at its first use.
        target.autoMode = Utils.findRequiredViewAsType(source, R.id.auto, "field 'autoMode'", TOneDashboardButton.class);
        target.boostMode = Utils.findRequiredViewAsType(source, R.id.boost, "field 'boostMode'", TOneDashboardButton.class);
        target.guestsMode = Utils.findRequiredViewAsType(source, R.id.guest, "field 'guestsMode'", TOneDashboardButton.class);
        target.holidaysMode = Utils.findRequiredViewAsType(source, R.id.holidays, "field 'holidaysMode'", TOneDashboardButton.class);
        target.mLightningImage = Utils.findRequiredViewAsType(source, R.id.lightning, "field 'mLightningImage'", ImageView.class);
        target.mDropFilling = Utils.findRequiredViewAsType(source, R.id.drop_filling, "field 'mDropFilling'", TextView.class);
        target.mBigDrop = Utils.findRequiredViewAsType(source, R.id.big_drop, "field 'mBigDrop'", ImageView.class);
        target.mLittleDrop = Utils.findRequiredView(source, R.id.little_drop, "field 'mLittleDrop'");
        target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", ProgressBar.class);
        // The retry view is looked up once and used both as the mRetryButton field and as the
        // click source. castView applies the ImageButton type check.
        view = Utils.findRequiredView(source, R.id.retry_btn, "field 'mRetryButton' and method 'onRetryButtonClicked'");
        target.mRetryButton = Utils.castView(view, R.id.retry_btn, "field 'mRetryButton'", ImageButton.class);
        // The view is kept in a field so that unbind can remove its listener later.
        view2131296857 = view;
        // The debouncing listener ignores a repeat tap that arrives right after the first, so
        // onRetryButtonClicked does not run twice for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryButtonClicked();
            }
        });
        target.mInfoText = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'mInfoText'", TextView.class);
        target.mDemoText = Utils.findRequiredViewAsType(source, R.id.demo_title, "field 'mDemoText'", TextView.class);
        // The help button has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.help_button, "method 'onHelpButtonClick'");
        view2131296532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelpButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so its fields can still
        // be nulled below.
        TFlowDashboardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.autoMode = null;
        target.boostMode = null;
        target.guestsMode = null;
        target.holidaysMode = null;
        target.mLightningImage = null;
        target.mDropFilling = null;
        target.mBigDrop = null;
        target.mLittleDrop = null;
        target.mLoader = null;
        target.mRetryButton = null;
        target.mInfoText = null;
        target.mDemoText = null;

        // Removing the listeners means the views no longer hold a reference back to the fragment.
        view2131296857.setOnClickListener(null);
        view2131296857 = null;
        view2131296532.setOnClickListener(null);
        view2131296532 = null;

        // The base unbind runs last, after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
