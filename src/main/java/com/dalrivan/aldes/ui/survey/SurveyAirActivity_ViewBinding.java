/*
 * Wires the continue button of a SurveyAirActivity to its onContinue method, and removes that
 * listener again when unbound.
 */
package com.dalrivan.aldes.ui.survey;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public final class SurveyAirActivity_ViewBinding implements Unbinder {
  private SurveyAirActivity target;

  private View view2131296419;

  @UiThread
  public SurveyAirActivity_ViewBinding(SurveyAirActivity target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyAirActivity_ViewBinding(final SurveyAirActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no continue_button, so a broken layout fails when the binding is
    // created rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinue'");
    view2131296419 = view;
    // The debouncing listener drops taps that arrive before it re-enables itself, so a double tap
    // runs onContinue once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
  }

  @Override
  public void unbind() {
    SurveyAirActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296419.setOnClickListener(null);
    view2131296419 = null;
  }
}
