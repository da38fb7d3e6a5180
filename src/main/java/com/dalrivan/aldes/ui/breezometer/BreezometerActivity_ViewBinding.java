/*
 * Extends the base product binding. The superclass constructor binds its own views first, then
 * this class binds BreezometerActivity's navigation bar and a debounced profile_button click that
 * calls onProfileButtonClicked. unbind clears this class's references, then delegates to the
 * superclass, and throws if called twice.
 */
package com.dalrivan.aldes.ui.breezometer;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldes.AldesConnect.R;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.dalrivan.aldes.base.BaseProductActivity_ViewBinding;

public class BreezometerActivity_ViewBinding extends BaseProductActivity_ViewBinding {
    private BreezometerActivity target;

    private View view2131296842;

    @UiThread
    public BreezometerActivity_ViewBinding(BreezometerActivity target) {
        // Binds against the window's decor view, so every view in the activity can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BreezometerActivity_ViewBinding(final BreezometerActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'bottomView'", BottomNavigationViewEx.class);
        view = Utils.findRequiredView(source, com.dalrivan.aldes.R.id.profile_button, "method 'onProfileButtonClicked'");
        view2131296842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BreezometerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomView = null;

        // Removing the listener drops the activity reference that the anonymous listener holds.
        view2131296842.setOnClickListener(null);
        view2131296842 = null;

        // The superclass bindings are released last, after this class's own.
        super.unbind();
    }
}
