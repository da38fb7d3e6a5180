/*
 * ButterKnife binding that finds the fragment's two charts, indicator and granularity picker in
 * its inflated view and assigns them to the fragment's annotated fields. unbind sets those fields
 * back to null and may be called only once.
 */
package com.dalrivan.aldes.ui.tone.consumption;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.utils.widgets.GranularityPicker;

public class TOneConsumptionFragment_ViewBinding implements Unbinder {
  private TOneConsumptionFragment target;

  @UiThread
  public TOneConsumptionFragment_ViewBinding(TOneConsumptionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has the wrong type, and the
    // quoted field name goes into that error message.
    target.chart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'chart'", BarChart.class);
    target.shadowChart = Utils.findRequiredViewAsType(source, com.aldes.AldesConnect.R.id.shadow_chart, "field 'shadowChart'", BarChart.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TOneConsumptionIndicator.class);
    target.granularityPicker = Utils.findRequiredViewAsType(source, R.id.granularity_picker, "field 'granularityPicker'", GranularityPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TOneConsumptionFragment target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.shadowChart = null;
    target.indicator = null;
    target.granularityPicker = null;
  }
}
