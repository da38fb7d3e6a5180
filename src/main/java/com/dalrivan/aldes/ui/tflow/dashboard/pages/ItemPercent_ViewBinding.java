/*
 * Binds ItemPercent's percentage TextView from a view tree and clears it again on unbind; a
 * missing or wrongly typed view makes binding fail at once.
 */
package com.dalrivan.aldes.ui.tflow.dashboard.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class ItemPercent_ViewBinding implements Unbinder {
  private ItemPercent target;

  @UiThread
  public ItemPercent_ViewBinding(ItemPercent target) {
    this(target, target);
  }

  @UiThread
  public ItemPercent_ViewBinding(ItemPercent target, View source) {
    this.target = target;

    target.mPercentageValue = Utils.findRequiredViewAsType(source, R.id.percentage_value, "field 'mPercentageValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemPercent target = this.target;
    // target is set to null after the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPercentageValue = null;
  }
}
