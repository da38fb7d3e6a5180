/*
 * Binds a TOneDashboardButton to its title, image, pin and pin shadow views. Debounced clicks on
 * the image go to onClicked and clicks on the pin go to onPinClicked. References to the two
 * clickable views are kept so unbind can detach their listeners after clearing the button's
 * fields. unbind may run once only.
 */
package com.dalrivan.aldes.utils.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.R;

public class TOneDashboardButton_ViewBinding implements Unbinder {
  private TOneDashboardButton target;

  private View imageClickView;

  private View pinClickView;

  @UiThread
  public TOneDashboardButton_ViewBinding(TOneDashboardButton target) {
    // Searches within the button itself, into which its layout is inflated.
    this(target, target);
  }

  @UiThread
  public TOneDashboardButton_ViewBinding(final TOneDashboardButton target, View source) {
    this.target = target;

    View view;
    // The title and image ids come from the R class imported at the top; the pin and pin_shadow
    // ids come from the app's own R class.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image, "field 'imageView' and method 'onClicked'");
    target.imageView = Utils.castView(view, R.id.image, "field 'imageView'", ImageView.class);
    imageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
    view = Utils.findRequiredView(source, com.dalrivan.aldes.R.id.pin, "field 'pinView' and method 'onPinClicked'");
    target.pinView = Utils.castView(view, com.dalrivan.aldes.R.id.pin, "field 'pinView'", ImageView.class);
    pinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinClicked();
      }
    });
    target.pinShadowView = Utils.findRequiredViewAsType(source, com.dalrivan.aldes.R.id.pin_shadow, "field 'pinShadowView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TOneDashboardButton target = this.target;
    // Fails on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.imageView = null;
    target.pinView = null;
    target.pinShadowView = null;

    // Removing the listeners stops clicks from reaching the button once its fields are null.
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    pinClickView.setOnClickListener(null);
    pinClickView = null;
  }
}
