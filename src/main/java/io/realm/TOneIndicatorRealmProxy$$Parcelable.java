/*
 * Wraps a TOneIndicatorRealmProxy for parceling by passing it to the TOneIndicator$$Parcelable
 * constructor.
 */
package io.realm;

import com.dalrivan.aldes.data.models.product.indicators.TOneIndicator$$Parcelable;

public class TOneIndicatorRealmProxy$$Parcelable extends TOneIndicator$$Parcelable {
	public TOneIndicatorRealmProxy$$Parcelable(TOneIndicatorRealmProxy parcelled) {
		super(parcelled);
	}
}
