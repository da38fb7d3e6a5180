/*
 * Binds the settings fragment's four view fields from its inflated layout and clears them again on
 * unbind. Each lookup uses a findRequiredView call, which throws if the id is absent and, for the
 * typed lookups, if the view has the wrong type. unbind nulls the fields, and a second call
 * throws.
 */
package com.dalrivan.aldes.ui.tone.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class TOneSubSettingsFragment_ViewBinding implements Unbinder {
    private TOneSubSettingsFragment target;

    @UiThread
    public TOneSubSettingsFragment_ViewBinding(TOneSubSettingsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // No type is checked here, since the root field is a plain View.
        target.root = Utils.findRequiredView(source, com.aldes.AldesConnect.R.id.root, "field 'root'");
        target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, com.airbnb.lottie.R.id.title, "field 'titleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TOneSubSettingsFragment target = this.target;
        // The target is cleared on the first unbind, so each binding may be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.root = null;
        target.iconView = null;
        target.titleView = null;
    }
}
