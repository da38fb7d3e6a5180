/*
 * Connects the annotated fields of BreezometerContentView to the views in its inflated layout, and
 * clears them again on unbind. The single-argument constructor searches the target view itself,
 * which is how ButterKnife.bind(this) in the view's init finds its children. unbind nulls every
 * field and may run only once per binding.
 */
package com.dalrivan.aldes.utils.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class BreezometerContentView_ViewBinding implements Unbinder {
  private BreezometerContentView target;

  @UiThread
  public BreezometerContentView_ViewBinding(BreezometerContentView target) {
    this(target, target);
  }

  @UiThread
  public BreezometerContentView_ViewBinding(BreezometerContentView target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type; the quoted
    // text names the field in the error raised when the view is missing or has another type.
    target.breezometerGauge = Utils.findRequiredViewAsType(source, R.id.breezometer_gauge, "field 'breezometerGauge'", BreezometerGauge.class);
    target.outsideButton = Utils.findRequiredViewAsType(source, R.id.outside_button, "field 'outsideButton'", TOneDashboardButton.class);
    target.healthButton = Utils.findRequiredViewAsType(source, R.id.health_button, "field 'healthButton'", TOneDashboardButton.class);
    target.childrenButton = Utils.findRequiredViewAsType(source, R.id.children_button, "field 'childrenButton'", TOneDashboardButton.class);
    target.sportButton = Utils.findRequiredViewAsType(source, R.id.sport_button, "field 'sportButton'", TOneDashboardButton.class);
    target.recommendationView = Utils.findRequiredViewAsType(source, R.id.recommendations, "field 'recommendationView'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BreezometerContentView target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.breezometerGauge = null;
    target.outsideButton = null;
    target.healthButton = null;
    target.childrenButton = null;
    target.sportButton = null;
    target.recommendationView = null;
    target.viewFlipper = null;
  }
}
