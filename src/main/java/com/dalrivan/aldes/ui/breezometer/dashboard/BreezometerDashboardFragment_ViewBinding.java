/*
 * Connects the fragment's view fields to views found in the given root view. It attaches click
 * listeners to the address text and its icon, and both listeners call onAddressButtonClicked.
 * unbind reverses all of this and works only once.
 */
package com.dalrivan.aldes.ui.breezometer.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.utils.widgets.BreezometerContentView;
import com.rd.PageIndicatorView;

public class BreezometerDashboardFragment_ViewBinding implements Unbinder {
  private BreezometerDashboardFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296848;

  private View view2131296849;

  @UiThread
  public BreezometerDashboardFragment_ViewBinding(final BreezometerDashboardFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mPager'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'mPageIndicator'", PageIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.qae_address, "field 'mAddressView' and method 'onAddressButtonClicked'");
    target.mAddressView = Utils.castView(view, R.id.qae_address, "field 'mAddressView'", TextView.class);
    view2131296848 = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one, which
    // stops a double tap from opening the address screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddressButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.qae_address_icon, "field 'mAddressIcon' and method 'onAddressButtonClicked'");
    target.mAddressIcon = Utils.castView(view, R.id.qae_address_icon, "field 'mAddressIcon'", ImageView.class);
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddressButtonClicked();
      }
    });
    target.mBreezometerContentView = Utils.findRequiredViewAsType(source, R.id.breezometer_content_view, "field 'mBreezometerContentView'", BreezometerContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BreezometerDashboardFragment target = this.target;
    // A second unbind throws because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mPageIndicator = null;
    target.mAddressView = null;
    target.mAddressIcon = null;
    target.mBreezometerContentView = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
  }
}
