/*
 * Wires SelectAddressActivity's views. It finds recycler_view and toolbar under the given root and
 * assigns them to the activity's fields, then attaches a debounced click listener to fab that
 * calls onFabClicked. Each lookup is required, so a missing view fails here at construction.
 * unbind clears the fields and the listener and may run only once.
 */
package com.dalrivan.aldes.ui.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
    private SelectAddressActivity target;

    /**
     * Kept so that unbind can remove the click listener from the fab.
     */
    private View view2131296489;

    @UiThread
    public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
        // Binds against the activity window's decor view, so every view the activity has inflated
        // is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.fab, "method 'onFabClicked'");
        view2131296489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFabClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectAddressActivity target = this.target;
        // A second unbind throws here, because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.toolbar = null;

        view2131296489.setOnClickListener(null);
        view2131296489 = null;
    }
}
