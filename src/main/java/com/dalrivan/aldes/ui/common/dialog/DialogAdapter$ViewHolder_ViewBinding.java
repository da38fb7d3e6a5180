/*
 * Binds a DialogAdapter.ViewHolder to its row layout. The constructor looks up the title and icon
 * views and stores them in the holder's fields, then sends clicks on the clickable view to the
 * holder's onItemClicked. unbind undoes both steps, and each binding allows only one call to it.
 */
package com.dalrivan.aldes.ui.common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.R;

public class DialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogAdapter.ViewHolder target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View view2131296400;

  @UiThread
  public DialogAdapter$ViewHolder_ViewBinding(final DialogAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, com.dalrivan.aldes.R.id.icon, "field 'icon'", ImageView.class);
    view = Utils.findRequiredView(source, com.dalrivan.aldes.R.id.clickable_view, "method 'onItemClicked'");
    view2131296400 = view;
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
    DialogAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;

    view2131296400.setOnClickListener(null);
    view2131296400 = null;
  }
}
