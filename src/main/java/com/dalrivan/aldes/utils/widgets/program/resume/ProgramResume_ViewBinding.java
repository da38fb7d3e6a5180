/*
 * Connects a ProgramResume's ten annotated fields to child views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the target's own view hierarchy, and the
 * two-argument one searches a given source view. After unbind the instance holds no target, so it
 * can be unbound only once.
 */
package com.dalrivan.aldes.utils.widgets.program.resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class ProgramResume_ViewBinding implements Unbinder {
  private ProgramResume target;

  @UiThread
  public ProgramResume_ViewBinding(ProgramResume target) {
    // The target is itself a View, so it also serves as the root to search.
    this(target, target);
  }

  @UiThread
  public ProgramResume_ViewBinding(ProgramResume target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error.
    target.mondayResume = Utils.findRequiredViewAsType(source, R.id.monday_resume, "field 'mondayResume'", DailyProgramResume.class);
    target.tuesdayResume = Utils.findRequiredViewAsType(source, R.id.tuesday_resume, "field 'tuesdayResume'", DailyProgramResume.class);
    target.wednesdayResume = Utils.findRequiredViewAsType(source, R.id.wednesday_resume, "field 'wednesdayResume'", DailyProgramResume.class);
    target.thursdayResume = Utils.findRequiredViewAsType(source, R.id.thursday_resume, "field 'thursdayResume'", DailyProgramResume.class);
    target.fridayResume = Utils.findRequiredViewAsType(source, R.id.friday_resume, "field 'fridayResume'", DailyProgramResume.class);
    target.saturdayResume = Utils.findRequiredViewAsType(source, R.id.saturday_resume, "field 'saturdayResume'", DailyProgramResume.class);
    target.sundayResume = Utils.findRequiredViewAsType(source, R.id.sunday_resume, "field 'sundayResume'", DailyProgramResume.class);
    target.firstHourIndicator = Utils.findRequiredViewAsType(source, R.id.first_hour_indicator, "field 'firstHourIndicator'", TextView.class);
    target.midHourIndicator = Utils.findRequiredViewAsType(source, R.id.mid_hour_indicator, "field 'midHourIndicator'", TextView.class);
    target.lastHourIndicator = Utils.findRequiredViewAsType(source, R.id.last_hour_indicator, "field 'lastHourIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes any second unbind call hit the
    // exception below.
    ProgramResume target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the target's references to its child views.
    target.mondayResume = null;
    target.tuesdayResume = null;
    target.wednesdayResume = null;
    target.thursdayResume = null;
    target.fridayResume = null;
    target.saturdayResume = null;
    target.sundayResume = null;
    target.firstHourIndicator = null;
    target.midHourIndicator = null;
    target.lastHourIndicator = null;
  }
}
