/*
 * Lists the three permissions a button can ask for, each with one title string for its granted
 * state and one for its not-granted state.
 */
package com.dalrivan.aldes.utils.widgets.permission

import android.support.annotation.StringRes

import com.dalrivan.aldes.R

enum class Permission(@StringRes private val enableTitle: Int, @StringRes private val disableTitle: Int) {
    BLUETOOTH(R.string.onboarding_permission_button_bluetooth_enable, R.string.onboarding_permission_button_bluetooth_disable),
    LOCATION(R.string.onboarding_permission_button_location_enable, R.string.onboarding_permission_button_location_disable),
    LOCATION_AUTH(R.string.onboarding_permission_button_location_auth_enable, R.string.onboarding_permission_button_location_auth_disable);

    fun title(isEnable: Boolean) =
            if (isEnable) enableTitle else disableTitle

    companion object {
        /**
         * This order is the integer index that the permission XML attribute selects in
         * PermissionButton.
         */
        val values = arrayOf(BLUETOOTH, LOCATION, LOCATION_AUTH)
    }
}
