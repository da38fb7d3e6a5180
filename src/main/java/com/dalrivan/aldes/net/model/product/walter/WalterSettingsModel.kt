/*
 * Holds a Walter product's automatic-mode window, alert flag and display options, and converts
 * them to and from a NewProduct's Setting entries. The secondary constructor reads one Setting per
 * field. toSettings writes the same eight setting types back out, so a product built from that
 * array yields the same values. Parceler serializes the class as a bean, which needs the no-arg
 * constructor.
 */
package com.dalrivan.aldes.net.model.product.walter

import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.data.models.product.Setting
import com.dalrivan.aldes.ui.walter.parameters.settings.WalterSettingsFactory
import com.dalrivan.aldes.ui.walter.parameters.settings.WalterSettingsFragment

import java.util.Calendar
import java.util.Date

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
class WalterSettingsModel() {

    var isAutomaticEnable: Boolean = true

    /**
     * The no-arg constructor leaves both dates at the moment of construction; only the NewProduct
     * constructor falls back to factory default dates.
     */
    var automaticFromDate: Date = Date()

    var automaticToDate: Date = Date()

    var alertMode: Boolean = true

    var automaticTime: Int = 0

    var displayType: Int = 0

    var favoriteDisplay: Int = 0

    var luminosity: Int = 0

    /**
     * For each field, a null product or a missing setting keeps a fallback: true for booleans, 0
     * for ints, and a factory date for the FROM and TO periods based on the current Calendar.
     */
    constructor(product: NewProduct?): this() {
        isAutomaticEnable = product?.setting(Setting.SettingType.IS_AUTO_ENABLE)?.boolValue ?: true
        automaticTime = product?.setting(Setting.SettingType.AUTO_TIME)?.intValue ?: 0
        automaticFromDate = product?.setting(Setting.SettingType.FROM_TIME)?.dateValue
                ?: WalterSettingsFactory.getDefaultDate(WalterSettingsFragment.Period.FROM, Calendar.getInstance())
        automaticToDate = product?.setting(Setting.SettingType.TO_TIME)?.dateValue
                ?: WalterSettingsFactory.getDefaultDate(WalterSettingsFragment.Period.TO, Calendar.getInstance())
        alertMode = product?.setting(Setting.SettingType.ALERT_MODE)?.boolValue ?: true
        displayType = product?.setting(Setting.SettingType.DISPLAY_TYPE)?.intValue ?: 0
        favoriteDisplay = product?.setting(Setting.SettingType.FAVORITE_DISPLAY)?.intValue ?: 0
        luminosity = product?.setting(Setting.SettingType.LUMINOSITY)?.intValue ?: 0

    }

    /**
     * Returns exactly eight entries, one per field, using the same setting types the constructor
     * reads.
     */
    fun toSettings(): Array<Setting> {
        return arrayOf(
            Setting(Setting.SettingType.IS_AUTO_ENABLE, isAutomaticEnable),
            Setting(Setting.SettingType.AUTO_TIME, automaticTime),
            Setting(Setting.SettingType.FROM_TIME, automaticFromDate),
            Setting(Setting.SettingType.TO_TIME, automaticToDate),
            Setting(Setting.SettingType.ALERT_MODE, alertMode),
            Setting(Setting.SettingType.DISPLAY_TYPE, displayType),
            Setting(Setting.SettingType.FAVORITE_DISPLAY, favoriteDisplay),
            Setting(Setting.SettingType.LUMINOSITY, luminosity)
        )
    }
}
