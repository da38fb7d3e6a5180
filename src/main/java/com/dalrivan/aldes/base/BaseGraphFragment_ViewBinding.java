/*
 * Copies the fragment's views into its fields by id and wires two click handlers. A required view
 * missing from the layout throws, but the unit text and the footer list may come back null, which
 * is why the fragment null-checks those two. unbind clears every field and listener set here.
 */
package com.dalrivan.aldes.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.utils.CircleMarker;
import com.dalrivan.aldes.utils.widgets.GranularityPicker;

public class BaseGraphFragment_ViewBinding implements Unbinder {
  private BaseGraphFragment target;

  private View retryButtonView;

  private View indicatorView;

  @UiThread
  public BaseGraphFragment_ViewBinding(final BaseGraphFragment target, View source) {
    this.target = target;

    View view;
    target.mIndicatorImage = Utils.findRequiredViewAsType(source, R.id.indicator_image, "field 'mIndicatorImage'", ImageView.class);
    target.mIndicatorValue = Utils.findRequiredViewAsType(source, R.id.indicator_value, "field 'mIndicatorValue'", TextView.class);
    target.mIndicatorUnit = Utils.findOptionalViewAsType(source, R.id.indicator_unit, "field 'mIndicatorUnit'", TextView.class);
    target.mHelpImage = Utils.findRequiredViewAsType(source, R.id.help_image, "field 'mHelpImage'", ImageView.class);
    target.mIndicatorDate = Utils.findRequiredViewAsType(source, R.id.indicator_date, "field 'mIndicatorDate'", TextView.class);
    target.mErrorIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_error, "field 'mErrorIndicator'", TextView.class);
    // One lookup serves both the retry button field and its click handler. The view is kept so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.retry_button, "field 'mRetryButton' and method 'retry'");
    target.mRetryButton = Utils.castView(view, R.id.retry_button, "field 'mRetryButton'", Button.class);
    retryButtonView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps calls retry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mLineChart'", LineChart.class);
    target.mFooterRecyclerView = Utils.findOptionalViewAsType(source, R.id.footer_recycler_view, "field 'mFooterRecyclerView'", RecyclerView.class);
    // This id comes from the com.aldes.AldesConnect R class; the others come from
    // com.dalrivan.aldes.R.
    target.mCircleMarker = Utils.findRequiredViewAsType(source, com.aldes.AldesConnect.R.id.circle_marker, "field 'mCircleMarker'", CircleMarker.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mProgressView'", ProgressBar.class);
    target.granularityPicker = Utils.findRequiredViewAsType(source, R.id.granularity_picker, "field 'granularityPicker'", GranularityPicker.class);
    // The indicator area is looked up only for its click handler; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.indicator_view, "method 'onIndicatorViewClicked'");
    indicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIndicatorViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseGraphFragment target = this.target;
    // target also marks whether the bindings are live. It is cleared first, so a second unbind
    // throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicatorImage = null;
    target.mIndicatorValue = null;
    target.mIndicatorUnit = null;
    target.mHelpImage = null;
    target.mIndicatorDate = null;
    target.mErrorIndicator = null;
    target.mRetryButton = null;
    target.mLineChart = null;
    target.mFooterRecyclerView = null;
    target.mCircleMarker = null;
    target.mProgressView = null;
    target.granularityPicker = null;

    // Removing the listeners drops their references to the fragment, whose view fields are already
    // null.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
    indicatorView.setOnClickListener(null);
    indicatorView = null;
  }
}
