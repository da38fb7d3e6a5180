/*
 * Binds the views of BreezometerGraphFragment on top of the base graph bindings. The constructor
 * first lets the parent bind its fields, then looks up fifteen fields and attaches three debounced
 * click listeners. Unbind clears those fields, detaches the listeners and calls the parent's
 * unbind last, reversing the constructor's order.
 */
package com.dalrivan.aldes.ui.breezometer.graph;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.maps.MapView;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseGraphFragment_ViewBinding;

public class BreezometerGraphFragment_ViewBinding extends BaseGraphFragment_ViewBinding {
  /**
   * This reference is kept apart from the parent binding's own reference, so each level detects a
   * repeated unbind by itself.
   */
  private BreezometerGraphFragment target;

  /**
   * These three fields hold the click sources only so unbind can remove their listeners. Otherwise
   * those views would keep referencing the fragment after unbind.
   */
  private View view2131296400;

  private View view2131296608;

  private View view2131296530;

  @UiThread
  public BreezometerGraphFragment_ViewBinding(final BreezometerGraphFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Typed lookups also fail when the found view has the wrong class. For example, turning
    // scroll_view into a plain ScrollView would fail here, because it is not a NestedScrollView.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mPowerByTitle = Utils.findRequiredViewAsType(source, R.id.power_by_title, "field 'mPowerByTitle'", TextView.class);
    target.mAddressIcon = Utils.findRequiredViewAsType(source, R.id.address_icon, "field 'mAddressIcon'", ImageView.class);
    target.mAddressName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mAddressName'", TextView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddressTextView'", TextView.class);
    target.mIndicatorFlipperView = Utils.findRequiredViewAsType(source, R.id.indicator_flipper_view, "field 'mIndicatorFlipperView'", ViewFlipper.class);
    target.upChart = Utils.findRequiredViewAsType(source, com.aldes.AldesConnect.R.id.top_chart, "field 'upChart'", LineChart.class);
    target.downChart = Utils.findRequiredViewAsType(source, R.id.middle_chart, "field 'downChart'", LineChart.class);
    target.bottomChart = Utils.findRequiredViewAsType(source, com.aldes.AldesConnect.R.id.bottom_chart, "field 'bottomChart'", LineChart.class);
    target.shadowChart = Utils.findRequiredViewAsType(source, com.aldes.AldesConnect.R.id.shadow_chart, "field 'shadowChart'", LineChart.class);
    // mDateView, mAddressView and mHeatmapView use the untyped lookup, so any kind of view with
    // these ids is accepted.
    target.mDateView = Utils.findRequiredView(source, R.id.dateView, "field 'mDateView'");
    target.mAddressView = Utils.findRequiredView(source, R.id.address_view, "field 'mAddressView'");
    target.mGraphFrame = Utils.findRequiredViewAsType(source, R.id.graph_frame, "field 'mGraphFrame'", FrameLayout.class);
    target.mHeatmapView = Utils.findRequiredView(source, R.id.heatmap_view, "field 'mHeatmapView'");
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    // The clickable area and the add-indicator image both call onClicked, so the two taps behave
    // the same.
    view = Utils.findRequiredView(source, R.id.clickable_view, "method 'onClicked'");
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.indicator_add_image, "method 'onClicked'");
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
    // Heatmap taps go to their own handler, onHeatmapClicked.
    view = Utils.findRequiredView(source, R.id.heatmap_clickable_view, "method 'onHeatmapClicked'");
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeatmapClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BreezometerGraphFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a second unbind throw instead of detaching
    // listeners from views that are already null.
    this.target = null;

    target.mScrollView = null;
    target.mPowerByTitle = null;
    target.mAddressIcon = null;
    target.mAddressName = null;
    target.mAddressTextView = null;
    target.mIndicatorFlipperView = null;
    target.upChart = null;
    target.downChart = null;
    target.bottomChart = null;
    target.shadowChart = null;
    target.mDateView = null;
    target.mAddressView = null;
    target.mGraphFrame = null;
    target.mHeatmapView = null;
    target.mMapView = null;

    // Listeners are removed after the fields are nulled but before super.unbind, so the parent's
    // bindings are released last.
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;

    super.unbind();
  }
}
