/*
 * Wires three click targets of the home screen to the activity's handlers: the add-product button,
 * the profile button and the demo view, each through a debounced listener. The views are kept in
 * fields only so that unbind can detach their listeners, and unbind may run once per binding.
 */
package com.dalrivan.aldes.ui.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldes.AldesConnect.R;

public final class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View view7f090029;

  private View view7f09024a;

  private View view7f0900c6;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is not in the tree, so all three views must exist in the
    // activity's layout.
    view = Utils.findRequiredView(source, R.id.addProductButton, "method 'onAddProductButtonClicked'");
    view7f090029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddProductButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, com.dalrivan.aldes.R.id.profile_button, "method 'onProfileButtonClicked'");
    view7f09024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.discoverDemoView, "method 'onDiscoverDemoViewClicked'");
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDiscoverDemoViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw here instead of touching the
    // already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090029.setOnClickListener(null);
    view7f090029 = null;
    view7f09024a.setOnClickListener(null);
    view7f09024a = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
  }
}
