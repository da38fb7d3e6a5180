/*
 * Routes taps on the continue button of a SurveyConcernedActivity to its onContinue method, and
 * detaches that listener when unbound.
 */
package com.dalrivan.aldes.ui.survey;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public final class SurveyConcernedActivity_ViewBinding implements Unbinder {
  private SurveyConcernedActivity target;

  private View view2131296419;

  @UiThread
  public SurveyConcernedActivity_ViewBinding(SurveyConcernedActivity target) {
    // When no root view is passed, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyConcernedActivity_ViewBinding(final SurveyConcernedActivity target, View source) {
    this.target = target;

    View view;
    // Throws at binding time if continue_button is missing from the layout.
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinue'");
    view2131296419 = view;
    // Debounced, so repeated taps before the listener re-enables itself call onContinue only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
  }

  @Override
  public void unbind() {
    SurveyConcernedActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296419.setOnClickListener(null);
    // Dropping the field after removing the listener leaves no path from this binding back to the
    // view.
    view2131296419 = null;
  }
}
