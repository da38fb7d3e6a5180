/*
 * Fills TOneSettingsFragment's recyclerView and emptyView from the inflated layout and clears them
 * again in unbind. unbind may run only once per binding; a second call throws
 * IllegalStateException.
 */
package com.dalrivan.aldes.ui.tone.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class TOneSettingsFragment_ViewBinding implements Unbinder {
  private TOneSettingsFragment target;

  @UiThread
  public TOneSettingsFragment_ViewBinding(TOneSettingsFragment target, View source) {
    this.target = target;

    // The found view is also cast to RecyclerView, so a view of another type under this id fails
    // here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TOneSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
