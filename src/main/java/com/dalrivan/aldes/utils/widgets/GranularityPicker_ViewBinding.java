/*
 * Connects a GranularityPicker to the views inside its layout and sends clicks on them to one
 * handler. The constructor looks up each required view under the source root and stores the ones
 * the picker holds as fields. It gives six views a debouncing click listener that passes the
 * clicked view to onGranularityClicked, so the picker tells them apart by the view it receives.
 * The binding keeps its own references to those six views so unbind can detach their listeners
 * after clearing the picker's fields. unbind may run once only.
 */
package com.dalrivan.aldes.utils.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class GranularityPicker_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private GranularityPicker target;

  /**
   * Held only so unbind can remove the click listener; the five view fields below follow the same
   * pattern.
   */
  private View thirdIndicatorView;

  private View firstTitleView;

  private View secondTitleView;

  private View thirdTitleView;

  private View firstIndicatorView;

  private View secondIndicatorView;

  @UiThread
  public GranularityPicker_ViewBinding(GranularityPicker target) {
    // Uses the picker itself as the root to search, since its child views live inside it.
    this(target, target);
  }

  @UiThread
  public GranularityPicker_ViewBinding(final GranularityPicker target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a Space; this view gets no click listener.
    target.thirdSpace = Utils.findRequiredViewAsType(source, R.id.third_space, "field 'thirdSpace'", Space.class);
    view = Utils.findRequiredView(source, R.id.third_granularity_indicator, "field 'thirdIndicator' and method 'onGranularityClicked'");
    target.thirdIndicator = Utils.castView(view, R.id.third_granularity_indicator, "field 'thirdIndicator'", ImageView.class);
    thirdIndicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGranularityClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_granularity_title, "field 'firstTitle' and method 'onGranularityClicked'");
    target.firstTitle = Utils.castView(view, R.id.first_granularity_title, "field 'firstTitle'", TextView.class);
    firstTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGranularityClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_granularity_title, "field 'secondTitle' and method 'onGranularityClicked'");
    target.secondTitle = Utils.castView(view, R.id.second_granularity_title, "field 'secondTitle'", TextView.class);
    secondTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGranularityClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_granularity_title, "field 'thirdTitle' and method 'onGranularityClicked'");
    target.thirdTitle = Utils.castView(view, R.id.third_granularity_title, "field 'thirdTitle'", TextView.class);
    thirdTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGranularityClicked(p0);
      }
    });
    // The first and second indicators are wired for clicks only: the picker has no field for them,
    // so only this binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.first_granularity_indicator, "method 'onGranularityClicked'");
    firstIndicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGranularityClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_granularity_indicator, "method 'onGranularityClicked'");
    secondIndicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGranularityClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GranularityPicker target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thirdSpace = null;
    target.thirdIndicator = null;
    target.firstTitle = null;
    target.secondTitle = null;
    target.thirdTitle = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // picker after unbind.
    thirdIndicatorView.setOnClickListener(null);
    thirdIndicatorView = null;
    firstTitleView.setOnClickListener(null);
    firstTitleView = null;
    secondTitleView.setOnClickListener(null);
    secondTitleView = null;
    thirdTitleView.setOnClickListener(null);
    thirdTitleView = null;
    firstIndicatorView.setOnClickListener(null);
    firstIndicatorView = null;
    secondIndicatorView.setOnClickListener(null);
    secondIndicatorView = null;
  }
}
