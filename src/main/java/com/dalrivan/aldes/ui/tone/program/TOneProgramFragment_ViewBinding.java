/*
 * Fills TOneProgramFragment's tabLayout and viewPager fields from the given view, and sets them
 * back to null on unbind.
 */
package com.dalrivan.aldes.ui.tone.program;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

/**
 * Binds tabLayout and viewPager by id; a layout missing either id throws during binding.
 */
public class TOneProgramFragment_ViewBinding implements Unbinder {
  private TOneProgramFragment target;

  /**
   * Only an explicit source view is taken; unlike the activity binding, there is no fallback to a
   * window's decor view.
   */
  @UiThread
  public TOneProgramFragment_ViewBinding(TOneProgramFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TOneProgramFragment target = this.target;
    // A second call throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields stay null until a new binding runs, so code must not use them in between.
    target.tabLayout = null;
    target.viewPager = null;
  }
}
