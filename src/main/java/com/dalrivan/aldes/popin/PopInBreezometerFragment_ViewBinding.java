/*
 * Butter Knife binding for PopInBreezometerFragment: the constructor finds three required
 * TextViews, title, cause and effect, in the inflated view and stores them in the fragment's
 * fields. unbind clears all three fields and forgets the target, so calling it twice throws
 * IllegalStateException.
 */
package com.dalrivan.aldes.popin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class PopInBreezometerFragment_ViewBinding implements Unbinder {
  private PopInBreezometerFragment target;

  @UiThread
  public PopInBreezometerFragment_ViewBinding(PopInBreezometerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, naming the
    // field in the message.
    target.mPollutantTitle = Utils.findRequiredViewAsType(source, R.id.pollutant_title, "field 'mPollutantTitle'", TextView.class);
    target.mPollutantCause = Utils.findRequiredViewAsType(source, R.id.pollutant_cause, "field 'mPollutantCause'", TextView.class);
    target.mPollutantEffect = Utils.findRequiredViewAsType(source, R.id.pollutant_effect, "field 'mPollutantEffect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopInBreezometerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPollutantTitle = null;
    target.mPollutantCause = null;
    target.mPollutantEffect = null;
  }
}
