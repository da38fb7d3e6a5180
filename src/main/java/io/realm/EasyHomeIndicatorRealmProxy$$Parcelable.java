/*
 * Parcelable wrapper for the proxy type: it passes the proxy to the EasyHomeIndicator$$Parcelable
 * constructor and adds no behaviour of its own.
 */
package io.realm;

import com.dalrivan.aldes.data.models.product.indicators.EasyHomeIndicator$$Parcelable;

public class EasyHomeIndicatorRealmProxy$$Parcelable
    extends EasyHomeIndicator$$Parcelable {

  public EasyHomeIndicatorRealmProxy$$Parcelable(EasyHomeIndicatorRealmProxy EasyHomeIndicator) {
    super(EasyHomeIndicator);
  }

}
