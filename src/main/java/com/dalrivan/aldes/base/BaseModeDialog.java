/*
 * Base for dialogs that pick a TOneMode. A subclass supplies the custom layout and calls
 * dismissWithMode from its views. The listener hears about a choice only when it differs from the
 * mode the dialog opened with.
 */
package com.dalrivan.aldes.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.tone.dashboard.TOneMode;

public abstract class BaseModeDialog {
    public interface OnModeSelectListener {
        void onModeSelected(TOneMode mode);
    }

    protected MaterialDialog dialog;
    protected OnModeSelectListener listener;
    protected TOneMode selectedMode;

    /**
     * getLayoutRes runs inside this constructor, before subclass fields are initialized, so
     * implementations must not rely on those fields.
     */
    public BaseModeDialog(@NonNull Context context, TOneMode selectedMode) {
        // Initiates the mode selection Dialog
        this.dialog = new MaterialDialog.Builder(context)
                .backgroundColorRes(R.color.background)
                .customView(getLayoutRes(), false)
                .build();

        this.selectedMode = selectedMode;
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    public void setOnModeSelectListener(OnModeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    /**
     * With no listener, or when the same mode is picked again, the dialog just closes.
     */
    protected void dismissWithMode(TOneMode mode) {
        if (listener != null && mode != selectedMode) {
            listener.onModeSelected(mode);
        }

        dialog.dismiss();
    }
}
