/*
 * Connects a TOneDashboardIndicator to the views inside its layout. The constructor looks up each
 * required child by id, casts it, stores it in the indicator's fields and attaches click listeners
 * that call the indicator's click methods. unbind reverses this by clearing the fields and
 * detaching the listeners, and it can succeed only once.
 */
package com.dalrivan.aldes.ui.tone.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class TOneDashboardIndicator_ViewBinding implements Unbinder {
    private TOneDashboardIndicator target;

    /**
     * The clickable views are kept so that unbind can remove the listeners from the same views.
     */
    private View retryButtonView;
    private View temperatureIndicatorView;
    private View heaterIndicatorView;

    @UiThread
    public TOneDashboardIndicator_ViewBinding(TOneDashboardIndicator target) {
        // Uses the indicator itself as the view source, which works because the indicator inflates
        // its layout into itself.
        this(target, target);
    }

    @UiThread
    public TOneDashboardIndicator_ViewBinding(final TOneDashboardIndicator target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type. A layout change therefore fails at bind time instead of later.
        target.temperatureView = Utils.findRequiredViewAsType(source, R.id.temperature_view, "field 'temperatureView'", TextView.class);
        target.heaterValue = Utils.findRequiredViewAsType(source, R.id.heater_value, "field 'heaterValue'", TextView.class);
        target.heaterImage = Utils.findRequiredViewAsType(source, R.id.heater_image, "field 'heaterImage'", ImageView.class);

        // The retry button is looked up once and used both as the field value and as the click
        // source.
        View retryButtonView = Utils.findRequiredView(source, R.id.retry_button, "field 'retryButton' and method 'onRetryButtonClicked'");
        target.retryButton = Utils.castView(retryButtonView, R.id.retry_button, "field 'retryButton'", Button.class);
        this.retryButtonView = retryButtonView;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a quick double tap reaches the handler once.
        retryButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRetryButtonClicked();
            }
        });

        target.errorView = Utils.findRequiredViewAsType(source, R.id.indicator_error, "field 'errorView'", TextView.class);

        temperatureIndicatorView = Utils.findRequiredView(source, R.id.temperature_indicator, "method 'onTemperatureIndicatorClicked'");
        temperatureIndicatorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTemperatureIndicatorClicked();
            }
        });

        heaterIndicatorView = Utils.findRequiredView(source, R.id.heater_indicator, "method 'onHeaterIndicatorClicked'");
        heaterIndicatorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onHeaterIndicatorClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TOneDashboardIndicator target = this.target;
        // A second call throws here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.temperatureView = null;
        target.heaterValue = null;
        target.heaterImage = null;
        target.retryButton = null;
        target.errorView = null;

        // Detaching the listeners stops these views from calling back into the indicator after
        // unbinding.
        retryButtonView.setOnClickListener(null);
        retryButtonView = null;
        temperatureIndicatorView.setOnClickListener(null);
        temperatureIndicatorView = null;
        heaterIndicatorView.setOnClickListener(null);
        heaterIndicatorView = null;
    }
}
