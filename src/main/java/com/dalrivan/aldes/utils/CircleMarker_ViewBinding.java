package com.dalrivan.aldes.utils;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.dalrivan.aldes.R;

/**
 * Butter Knife binding for CircleMarker: it resolves the background color from a Context into
 * mCircleColor. No views or listeners are held, so unbind has nothing to clear.
 */
public class CircleMarker_ViewBinding implements Unbinder {
  @UiThread
  public CircleMarker_ViewBinding(CircleMarker target) {
    this(target, target.getContext());
  }

  @Deprecated
  @UiThread
  public CircleMarker_ViewBinding(CircleMarker target, View source) {
    // Only the source view's context is used; the view itself is not kept.
    this(target, source.getContext());
  }

  @UiThread
  public CircleMarker_ViewBinding(CircleMarker target, Context context) {
    target.mCircleColor = ContextCompat.getColor(context, R.color.background);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
