/*
 * Butter Knife binding for WelcomePageView: it looks up the five child views inside the page
 * itself, stores them in the view's package-visible fields and sends skip_button clicks to skip().
 * unbind clears those fields and the click listener once, and rejects a second call.
 */
package com.dalrivan.aldes.ui.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class WelcomePageView_ViewBinding implements Unbinder {
  private WelcomePageView target;

  private View skipButtonView;

  @UiThread
  public WelcomePageView_ViewBinding(WelcomePageView target) {
    // The page is both target and search root, so only its own children are searched.
    this(target, target);
  }

  @UiThread
  public WelcomePageView_ViewBinding(final WelcomePageView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the page's layout or the view has another type,
    // so the layout must contain all five views and the skip button.
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
    target.pageNumber = Utils.findRequiredViewAsType(source, R.id.page_number, "field 'pageNumber'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.subtitleViewFirstLine = Utils.findRequiredViewAsType(source, R.id.subtitle_line_1, "field 'subtitleViewFirstLine'", TextView.class);
    target.subtitleViewSecondLine = Utils.findRequiredViewAsType(source, R.id.subtitle_line_2, "field 'subtitleViewSecondLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip_button, "method 'skip'");
    skipButtonView = view;
    // Repeated clicks that arrive before the first one has been handled are dropped, so one quick
    // double tap calls skip() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomePageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a call made during or after unbinding fails at
    // the check above.
    this.target = null;

    target.backgroundImage = null;
    target.pageNumber = null;
    target.titleView = null;
    target.subtitleViewFirstLine = null;
    target.subtitleViewSecondLine = null;

    // Clearing the click listener drops the reference to the page view held by the anonymous
    // listener.
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
  }
}
