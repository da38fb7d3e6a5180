/*
 * Connects HolidaysDialog's fields and handlers to the views inside a given root view. The
 * constructor looks up every required view and stores it in the dialog's fields. Each of the four
 * date and time texts gets a click listener that calls the matching picker handler, and the
 * antifreeze check box gets a change listener that passes on its new state. Each view that carries
 * a listener is also kept in a field of this class. unbind uses those fields to detach the
 * listeners after nulling the dialog's fields, and it may run only once.
 */
package com.dalrivan.aldes.ui.common.dialog.holidays;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class HolidaysDialog_ViewBinding implements Unbinder {
  private HolidaysDialog target;

  /**
   * These five fields hold the views that received listeners, in this order: from date, from time,
   * to date, to time, check box. Only unbind reads them.
   */
  private View view2131296509;

  private View view2131296510;

  private View view2131296984;

  private View view2131296985;

  private View view2131296320;

  @UiThread
  public HolidaysDialog_ViewBinding(final HolidaysDialog target, View source) {
    this.target = target;

    View view;
    target.dateLayout = Utils.findRequiredView(source, R.id.date_layout, "field 'dateLayout'");
    target.divider = Utils.findRequiredView(source, R.id.dashed_divider, "field 'divider'");
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a TextView and fails with the given description if it is not.
    view = Utils.findRequiredView(source, R.id.from_date, "field 'fromDateView' and method 'onFromDateClicked'");
    target.fromDateView = Utils.castView(view, R.id.from_date, "field 'fromDateView'", TextView.class);
    view2131296509 = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just passed
    // on, so a quick double tap reaches onFromDateClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.from_time, "field 'fromTimeView' and method 'onFromTimeClicked'");
    target.fromTimeView = Utils.castView(view, R.id.from_time, "field 'fromTimeView'", TextView.class);
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_date, "field 'toDateView' and method 'onToDateClicked'");
    target.toDateView = Utils.castView(view, R.id.to_date, "field 'toDateView'", TextView.class);
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_time, "field 'toTimeView' and method 'onToTimeClicked'");
    target.toTimeView = Utils.castView(view, R.id.to_time, "field 'toTimeView'", TextView.class);
    view2131296985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToTimeClicked();
      }
    });
    target.wrongIntervalView = Utils.findRequiredViewAsType(source, R.id.wrong_interval_text, "field 'wrongIntervalView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.antifreeze_checkbox, "field 'antifreezeCheckBox' and method 'onAntifreezeCheckedChanged'");
    target.antifreezeCheckBox = Utils.castView(view, R.id.antifreeze_checkbox, "field 'antifreezeCheckBox'", CheckBox.class);
    // HolidaysDialog calls setChecked(antifreeze) after binding. If antifreeze is true, that
    // change arrives through this listener and hides the date layout and divider. If it is false,
    // the state does not change, so the listener does not fire and the dates stay visible.
    view2131296320 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAntifreezeCheckedChanged(p1);
      }
    });
    target.antifreezeLayout = Utils.findRequiredView(source, R.id.antifreeze_layout, "field 'antifreezeLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HolidaysDialog target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateLayout = null;
    target.divider = null;
    target.fromDateView = null;
    target.fromTimeView = null;
    target.toDateView = null;
    target.toTimeView = null;
    target.wrongIntervalView = null;
    target.antifreezeCheckBox = null;
    target.antifreezeLayout = null;

    // The listeners are removed before the references are dropped, so these views no longer call
    // into a dialog whose fields are now null.
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
    ((CompoundButton) view2131296320).setOnCheckedChangeListener(null);
    view2131296320 = null;
  }
}
