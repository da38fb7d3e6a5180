/*
 * Looks up the six views the inner fragment uses, two pie charts and four indicator text views,
 * assigns them to its fields, and nulls them again on unbind.
 */
package com.dalrivan.aldes.ui.tone.consumption.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.dalrivan.aldes.R;

public class TOneConsumptionDetailInnerFragment_ViewBinding implements Unbinder {
  private TOneConsumptionDetailInnerFragment target;

  @UiThread
  public TOneConsumptionDetailInnerFragment_ViewBinding(TOneConsumptionDetailInnerFragment target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the stated class. A layout
    // missing any of these views therefore fails at bind time, not later through a null field.
    target.chart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'chart'", PieChart.class);
    target.shadowChart = Utils.findRequiredViewAsType(source, R.id.pie_chart_shadow, "field 'shadowChart'", PieChart.class);
    target.indicatorValue = Utils.findRequiredViewAsType(source, R.id.indicator_value, "field 'indicatorValue'", TextView.class);
    target.indicatorUnit = Utils.findRequiredViewAsType(source, R.id.indicator_unit, "field 'indicatorUnit'", TextView.class);
    target.indicatorTitle = Utils.findRequiredViewAsType(source, R.id.indicator_title, "field 'indicatorTitle'", TextView.class);
    target.indicatorDate = Utils.findRequiredViewAsType(source, R.id.indicator_date, "field 'indicatorDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TOneConsumptionDetailInnerFragment target = this.target;
    // target is cleared before the fields, so it marks whether the binding is still active and a
    // second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of the destroyed hierarchy.
    target.chart = null;
    target.shadowChart = null;
    target.indicatorValue = null;
    target.indicatorUnit = null;
    target.indicatorTitle = null;
    target.indicatorDate = null;
  }
}
