/*
 * Butter Knife binding for PopInAirStatsFragment: the constructor finds info_value in the inflated
 * view as a required TextView and stores it in mInfoText. unbind clears that field and forgets the
 * target, so a second unbind throws IllegalStateException.
 */
package com.dalrivan.aldes.popin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class PopInAirStatsFragment_ViewBinding implements Unbinder {
  private PopInAirStatsFragment target;

  @UiThread
  public PopInAirStatsFragment_ViewBinding(PopInAirStatsFragment target, View source) {
    this.target = target;

    target.mInfoText = Utils.findRequiredViewAsType(source, R.id.info_value, "field 'mInfoText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopInAirStatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoText = null;
  }
}
