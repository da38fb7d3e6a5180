/*
 * Fills the four extra chart fields of an InspirAirGraphFragment from its inflated layout after
 * the base class has bound its own views. On unbind it releases them in reverse order, clearing
 * its own charts before handing over to the base class.
 */
package com.dalrivan.aldes.ui.inspirair.graph;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.aldes.AldesConnect.R;
import com.github.mikephil.charting.charts.LineChart;
import com.dalrivan.aldes.base.BaseGraphFragment_ViewBinding;

public class InspirAirGraphFragment_ViewBinding extends BaseGraphFragment_ViewBinding {
  private InspirAirGraphFragment target;

  @UiThread
  public InspirAirGraphFragment_ViewBinding(InspirAirGraphFragment target, View source) {
    // The base bindings run first, so the shared fields are already set before the chart lookups
    // below.
    super(target, source);

    this.target = target;

    target.upChart = Utils.findRequiredViewAsType(source, R.id.top_chart, "field 'upChart'", LineChart.class);
    // This lookup goes through com.dalrivan.aldes.R rather than the imported R, matching the
    // fragment's own @BindView for this field.
    target.downChart = Utils.findRequiredViewAsType(source, com.dalrivan.aldes.R.id.middle_chart, "field 'downChart'", LineChart.class);
    target.bottomChart = Utils.findRequiredViewAsType(source, R.id.bottom_chart, "field 'bottomChart'", LineChart.class);
    target.shadowChart = Utils.findRequiredViewAsType(source, R.id.shadow_chart, "field 'shadowChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    InspirAirGraphFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upChart = null;
    target.downChart = null;
    target.bottomChart = null;
    target.shadowChart = null;

    // The base fields are released last, after this class's own charts.
    super.unbind();
  }
}
