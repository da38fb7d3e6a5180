/*
 * Binds the four extra chart views of EasyHomeGraphFragment after the base class binds the shared
 * views, and clears them again on unbind.
 */
package com.dalrivan.aldes.ui.easyhome.graph;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.aldes.AldesConnect.R;
import com.github.mikephil.charting.charts.LineChart;
import com.dalrivan.aldes.base.BaseGraphFragment_ViewBinding;

public class EasyHomeGraphFragment_ViewBinding extends BaseGraphFragment_ViewBinding {
    private EasyHomeGraphFragment target;

    @UiThread
    public EasyHomeGraphFragment_ViewBinding(EasyHomeGraphFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required: a view that is missing or not a LineChart makes binding fail
        // instead of leaving the field null.
        target.upChart = Utils.findRequiredViewAsType(source, R.id.top_chart, "field 'upChart'", LineChart.class);
        target.downChart = Utils.findRequiredViewAsType(source, com.dalrivan.aldes.R.id.middle_chart, "field 'downChart'", LineChart.class);
        target.bottomChart = Utils.findRequiredViewAsType(source, R.id.bottom_chart, "field 'bottomChart'", LineChart.class);
        target.shadowChart = Utils.findRequiredViewAsType(source, R.id.shadow_chart, "field 'shadowChart'",
                LineChart.class);
    }

    /**
     * The target is cleared first, so a second unbind throws. The chart fields are nulled before
     * the base class releases its own views.
     */
    @Override
    public void unbind() {
        EasyHomeGraphFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.upChart = null;
        target.downChart = null;
        target.bottomChart = null;
        target.shadowChart = null;

        super.unbind();
    }
}
