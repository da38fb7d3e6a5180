/*
 * Applies settings edits by changing the passed setting, product and Calendar in place rather than
 * returning copies. setFavoriteType keeps the stored favourite display in step with the normal or
 * expert mode. setDate stores one end of a time range and moves the other so FROM stays before TO.
 * getDefaultDate gives the preset start or end. Callers should expect the Calendar they pass in to
 * come back changed.
 */
package com.dalrivan.aldes.ui.walter.parameters.settings

import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.data.models.product.Setting.SettingType
import com.dalrivan.aldes.ui.walter.parameters.settings.WalterSettingsFragment.Period
import java.util.Calendar
import java.util.Date

object WalterSettingsFactory {

    /**
     * Only the QAE and QAI favourites switch variant, and any other stored value is kept. For
     * example, in NORMAL mode a stored QAI_EXPERT ordinal becomes QAI_NORMAL's ordinal. A null
     * setting receives no write.
     */
    fun setFavoriteType(favoriteSetting: com.dalrivan.aldes.data.models.product.Setting?, displayType: WalterSettingsFragment.DisplayType) {
        when (displayType) {
            WalterSettingsFragment.DisplayType.NORMAL -> {
                favoriteSetting?.intValue = when (WalterSettingsFragment.FavoriteDisplay.values()[favoriteSetting?.intValue
                        ?: 0]) {
                    WalterSettingsFragment.FavoriteDisplay.QAE_EXPERT -> WalterSettingsFragment.FavoriteDisplay.QAE_NORMAL.ordinal
                    WalterSettingsFragment.FavoriteDisplay.QAI_EXPERT -> WalterSettingsFragment.FavoriteDisplay.QAI_NORMAL.ordinal
                    else -> favoriteSetting?.intValue
                }
            }
            WalterSettingsFragment.DisplayType.EXPERT -> {
                favoriteSetting?.intValue = when (WalterSettingsFragment.FavoriteDisplay.values()[favoriteSetting?.intValue
                        ?: 0]) {
                    WalterSettingsFragment.FavoriteDisplay.QAE_NORMAL -> WalterSettingsFragment.FavoriteDisplay.QAE_EXPERT.ordinal
                    WalterSettingsFragment.FavoriteDisplay.QAI_NORMAL -> WalterSettingsFragment.FavoriteDisplay.QAI_EXPERT.ordinal
                    else -> favoriteSetting?.intValue
                }
            }
        }
    }

    /**
     * The chosen bound is written first and then compared with the other bound; if the other bound
     * is missing, the current time is used in its place.
     */
    fun setDate(product: NewProduct?, calendar: Calendar, period: WalterSettingsFragment.Period) {
        val date = calendar.time
        when (period) {
            Period.FROM -> {
                product?.setting(SettingType.FROM_TIME)?.dateValue = date
                val to = product?.setting(SettingType.TO_TIME)?.dateValue ?: Date()
                // If FROM is at or after TO, TO is pushed to one hour past FROM, so FROM 21:30
                // sets TO to 22:30. From hour 23 on, adding an hour would cross midnight, so TO is
                // clamped to 23:59:59 on the same day instead.
                if (!date.before(to)) {
                    if (calendar.get(Calendar.HOUR_OF_DAY) < 23) {
                        calendar.add(Calendar.HOUR_OF_DAY, 1)
                        product?.setting(SettingType.TO_TIME)?.dateValue = calendar.time
                    } else {
                        calendar.set(Calendar.HOUR_OF_DAY, 23)
                        calendar.set(Calendar.MINUTE, 59)
                        calendar.set(Calendar.SECOND, 59)
                        product?.setting(SettingType.TO_TIME)?.dateValue = calendar.time
                    }
                }
            }
            Period.TO -> {
                product?.setting(SettingType.TO_TIME)?.dateValue = date
                val from = product?.setting(SettingType.FROM_TIME)?.dateValue ?: Date()
                // In the mirror case, a TO at or before FROM pulls FROM one hour earlier, so TO
                // 07:15 sets FROM to 06:15. In hour 0 that step would reach the previous day, so
                // FROM becomes 00:00:00.
                if (!date.after(from)) {
                    if (calendar.get(Calendar.HOUR_OF_DAY) >= 1) {
                        calendar.add(Calendar.HOUR_OF_DAY, -1)
                        product?.setting(SettingType.FROM_TIME)?.dateValue = calendar.time
                    } else {
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        product?.setting(SettingType.FROM_TIME)?.dateValue = calendar.time
                    }
                }
            }
        }
    }

    /**
     * Moves the calendar to 08:00:00 for FROM or 22:00:00 for TO on its current day and returns
     * that time; milliseconds are left unchanged.
     */
    fun getDefaultDate(period: Period, calendar: Calendar): Date {
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.HOUR_OF_DAY, when (period) {
            Period.FROM -> 8
            Period.TO -> 22
        })
        return calendar.time
    }
}
