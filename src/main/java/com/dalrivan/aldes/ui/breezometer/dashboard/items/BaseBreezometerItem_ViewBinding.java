/*
 * Looks up the five indicator widgets of a BaseBreezometerItem by id and nulls them again. The
 * subclass bindings call this constructor first and this unbind last.
 */
package com.dalrivan.aldes.ui.breezometer.dashboard.items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class BaseBreezometerItem_ViewBinding implements Unbinder {
  private BaseBreezometerItem target;

  @UiThread
  public BaseBreezometerItem_ViewBinding(BaseBreezometerItem target) {
    // With one argument the item itself is the view searched, so its own layout must already
    // contain all five ids.
    this(target, target);
  }

  @UiThread
  public BaseBreezometerItem_ViewBinding(BaseBreezometerItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if an id is missing or the view
    // has another type, so a layout change breaks here at bind time instead of later.
    target.indicatorImage = Utils.findRequiredViewAsType(source, R.id.indicator_image, "field 'indicatorImage'", ImageView.class);
    target.indicatorMessage = Utils.findRequiredViewAsType(source, R.id.indicator_message, "field 'indicatorMessage'", TextView.class);
    target.indicatorProgress = Utils.findRequiredViewAsType(source, R.id.indicator_progress, "field 'indicatorProgress'", LinearLayout.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", TextView.class);
    target.indicatorError = Utils.findRequiredViewAsType(source, R.id.indicator_error, "field 'indicatorError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBreezometerItem target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorImage = null;
    target.indicatorMessage = null;
    target.indicatorProgress = null;
    target.retryButton = null;
    target.indicatorError = null;
  }
}
