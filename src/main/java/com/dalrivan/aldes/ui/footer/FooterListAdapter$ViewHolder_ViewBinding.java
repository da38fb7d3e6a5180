/*
 * Connects a footer row holder to its views. The constructor looks up the icon and title and wires
 * the clickable area to the holder's click method, and unbind undoes all of it, so unbind may
 * follow construction once.
 */
package com.dalrivan.aldes.ui.footer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class FooterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FooterListAdapter.ViewHolder target;

  private View view7f090090;

  @UiThread
  public FooterListAdapter$ViewHolder_ViewBinding(final FooterListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the row layout lacks the id or the view has a different type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clickable_view, "method 'onItemClicked'");
    view7f090090 = view;
    // A debounced listener, so a second click arriving right after the first is dropped instead of
    // calling onItemClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FooterListAdapter.ViewHolder target = this.target;
    // A second unbind reaches this check and throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;

    view7f090090.setOnClickListener(null);
    view7f090090 = null;
  }
}
