/*
 * Binds the four result text views and the save button of a SurveyResultActivity, routes save taps
 * to onSave, and undoes all of it on unbind.
 */
package com.dalrivan.aldes.ui.survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class SurveyResultActivity_ViewBinding implements Unbinder {
  private SurveyResultActivity target;

  private View view2131296868;

  @UiThread
  public SurveyResultActivity_ViewBinding(SurveyResultActivity target) {
    // Uses the window's decor view as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyResultActivity_ViewBinding(final SurveyResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is absent or not a TextView, so a layout without these views
    // fails when the binding is created.
    target.airTitle = Utils.findRequiredViewAsType(source, R.id.air_title, "field 'airTitle'", TextView.class);
    target.airText = Utils.findRequiredViewAsType(source, R.id.air_text, "field 'airText'", TextView.class);
    target.waterTitle = Utils.findRequiredViewAsType(source, R.id.water_title, "field 'waterTitle'", TextView.class);
    target.waterText = Utils.findRequiredViewAsType(source, R.id.water_text, "field 'waterText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onSave'");
    view2131296868 = view;
    // Debounced, so a quick double tap does not start two profile updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  /**
   * Overrides of unbind must call this one so that the fields and the listener are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    SurveyResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws instead of repeating the work.
    this.target = null;

    target.airTitle = null;
    target.airText = null;
    target.waterTitle = null;
    target.waterText = null;

    // Removing the listener drops the button's reference to the activity.
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
  }
}
