/*
 * Binds a DailyProgramResume to its day title and its 24 HourCell views by id, with no click
 * handling. The constructor assigns each field from the source root and throws if any id is
 * missing or has the wrong type. unbind nulls the same fields and may run once only: it clears
 * target first and rejects a second call.
 */
package com.dalrivan.aldes.utils.widgets.program.resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class DailyProgramResume_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private DailyProgramResume target;

  @UiThread
  public DailyProgramResume_ViewBinding(DailyProgramResume target) {
    // The resume view is both target and search root because its layout is inflated into itself.
    this(target, target);
  }

  @UiThread
  public DailyProgramResume_ViewBinding(DailyProgramResume target, View source) {
    this.target = target;

    // These lookups need the layout inflated first, and DailyProgramResume calls ButterKnife.bind
    // only after inflate.
    target.dayTitle = Utils.findRequiredViewAsType(source, R.id.day_title, "field 'dayTitle'", TextView.class);
    // Each hour_N id goes into hourN. DailyProgramResume later collects these fields into its list
    // in the same order, so the field name, the id and the list index all agree.
    target.hour0 = Utils.findRequiredViewAsType(source, R.id.hour_0, "field 'hour0'", HourCell.class);
    target.hour1 = Utils.findRequiredViewAsType(source, R.id.hour_1, "field 'hour1'", HourCell.class);
    target.hour2 = Utils.findRequiredViewAsType(source, R.id.hour_2, "field 'hour2'", HourCell.class);
    target.hour3 = Utils.findRequiredViewAsType(source, R.id.hour_3, "field 'hour3'", HourCell.class);
    target.hour4 = Utils.findRequiredViewAsType(source, R.id.hour_4, "field 'hour4'", HourCell.class);
    target.hour5 = Utils.findRequiredViewAsType(source, R.id.hour_5, "field 'hour5'", HourCell.class);
    target.hour6 = Utils.findRequiredViewAsType(source, R.id.hour_6, "field 'hour6'", HourCell.class);
    target.hour7 = Utils.findRequiredViewAsType(source, R.id.hour_7, "field 'hour7'", HourCell.class);
    target.hour8 = Utils.findRequiredViewAsType(source, R.id.hour_8, "field 'hour8'", HourCell.class);
    target.hour9 = Utils.findRequiredViewAsType(source, R.id.hour_9, "field 'hour9'", HourCell.class);
    target.hour10 = Utils.findRequiredViewAsType(source, R.id.hour_10, "field 'hour10'", HourCell.class);
    target.hour11 = Utils.findRequiredViewAsType(source, R.id.hour_11, "field 'hour11'", HourCell.class);
    target.hour12 = Utils.findRequiredViewAsType(source, R.id.hour_12, "field 'hour12'", HourCell.class);
    target.hour13 = Utils.findRequiredViewAsType(source, R.id.hour_13, "field 'hour13'", HourCell.class);
    target.hour14 = Utils.findRequiredViewAsType(source, R.id.hour_14, "field 'hour14'", HourCell.class);
    target.hour15 = Utils.findRequiredViewAsType(source, R.id.hour_15, "field 'hour15'", HourCell.class);
    target.hour16 = Utils.findRequiredViewAsType(source, R.id.hour_16, "field 'hour16'", HourCell.class);
    target.hour17 = Utils.findRequiredViewAsType(source, R.id.hour_17, "field 'hour17'", HourCell.class);
    target.hour18 = Utils.findRequiredViewAsType(source, R.id.hour_18, "field 'hour18'", HourCell.class);
    target.hour19 = Utils.findRequiredViewAsType(source, R.id.hour_19, "field 'hour19'", HourCell.class);
    target.hour20 = Utils.findRequiredViewAsType(source, R.id.hour_20, "field 'hour20'", HourCell.class);
    target.hour21 = Utils.findRequiredViewAsType(source, R.id.hour_21, "field 'hour21'", HourCell.class);
    target.hour22 = Utils.findRequiredViewAsType(source, R.id.hour_22, "field 'hour22'", HourCell.class);
    target.hour23 = Utils.findRequiredViewAsType(source, R.id.hour_23, "field 'hour23'", HourCell.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyProgramResume target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are cleared; the cells list inside DailyProgramResume is not touched
    // and keeps its own references to the 24 cells.
    target.dayTitle = null;
    target.hour0 = null;
    target.hour1 = null;
    target.hour2 = null;
    target.hour3 = null;
    target.hour4 = null;
    target.hour5 = null;
    target.hour6 = null;
    target.hour7 = null;
    target.hour8 = null;
    target.hour9 = null;
    target.hour10 = null;
    target.hour11 = null;
    target.hour12 = null;
    target.hour13 = null;
    target.hour14 = null;
    target.hour15 = null;
    target.hour16 = null;
    target.hour17 = null;
    target.hour18 = null;
    target.hour19 = null;
    target.hour20 = null;
    target.hour21 = null;
    target.hour22 = null;
    target.hour23 = null;
  }
}
