/*
 * Adds the retry-button click to the base bindings. The constructor lets the base bind the fields
 * first, then attaches a debounced listener that calls onRetryButtonClicked. Unbind removes that
 * listener before the base clears the fields.
 */
package com.dalrivan.aldes.ui.breezometer.dashboard.items;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class BreezometerItemError_ViewBinding extends BaseBreezometerItem_ViewBinding {
  /**
   * This reference is separate from the base class's own private target, so each level guards
   * separately against a repeated unbind.
   */
  private BreezometerItemError target;

  /**
   * Kept only so unbind can detach the listener from the retry button.
   */
  private View view2131296858;

  @UiThread
  public BreezometerItemError_ViewBinding(BreezometerItemError target) {
    this(target, target);
  }

  @UiThread
  public BreezometerItemError_ViewBinding(final BreezometerItemError target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'onRetryButtonClicked'");
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296858.setOnClickListener(null);
    view2131296858 = null;

    super.unbind();
  }
}
