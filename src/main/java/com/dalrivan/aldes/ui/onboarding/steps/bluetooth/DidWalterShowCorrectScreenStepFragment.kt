/*
 * Onboarding step that asks whether the device shows the expected screen. Continue moves on to the
 * permissions step. No opens WalterHardResetActivity on top, leaving this step in place for when
 * that activity finishes.
 */
package com.dalrivan.aldes.ui.onboarding.steps.bluetooth

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.dalrivan.aldes.R
import com.dalrivan.aldes.ui.onboarding.steps.OnboardingStepFragment
import com.dalrivan.aldes.ui.onboarding.steps.common.permission.PermissionsStepFragment

class DidWalterShowCorrectScreenStepFragment : OnboardingStepFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.didWalterShowCorrectScreenContinueButton).setOnClickListener {
            nextStep(PermissionsStepFragment())
        }
        requireView().findViewById<Button>(R.id.didWalterShowCorrectScreenNoButton).setOnClickListener {
            // Both the context and the host activity must be present, so a tap while the fragment
            // is detached does nothing.
            context?.let { context ->
                activity?.run {
                    // Inside run, startActivity is called on the host activity, not on the
                    // fragment.
                    startActivity(WalterHardResetActivity.newIntent(context))
                }
            }
        }
    }

    override fun getLayoutRes() = R.layout.fragment_onboarding_step_did_walter_show_correct_screen
}
