/*
 * Binds ItemEuro's saving TextView from a view tree and clears it again on unbind; a missing or
 * wrongly typed view makes binding fail at once.
 */
package com.dalrivan.aldes.ui.tflow.dashboard.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class ItemEuro_ViewBinding implements Unbinder {
  private ItemEuro target;

  @UiThread
  public ItemEuro_ViewBinding(ItemEuro target) {
    this(target, target);
  }

  @UiThread
  public ItemEuro_ViewBinding(ItemEuro target, View source) {
    this.target = target;

    target.mEurosSaving = Utils.findRequiredViewAsType(source, R.id.euros_saving, "field 'mEurosSaving'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemEuro target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEurosSaving = null;
  }
}
