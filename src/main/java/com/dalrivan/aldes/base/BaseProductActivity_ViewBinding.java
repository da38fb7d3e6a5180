/*
 * Binds the bottom navigation view and the profile button click for the activity, and undoes both
 * in unbind. A second unbind throws.
 */
package com.dalrivan.aldes.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldes.AldesConnect.R;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class BaseProductActivity_ViewBinding implements Unbinder {
  private BaseProductActivity target;

  private View profileButtonView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  @UiThread
  public BaseProductActivity_ViewBinding(BaseProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseProductActivity_ViewBinding(final BaseProductActivity target, View source) {
    this.target = target;

    View view;
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'bottomView'", BottomNavigationViewEx.class);
    // The profile button is looked up only for its debounced click handler. The view is kept so
    // unbind can detach it.
    view = Utils.findRequiredView(source, com.dalrivan.aldes.R.id.profile_button, "method 'onProfileButtonClicked'");
    profileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomView = null;

    profileButtonView.setOnClickListener(null);
    profileButtonView = null;
  }
}
