/*
 * Binds the pager and picker views from the inflated layout into the fragment's fields and clears
 * them again on unbind.
 */
package com.dalrivan.aldes.ui.tone.consumption.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.utils.widgets.GranularityPicker;

public class TOneConsumptionDetailFragment_ViewBinding implements Unbinder {
  private TOneConsumptionDetailFragment target;

  @UiThread
  public TOneConsumptionDetailFragment_ViewBinding(TOneConsumptionDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.granularityPicker = Utils.findRequiredViewAsType(source, R.id.granularity_picker, "field 'granularityPicker'", GranularityPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TOneConsumptionDetailFragment target = this.target;
    // target acts as the bound flag and is nulled on the first unbind, so a second unbind throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.granularityPicker = null;
  }
}
