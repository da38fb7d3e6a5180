/*
 * Binds a TOneSubSettingsAdapter.ViewHolder to the title, subtitle and root views of its row, and
 * sends clicks on the root to the holder's onItemClicked. unbind clears those fields and detaches
 * the listener, and it can be called only once.
 */
package com.dalrivan.aldes.ui.tone.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.R;

public class TOneSubSettingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TOneSubSettingsAdapter.ViewHolder target;

  /**
   * Holds the root view so unbind can detach the listener it received.
   */
  private View view2131296864;

  @UiThread
  public TOneSubSettingsAdapter$ViewHolder_ViewBinding(final TOneSubSettingsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, com.aldes.AldesConnect.R.id.subtitle, "field 'subtitle'", TextView.class);
    // Setting a click listener makes the root clickable. The holder's bindView, which runs after
    // this constructor, then turns clicking off again for read-only items.
    view = Utils.findRequiredView(source, com.aldes.AldesConnect.R.id.root, "field 'rootView' and method 'onItemClicked'");
    target.rootView = view;
    view2131296864 = view;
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
    TOneSubSettingsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.rootView = null;

    view2131296864.setOnClickListener(null);
    view2131296864 = null;
  }
}
