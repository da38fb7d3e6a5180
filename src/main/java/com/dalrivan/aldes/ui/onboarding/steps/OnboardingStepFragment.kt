/*
 * Base for onboarding step screens that take the product and onboarding type from the hosting
 * OnboardingActivity in onCreate. The SSID and network password are read from and written to that
 * activity, so every step sees the same values. Steps move on by passing the next step to the
 * activity's changeFragment. Outside an OnboardingActivity, the getters return empty strings and
 * the setters and navigation do nothing.
 */
package com.dalrivan.aldes.ui.onboarding.steps

import android.content.Intent
import android.os.Bundle
import com.dalrivan.aldes.base.BaseFragment
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.ui.onboarding.OnboardingActivity
import com.dalrivan.aldes.ui.onboarding.OnboardingType

abstract class OnboardingStepFragment : BaseFragment() {

    var product: NewProduct? = null
    /**
     * Stays WIFI when there is no product or its model has no onboarding type.
     */
    var type: OnboardingType = OnboardingType.WIFI

    var selectedSsid: String
        get() = (activity as? OnboardingActivity)?.selectedSsid ?: ""
        set(value) {
            (activity as? OnboardingActivity)?.selectedSsid = value
        }

    var networkPassword: String
        get() = (activity as? OnboardingActivity)?.networkPassword ?: ""
        set(value) {
            (activity as? OnboardingActivity)?.networkPassword = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once at creation, so later changes to the activity's product are not seen here.
        product = (activity as? OnboardingActivity)?.product
        product?.let {
            type = it.model.type?.onboardingType ?: OnboardingType.WIFI
        }
    }

    fun nextStep(fragment: OnboardingStepFragment, nextStep: Boolean = true, removeFromBackStack: Boolean = false) {
        val activity = (activity as? OnboardingActivity)

        activity?.let {
            it.changeFragment(fragment, nextStep, removeFromBackStack)
        }
    }

    /**
     * Open no-op, so only steps that handle activity results need to override it.
     */
    open fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

}
