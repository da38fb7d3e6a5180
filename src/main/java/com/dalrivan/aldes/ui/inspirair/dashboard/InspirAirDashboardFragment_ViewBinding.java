/*
 * Connects InspirAirDashboardFragment's annotated fields to views in the inflated layout once the
 * base class binding has run. It also wires clicks on the address text and icon to
 * onAddressButtonClicked through debouncing listeners. Every lookup is required, so if the layout
 * lacks one of these ids, or holds a different view type, construction fails. unbind reverses all
 * of this: it nulls each field, removes the two click listeners and then lets the base class
 * unbind.
 */
package com.dalrivan.aldes.ui.inspirair.dashboard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseDashboardFragment_ViewBinding;
import com.dalrivan.aldes.utils.widgets.BreezometerContentView;
import com.dalrivan.aldes.utils.widgets.TOneDashboardButton;

public class InspirAirDashboardFragment_ViewBinding extends BaseDashboardFragment_ViewBinding {
  /**
   * Kept until unbind; null means the bindings have already been cleared.
   */
  private InspirAirDashboardFragment target;

  /**
   * The address text view, kept so that unbind can remove its click listener.
   */
  private View view2131296848;

  /**
   * The address icon view, kept so that unbind can remove its click listener.
   */
  private View view2131296849;

  @UiThread
  public InspirAirDashboardFragment_ViewBinding(final InspirAirDashboardFragment target,
      View source) {
    // The base binding runs first, so base-class fields are set before these lookups.
    super(target, source);

    this.target = target;

    View view;
    target.mIndicatorViewFlipper = Utils.findRequiredViewAsType(source, R.id.indicator_view_flipper, "field 'mIndicatorViewFlipper'", ViewFlipper.class);
    // Looked up once, then cast and given a listener; the message names both the field and the
    // method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.qae_address, "field 'mAddressView' and method 'onAddressButtonClicked'");
    target.mAddressView = Utils.castView(view, R.id.qae_address, "field 'mAddressView'", TextView.class);
    view2131296848 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so quick double taps call
    // onAddressButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.qae_address_icon, "field 'mAddressIcon' and method 'onAddressButtonClicked'");
    target.mAddressIcon = Utils.castView(view, R.id.qae_address_icon, "field 'mAddressIcon'", ImageView.class);
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressButtonClicked();
      }
    });
    target.boostMode = Utils.findRequiredViewAsType(source, R.id.boost, "field 'boostMode'", TOneDashboardButton.class);
    target.dailyMode = Utils.findRequiredViewAsType(source, R.id.daily, "field 'dailyMode'", TOneDashboardButton.class);
    target.guestsMode = Utils.findRequiredViewAsType(source, R.id.guest, "field 'guestsMode'", TOneDashboardButton.class);
    target.autoMode = Utils.findRequiredViewAsType(source, R.id.auto, "field 'autoMode'", TOneDashboardButton.class);
    target.holidaysMode = Utils.findRequiredViewAsType(source, R.id.holidays, "field 'holidaysMode'", TOneDashboardButton.class);
    target.mContentViewFlipper = Utils.findRequiredViewAsType(source, R.id.content_view_flipper, "field 'mContentViewFlipper'", ViewFlipper.class);
    target.mProductView = Utils.findRequiredViewAsType(source, R.id.qai_product, "field 'mProductView'", TextView.class);
    target.mBreezometerContentView = Utils.findRequiredViewAsType(source, R.id.breezometer_content_view, "field 'mBreezometerContentView'", BreezometerContentView.class);
    // Bound as a plain View with no cast, since the fragment only animates it and sets a touch
    // listener on it.
    target.cloudControlledView = Utils.findRequiredView(source, R.id.cloud_connected_view, "field 'cloudControlledView'");
    target.cloudControlledTitle = Utils.findRequiredViewAsType(source, R.id.cloud_connected_title, "field 'cloudControlledTitle'", TextView.class);
    target.cloudControlledArrowIcon = Utils.findRequiredViewAsType(source, R.id.cloud_connected_arrow, "field 'cloudControlledArrowIcon'", ImageView.class);
  }

  /**
   * Throws on a second call. Clearing target before the fields are nulled makes any repeat call
   * fail at once.
   */
  @Override
  public void unbind() {
    InspirAirDashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicatorViewFlipper = null;
    target.mAddressView = null;
    target.mAddressIcon = null;
    target.boostMode = null;
    target.dailyMode = null;
    target.guestsMode = null;
    target.autoMode = null;
    target.holidaysMode = null;
    target.mContentViewFlipper = null;
    target.mProductView = null;
    target.mBreezometerContentView = null;
    target.cloudControlledView = null;
    target.cloudControlledTitle = null;
    target.cloudControlledArrowIcon = null;

    // Removing the listeners means these views no longer refer to the fragment through the
    // anonymous click handlers.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;

    // The base class unbinds last, after this class's fields are cleared.
    super.unbind();
  }
}
