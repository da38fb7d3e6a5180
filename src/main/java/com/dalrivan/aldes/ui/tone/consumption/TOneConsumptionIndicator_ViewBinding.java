/*
 * ButterKnife binding for the indicator that finds its text views, loader and two buttons, and
 * wires the buttons' clicks to onMoreDetailsClicked and onRetryClicked. It keeps both button
 * views, so unbind can remove their click listeners and clear every bound field.
 */
package com.dalrivan.aldes.ui.tone.consumption;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class TOneConsumptionIndicator_ViewBinding implements Unbinder {
  private TOneConsumptionIndicator target;

  /**
   * The more-details button, kept so unbind can detach its click listener.
   */
  private View view2131296760;

  /**
   * The retry button, kept for the same reason.
   */
  private View view2131296858;

  @UiThread
  public TOneConsumptionIndicator_ViewBinding(TOneConsumptionIndicator target) {
    // The indicator serves as its own source view, since it inflated its children into itself.
    this(target, target);
  }

  @UiThread
  public TOneConsumptionIndicator_ViewBinding(final TOneConsumptionIndicator target, View source) {
    this.target = target;

    View view;
    target.indicatorValue = Utils.findRequiredViewAsType(source, R.id.indicator_value, "field 'indicatorValue'", TextView.class);
    target.indicatorUnit = Utils.findRequiredViewAsType(source, R.id.indicator_unit, "field 'indicatorUnit'", TextView.class);
    target.indicatorDate = Utils.findRequiredViewAsType(source, R.id.indicator_date, "field 'indicatorDate'", TextView.class);
    // The view is found first and cast afterwards, so the untyped reference can also take the
    // click listener.
    view = Utils.findRequiredView(source, R.id.more_details_button, "field 'moreDetailsButton' and method 'onMoreDetailsClicked'");
    target.moreDetailsButton = Utils.castView(view, R.id.more_details_button, "field 'moreDetailsButton'", Button.class);
    view2131296760 = view;
    // ButterKnife's debouncing listener ignores a click that comes while another bound click is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreDetailsClicked();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.indicator_progress, "field 'loader'", ProgressBar.class);
    target.indicatorError = Utils.findRequiredViewAsType(source, R.id.indicator_error, "field 'indicatorError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry_button, "field 'retryButton' and method 'onRetryClicked'");
    target.retryButton = Utils.castView(view, R.id.retry_button, "field 'retryButton'", Button.class);
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TOneConsumptionIndicator target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorValue = null;
    target.indicatorUnit = null;
    target.indicatorDate = null;
    target.moreDetailsButton = null;
    target.loader = null;
    target.indicatorError = null;
    target.retryButton = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the indicator.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
  }
}
