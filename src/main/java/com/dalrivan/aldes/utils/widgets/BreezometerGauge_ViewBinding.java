/*
 * Binds the label and bar image fields of BreezometerGauge to views found under the given source,
 * which defaults to the gauge itself. unbind nulls them and fails if it is called a second time.
 */
package com.dalrivan.aldes.utils.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class BreezometerGauge_ViewBinding implements Unbinder {
  private BreezometerGauge target;

  @UiThread
  public BreezometerGauge_ViewBinding(BreezometerGauge target) {
    this(target, target);
  }

  @UiThread
  public BreezometerGauge_ViewBinding(BreezometerGauge target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail, and the error names the field
    // from the quoted text.
    target.gaugeIndicator = Utils.findRequiredViewAsType(source, R.id.gauge_indicator, "field 'gaugeIndicator'", TextView.class);
    target.leftGauge = Utils.findRequiredViewAsType(source, R.id.left_gauge, "field 'leftGauge'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BreezometerGauge target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gaugeIndicator = null;
    target.leftGauge = null;
  }
}
