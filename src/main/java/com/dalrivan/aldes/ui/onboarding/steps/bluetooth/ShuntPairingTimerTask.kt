/*
 * Timer task that calls the fragment's shuntPairing on the UI thread when the activity is still
 * attached.
 */
package com.dalrivan.aldes.ui.onboarding.steps.bluetooth

import java.util.TimerTask

class ShuntPairingTimerTask(private val fragment: BluetoothCommunicationLoaderStepFragment) : TimerTask() {

    override fun run() {
        fragment.activity?.runOnUiThread {
            fragment.shuntPairing()
        }
    }

}
