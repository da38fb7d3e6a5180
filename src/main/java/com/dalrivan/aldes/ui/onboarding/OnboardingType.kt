/*
 * Onboarding transports, each carrying a drawable resource id for its icon.
 */
package com.dalrivan.aldes.ui.onboarding

import com.dalrivan.aldes.R

enum class OnboardingType(val icon: Int) {
    WIFI(R.drawable.ic_wifi),
    BLUETOOTH(R.drawable.ic_bluetooth),
}
