/*
 * Onboarding step that asks whether the device powered on. Its continue button is the only action,
 * and it opens DidWalterShowCorrectScreenStepFragment using the layout from getLayoutRes.
 */
package com.dalrivan.aldes.ui.onboarding.steps.bluetooth

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.dalrivan.aldes.R
import com.dalrivan.aldes.ui.onboarding.steps.OnboardingStepFragment

class DidWalterPowerOnStepFragment : OnboardingStepFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.didWalterPowerOnContinueButton).setOnClickListener {
            nextStep(DidWalterShowCorrectScreenStepFragment(), false)
        }
    }

    override fun getLayoutRes() = R.layout.fragment_onboarding_step_did_walter_power_on
}
