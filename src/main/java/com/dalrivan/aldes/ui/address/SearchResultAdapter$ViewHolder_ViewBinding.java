/*
 * Wires a SearchResultAdapter.ViewHolder to its item view. The constructor fills nameView and
 * addressView and forwards clicks on the clickable view to onItemClicked, and unbind clears the
 * fields and that click listener. All three lookups are required, so a layout lacking any of these
 * views throws while binding. A second unbind throws because target is already cleared.
 */
package com.dalrivan.aldes.ui.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class SearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.ViewHolder target;

  private View clickableView;

  @UiThread
  public SearchResultAdapter$ViewHolder_ViewBinding(final SearchResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clickable_view, "method 'onItemClicked'");
    clickableView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.addressView = null;

    // Clearing the listener drops its reference to target, so the holder is not kept alive through
    // the view.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
