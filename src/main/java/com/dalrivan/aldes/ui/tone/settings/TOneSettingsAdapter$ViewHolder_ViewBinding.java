/*
 * Connects a TOneSettingsAdapter.ViewHolder to its row views. The constructor looks up the root,
 * icon and title views in the row, stores them in the holder's fields and routes clicks on the
 * root to the holder's onItemClicked. unbind reverses this once, clearing the fields and the
 * root's click listener.
 */
package com.dalrivan.aldes.ui.tone.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldes.AldesConnect.R;

public class TOneSettingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TOneSettingsAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the same root view it was set on.
   */
  private View view2131296864;

  @UiThread
  public TOneSettingsAdapter$ViewHolder_ViewBinding(final TOneSettingsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onItemClicked'");
    target.root = view;
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked();
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, com.dalrivan.aldes.R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.airbnb.lottie.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TOneSettingsAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.icon = null;
    target.title = null;

    view2131296864.setOnClickListener(null);
    view2131296864 = null;
  }
}
