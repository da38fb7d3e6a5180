/*
 * Fills TFlowProductionItem's view fields and colours from its own view tree and clears the views
 * on unbind. The one-argument constructor uses the item as its own source, which matches
 * ButterKnife.bind(this) in init.
 */
package com.dalrivan.aldes.ui.tflow.production;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class TFlowProductionItem_ViewBinding implements Unbinder {
  private TFlowProductionItem target;

  @UiThread
  public TFlowProductionItem_ViewBinding(TFlowProductionItem target) {
    this(target, target);
  }

  @UiThread
  public TFlowProductionItem_ViewBinding(TFlowProductionItem target, View source) {
    this.target = target;

    target.mNumberIndicator = Utils.findRequiredViewAsType(source, R.id.number_indicator, "field 'mNumberIndicator'", TextView.class);
    target.mXLabel = Utils.findRequiredViewAsType(source, R.id.x_label, "field 'mXLabel'", TextView.class);
    target.mSelectedImageView = Utils.findRequiredViewAsType(source, R.id.selected_image, "field 'mSelectedImageView'", ImageView.class);
    Context context = source.getContext();
    // Colours are resolved once at bind time from the item's context and are plain ints
    // afterwards.
    target.selectedColor = ContextCompat.getColor(context, R.color.selectedText);
    target.unselectedColor = ContextCompat.getColor(context, R.color.unselectedText);
  }

  @Override
  @CallSuper
  public void unbind() {
    TFlowProductionItem target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are cleared; the colour ints keep their values.
    target.mNumberIndicator = null;
    target.mXLabel = null;
    target.mSelectedImageView = null;
  }
}
