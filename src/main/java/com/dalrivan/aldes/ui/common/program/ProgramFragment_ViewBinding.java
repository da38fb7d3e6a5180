/*
 * Connects ProgramFragment's bound fields and button handlers to views found under a root view.
 * The constructor looks up each required view by id, casts it to the field's type and sets it on
 * the fragment. The two buttons also get debouncing listeners that call the fragment's click
 * methods. unbind reverses all of this: it nulls the fields, detaches the listeners and throws if
 * called a second time.
 */
package com.dalrivan.aldes.ui.common.program;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.utils.widgets.program.weel.Programmer;
import com.dalrivan.aldes.utils.widgets.program.weel.daySelector.DaySelector;

public class ProgramFragment_ViewBinding implements Unbinder {
  private ProgramFragment target;

  /**
   * Holds the edit button view so unbind can remove its listener.
   */
  private View view2131296465;

  /**
   * Holds the cancel button view for the same purpose.
   */
  private View view2131296386;

  @UiThread
  public ProgramFragment_ViewBinding(final ProgramFragment target, View source) {
    this.target = target;

    View view;
    target.daySelector = Utils.findRequiredViewAsType(source, R.id.day_selector, "field 'daySelector'", DaySelector.class);
    target.programmer = Utils.findRequiredViewAsType(source, R.id.programmer, "field 'programmer'", Programmer.class);
    // The description string is what the failure reports if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.edit_button, "field 'editButton' and method 'onEditButtonClicked'");
    target.editButton = Utils.castView(view, R.id.edit_button, "field 'editButton'", ImageButton.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onCancelButtonClicked'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", ImageButton.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelButtonClicked();
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramFragment target = this.target;
    // The target is cleared below, so a repeated unbind fails here instead of touching views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daySelector = null;
    target.programmer = null;
    target.editButton = null;
    target.cancelButton = null;
    target.progressView = null;

    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
