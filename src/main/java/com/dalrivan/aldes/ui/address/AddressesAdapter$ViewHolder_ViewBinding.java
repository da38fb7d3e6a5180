/*
 * Wires an AddressesAdapter.ViewHolder to its item view. The constructor fills the holder's two
 * text fields and routes clicks on the clickable view to onViewHolderClicked, and unbind undoes
 * both. unbind works once: a second call throws because target is already cleared.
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

public class AddressesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressesAdapter.ViewHolder target;

  private View clickableView;

  @UiThread
  public AddressesAdapter$ViewHolder_ViewBinding(final AddressesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null when the id is missing from the layout, which is why
    // bindView checks both views for null.
    target.nameView = Utils.findOptionalViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.addressView = Utils.findOptionalViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
    // Required lookup: a layout without this view fails here with an exception that names the
    // method.
    view = Utils.findRequiredView(source, R.id.clickable_view, "method 'onViewHolderClicked'");
    clickableView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewHolderClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressesAdapter.ViewHolder target = this.target;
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
