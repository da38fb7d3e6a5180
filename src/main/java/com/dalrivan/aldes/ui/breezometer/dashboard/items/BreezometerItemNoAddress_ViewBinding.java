/*
 * Extends the base bindings with a click on the indicator image. The base constructor has already
 * bound that image as a field, so the same view is looked up twice: once as a field and once as
 * the click source.
 */
package com.dalrivan.aldes.ui.breezometer.dashboard.items;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class BreezometerItemNoAddress_ViewBinding extends BaseBreezometerItem_ViewBinding {
  private BreezometerItemNoAddress target;

  private View view2131296612;

  @UiThread
  public BreezometerItemNoAddress_ViewBinding(BreezometerItemNoAddress target) {
    this(target, target);
  }

  @UiThread
  public BreezometerItemNoAddress_ViewBinding(final BreezometerItemNoAddress target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.indicator_image, "method 'onAddAddressClicked'");
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAddressClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This level's target is cleared and its listener detached before super.unbind, so the base
    // fields are released only after the click is gone. A second call throws here before reaching
    // the base.
    target = null;

    view2131296612.setOnClickListener(null);
    view2131296612 = null;

    super.unbind();
  }
}
