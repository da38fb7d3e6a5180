/*
 * Timer callback that moves to the UI thread and runs the loader fragment's shuntPairing; nothing
 * runs once the fragment has no activity.
 */
package com.dalrivan.aldes.ui.onboarding.steps.wifi

import java.util.TimerTask

class ShuntPairingTask(private val fragment: WifiLoaderStepFragment) : TimerTask() {

    override fun run() {
        fragment?.activity?.runOnUiThread({
            fragment?.shuntPairing()
        })
    }
}
