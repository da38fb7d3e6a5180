/*
 * Connects the continue button of a SurveyFamilyActivity to onContinue, and releases the listener
 * and the button when unbound.
 */
package com.dalrivan.aldes.ui.survey;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public final class SurveyFamilyActivity_ViewBinding implements Unbinder {
  private SurveyFamilyActivity target;

  private View view2131296419;

  @UiThread
  public SurveyFamilyActivity_ViewBinding(SurveyFamilyActivity target) {
    // Falls back to the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyFamilyActivity_ViewBinding(final SurveyFamilyActivity target, View source) {
    this.target = target;

    View view;
    // A layout without continue_button makes this throw as soon as the binding is built.
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinue'");
    view2131296419 = view;
    // Extra taps arriving before the debouncing listener re-enables are ignored, so onContinue
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
  }

  @Override
  public void unbind() {
    SurveyFamilyActivity target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener keeps the button from holding the activity after unbind.
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
  }
}
