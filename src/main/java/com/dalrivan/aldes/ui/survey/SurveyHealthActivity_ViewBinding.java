/*
 * Binds the continue button of a SurveyHealthActivity to its onContinue method, and removes that
 * click handler again on unbind.
 */
package com.dalrivan.aldes.ui.survey;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public final class SurveyHealthActivity_ViewBinding implements Unbinder {
  private SurveyHealthActivity target;

  private View view2131296419;

  @UiThread
  public SurveyHealthActivity_ViewBinding(SurveyHealthActivity target) {
    // Uses the activity window's decor view as the search root when none is supplied.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyHealthActivity_ViewBinding(final SurveyHealthActivity target, View source) {
    this.target = target;

    View view;
    // Fails immediately if continue_button is not in the layout, instead of leaving the tap
    // unhandled.
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinue'");
    view2131296419 = view;
    // The debouncing listener swallows taps that come before it re-enables, so one burst triggers
    // one onContinue.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
  }

  @Override
  public void unbind() {
    SurveyHealthActivity target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is cleared so the button no longer reaches the activity.
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
  }
}
