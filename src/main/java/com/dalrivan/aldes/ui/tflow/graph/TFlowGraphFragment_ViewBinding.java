/*
 * Extends the base graph binding with the shadow chart and the five scale labels of
 * TFlowGraphFragment, finding each as a required view of the expected type. Unbinding nulls these
 * fields first and then lets the base class clear its own fields.
 */
package com.dalrivan.aldes.ui.tflow.graph;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aldes.AldesConnect.R;
import com.github.mikephil.charting.charts.LineChart;
import com.dalrivan.aldes.base.BaseGraphFragment_ViewBinding;

public class TFlowGraphFragment_ViewBinding extends BaseGraphFragment_ViewBinding {
  private TFlowGraphFragment target;

  @UiThread
  public TFlowGraphFragment_ViewBinding(TFlowGraphFragment target, View source) {
    // The parent binds the shared graph views before this class binds its own.
    super(target, source);

    this.target = target;

    // shadow_chart comes from com.aldes.AldesConnect.R, while the labels come from
    // com.dalrivan.aldes.R, matching the @BindView ids.
    target.shadowChart = Utils.findRequiredViewAsType(source, R.id.shadow_chart, "field 'shadowChart'", LineChart.class);
    target.topScaleText = Utils.findRequiredViewAsType(source, com.dalrivan.aldes.R.id.top_scale, "field 'topScaleText'", TextView.class);
    target.highScaleText = Utils.findRequiredViewAsType(source, com.dalrivan.aldes.R.id.high_scale, "field 'highScaleText'", TextView.class);
    target.middleScaleText = Utils.findRequiredViewAsType(source, com.dalrivan.aldes.R.id.middle_scale, "field 'middleScaleText'", TextView.class);
    target.lowScaleText = Utils.findRequiredViewAsType(source, com.dalrivan.aldes.R.id.low_scale, "field 'lowScaleText'", TextView.class);
    target.bottomScaleText = Utils.findRequiredViewAsType(source, com.dalrivan.aldes.R.id.bottom_scale, "field 'bottomScaleText'", TextView.class);
  }

  @Override
  public void unbind() {
    TFlowGraphFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shadowChart = null;
    target.topScaleText = null;
    target.highScaleText = null;
    target.middleScaleText = null;
    target.lowScaleText = null;
    target.bottomScaleText = null;

    // The parent unbind runs last, after this class's fields have been released.
    super.unbind();
  }
}
