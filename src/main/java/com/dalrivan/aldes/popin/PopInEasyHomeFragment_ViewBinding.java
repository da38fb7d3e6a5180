/*
 * Butter Knife binding for PopInEasyHomeFragment: the constructor finds the required title and
 * content TextViews in the inflated view and stores them in the fragment. unbind clears both
 * fields and forgets the target, so a second call throws IllegalStateException.
 */
package com.dalrivan.aldes.popin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class PopInEasyHomeFragment_ViewBinding implements Unbinder {
  private PopInEasyHomeFragment target;

  @UiThread
  public PopInEasyHomeFragment_ViewBinding(PopInEasyHomeFragment target, View source) {
    this.target = target;

    target.mPollutantTitle = Utils.findRequiredViewAsType(source, R.id.pollutant_title, "field 'mPollutantTitle'", TextView.class);
    target.mPollutantContent = Utils.findRequiredViewAsType(source, R.id.pollutant_content, "field 'mPollutantContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopInEasyHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPollutantTitle = null;
    target.mPollutantContent = null;
  }
}
