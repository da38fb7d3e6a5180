/*
 * Binds the fragment's six view fields from the inflated layout by id and sets them back to null
 * on unbind. Each lookup fails if its view is missing or has another type.
 */
package com.dalrivan.aldes.ui.tone.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.utils.widgets.TOneDashboardButton;

public class TOneDashboardFragment_ViewBinding implements Unbinder {
  private TOneDashboardFragment target;

  @UiThread
  public TOneDashboardFragment_ViewBinding(TOneDashboardFragment target, View source) {
    this.target = target;

    target.footerRecyclerView = Utils.findRequiredViewAsType(source, R.id.footer_recycler_view, "field 'footerRecyclerView'", RecyclerView.class);
    target.heatingButton = Utils.findRequiredViewAsType(source, R.id.button_heating, "field 'heatingButton'", TOneDashboardButton.class);
    target.coolingButton = Utils.findRequiredViewAsType(source, R.id.button_cooling, "field 'coolingButton'", TOneDashboardButton.class);
    target.waterButton = Utils.findRequiredViewAsType(source, R.id.button_water, "field 'waterButton'", TOneDashboardButton.class);
    target.holidaysButton = Utils.findRequiredViewAsType(source, R.id.button_holidays, "field 'holidaysButton'", TOneDashboardButton.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicatorView'", TOneDashboardIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TOneDashboardFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a repeated unbind throws at the guard above. After
    // unbind, displayModes finds null buttons and skips drawing.
    this.target = null;

    target.footerRecyclerView = null;
    target.heatingButton = null;
    target.coolingButton = null;
    target.waterButton = null;
    target.holidaysButton = null;
    target.indicatorView = null;
  }
}
