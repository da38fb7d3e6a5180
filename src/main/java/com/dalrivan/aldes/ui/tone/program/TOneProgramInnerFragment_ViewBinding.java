package com.dalrivan.aldes.ui.tone.program;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.utils.widgets.program.resume.Legend;

/**
 * Finds the RecyclerView and the Legend in the inflated layout and assigns them to the fragment's
 * fields. unbind clears both fields and throws if it is called a second time.
 */
public class TOneProgramInnerFragment_ViewBinding implements Unbinder {
  private TOneProgramInnerFragment target;

  @UiThread
  public TOneProgramInnerFragment_ViewBinding(TOneProgramInnerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.legend = Utils.findRequiredViewAsType(source, R.id.legend, "field 'legend'", Legend.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TOneProgramInnerFragment target = this.target;
    // target is cleared on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.legend = null;
  }
}
