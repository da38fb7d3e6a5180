/*
 * Butter Knife binding for PopInPresetProgram: no_thanks_button is bound both to the
 * mNoThanksButton field and to onNoThanksClick, while discover_button is bound only to
 * onDiscoverClick. Both listeners are DebouncingOnClickListener, which ignores a click arriving
 * right after another. unbind clears the field, removes both listeners and forgets the target;
 * calling it twice throws IllegalStateException.
 */
package com.dalrivan.aldes.popin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class PopInPresetProgram_ViewBinding implements Unbinder {
  private PopInPresetProgram target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View noThanksView;

  private View discoverView;

  @UiThread
  public PopInPresetProgram_ViewBinding(final PopInPresetProgram target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message naming both the field and the
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.no_thanks_button, "field 'mNoThanksButton' and method 'onNoThanksClick'");
    target.mNoThanksButton = Utils.castView(view, R.id.no_thanks_button, "field 'mNoThanksButton'", Button.class);
    noThanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoThanksClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_button, "method 'onDiscoverClick'");
    discoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscoverClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopInPresetProgram target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoThanksButton = null;

    // Removing the listeners stops clicks on a view that outlives the unbind from reaching the old
    // fragment.
    noThanksView.setOnClickListener(null);
    noThanksView = null;
    discoverView.setOnClickListener(null);
    discoverView = null;
  }
}
