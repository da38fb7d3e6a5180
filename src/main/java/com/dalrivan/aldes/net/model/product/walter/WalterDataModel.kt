/*
 * Holds temperature, alert flag and settings, which Parceler serializes as a bean.
 */
package com.dalrivan.aldes.net.model.product.walter

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
class WalterDataModel {

    var temperature: Double = 0.0

    var alertMode: Boolean = false

    var settings: WalterSettingsModel = WalterSettingsModel()

}
