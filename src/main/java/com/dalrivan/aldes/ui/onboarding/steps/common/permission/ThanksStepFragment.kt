package com.dalrivan.aldes.ui.onboarding.steps.common.permission

import android.os.Bundle
import android.view.View
import android.widget.Button

import com.dalrivan.aldes.R
import com.dalrivan.aldes.ui.onboarding.steps.OnboardingStepFragment

/**
 * Shown in place of the permission step once the user has granted what it asked for. Continue
 * goes on to the step the permission step would have opened, in its place in the back stack.
 */
class ThanksStepFragment : OnboardingStepFragment() {

    override fun getLayoutRes() = R.layout.fragment_onboarding_step_thanks

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.thanksContinueButton).setOnClickListener {
            nextStep(PermissionsStepFragment.stepAfter(type), true, true)
        }
    }
}
