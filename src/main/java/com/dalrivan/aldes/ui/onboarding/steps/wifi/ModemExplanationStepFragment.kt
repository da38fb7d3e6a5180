/*
 * Shows the modem explanation step of onboarding and, when its continue button is tapped, moves on
 * to the Wi-Fi loader step.
 */
package com.dalrivan.aldes.ui.onboarding.steps.wifi

import android.os.Bundle
import android.view.View
import android.widget.Button

import com.dalrivan.aldes.R
import com.dalrivan.aldes.ui.onboarding.steps.OnboardingStepFragment

class ModemExplanationStepFragment : OnboardingStepFragment() {
    override fun getLayoutRes(): Int {
        return R.layout.fragment_onboarding_step_modem_explanation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each tap pushes a new WifiLoaderStepFragment instance.
        requireView().findViewById<Button>(R.id.modemExplanationContinueButton).setOnClickListener {
            nextStep(WifiLoaderStepFragment())
        }
    }
}
