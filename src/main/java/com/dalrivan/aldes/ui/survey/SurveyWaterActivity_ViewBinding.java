/*
 * Wires the continue button of a SurveyWaterActivity to its onContinue method and removes that
 * wiring in unbind. The binding must be created after the activity's layout is set, and unbind may
 * run only once.
 */
package com.dalrivan.aldes.ui.survey;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public final class SurveyWaterActivity_ViewBinding implements Unbinder {
    private SurveyWaterActivity target;

    private View view2131296419;

    @UiThread
    public SurveyWaterActivity_ViewBinding(SurveyWaterActivity target) {
        // Uses the window's decor view as the search root, so the button is found anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SurveyWaterActivity_ViewBinding(final SurveyWaterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinue'");
        view2131296419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinue();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here instead of touching a listener that was already cleared.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131296419.setOnClickListener(null);
        view2131296419 = null;
    }
}
