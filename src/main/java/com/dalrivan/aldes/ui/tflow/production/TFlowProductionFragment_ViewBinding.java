/*
 * Connects TFlowProductionFragment's annotated fields and click handler to the inflated layout and
 * releases them again. The constructor looks up each required view by id and wires the price
 * click. unbind clears the fields and the listener, after which this binding cannot be used again.
 */
package com.dalrivan.aldes.ui.tflow.production;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;
import com.dalrivan.keyrnel.widget.viewpager.LockableViewPager;

public class TFlowProductionFragment_ViewBinding implements Unbinder {
  private TFlowProductionFragment target;

  /**
   * Kept so unbind can detach the click listener from the price view.
   */
  private View view2131296971;

  @UiThread
  public TFlowProductionFragment_ViewBinding(final TFlowProductionFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if an id is missing from the layout or has the wrong view
    // type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", LockableViewPager.class);
    target.mSwipeArea = Utils.findRequiredView(source, R.id.swipe_area, "field 'mSwipeArea'");
    target.mDropInformation = Utils.findRequiredViewAsType(source, R.id.number_indicator, "field 'mDropInformation'", TextView.class);
    target.mInformationView = Utils.findRequiredViewAsType(source, R.id.information, "field 'mInformationView'", TextView.class);
    target.mKWhValueView = Utils.findRequiredViewAsType(source, R.id.tflowKWhPriceValue, "field 'mKWhValueView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tflowKWhPriceView, "method 'onKWhPriceViewClicked'");
    view2131296971 = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a quick double tap does not open two price dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKWhPriceViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TFlowProductionFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSwipeArea = null;
    target.mDropInformation = null;
    target.mInformationView = null;
    target.mKWhValueView = null;

    view2131296971.setOnClickListener(null);
    view2131296971 = null;
  }
}
