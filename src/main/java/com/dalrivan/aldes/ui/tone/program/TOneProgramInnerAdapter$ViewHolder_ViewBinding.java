package com.dalrivan.aldes.ui.tone.program;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.R;
import com.dalrivan.aldes.utils.widgets.program.resume.ProgramResume;

/**
 * Binds the title view and the program resume view of a program row to the ViewHolder fields. It
 * also routes clicks on the edit button to the holder's onEditButtonClicked. unbind clears those
 * fields and removes the click listener, and it must be called at most once.
 */
public class TOneProgramInnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TOneProgramInnerAdapter.ViewHolder target;

  /**
   * The edit button is kept here so that unbind can detach its click listener.
   */
  private View view2131296465;

  @UiThread
  public TOneProgramInnerAdapter$ViewHolder_ViewBinding(final TOneProgramInnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.programResume = Utils.findRequiredViewAsType(source, com.dalrivan.aldes.R.id.program_resume, "field 'programResume'", ProgramResume.class);
    view = Utils.findRequiredView(source, com.dalrivan.aldes.R.id.edit_button, "method 'onEditButtonClicked'");
    view2131296465 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // dispatched, so a quick double tap opens the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TOneProgramInnerAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.programResume = null;

    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
