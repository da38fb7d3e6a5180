/*
 * Runs the Wi-Fi provisioning step by starting the SnifferSmartLinker with the chosen SSID and
 * password and listening through the inner SmartLinkListener. Listener callbacks are posted to the
 * UI thread. There, a completed link saves the module's MAC as the product id, and a timeout or a
 * null module shows an error. onDestroyView detaches the listener and stops the sniffer, and
 * shuntPairing saves a random id instead of a MAC. Success launches the home activity, and retry
 * goes back to the permissions step.
 */
package com.dalrivan.aldes.ui.onboarding.steps.wifi

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View

import com.hiflying.smartlink.OnSmartLinkListener
import com.hiflying.smartlink.SmartLinkedModule
import com.hiflying.smartlink.v3.SnifferSmartLinker
import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.daos.UserDao
import com.dalrivan.aldes.ui.onboarding.steps.common.LoaderStepFragment
import com.dalrivan.aldes.ui.onboarding.steps.common.permission.PermissionsStepFragment
import com.dalrivan.aldes.utils.NavigationUtils
import com.dalrivan.aldes.utils.StringsUtils

class WifiLoaderStepFragment : LoaderStepFragment() {
    override val showButtonsAfterSuccess: Boolean
        // Read after success, once onCreate has set the product. Buttons show after success only
        // if the app user hasWalter and the product type is compatible; an unknown product type
        // counts as compatible.
        get() = UserDao().appUser.hasWalter() && (product?.model?.type?.isCompatibleWithWalter ?: true)

    /**
     * Set in onLinked and read in onCompleted; stays null until a module links.
     */
    var smartLinkedModule: SmartLinkedModule? = null

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, null)
        val sniffer = SnifferSmartLinker.getInstence()
        sniffer.setOnSmartLinkListener(SmartLinkListener())
        try {
            Log.i("Smart Link", "Try to connect to $selectedSsid")
            // Any exception thrown while starting goes to handleError with the default message,
            // and the start is not tried again.
            sniffer.start(context, networkPassword, selectedSsid)
        }catch(e: Exception){
            // Handle smart link exceptions
            handleError(R.string.onboarding_loader_error_description_default)
        }

    }

    override fun onDestroyView() {
        val sniffer = SnifferSmartLinker.getInstence()
        // The sniffer comes from getInstence rather than being created here, so the listener is
        // cleared before stopping to keep callbacks from reaching this destroyed view.
        sniffer.setOnSmartLinkListener(null)
        sniffer.stop()
        super.onDestroyView()
    }

    fun shuntPairing() {
        // fake wifi connection
        var fakeWifiId = StringsUtils().getRandomHexString(12)
        saveProduct(fakeWifiId)
    }

    inner class SmartLinkListener: OnSmartLinkListener {
        override fun onTimeOut() {
            activity?.runOnUiThread({
                // Handle timeout
                handleError(R.string.onboarding_loader_error_description_wifi_connection)
            })
        }

        override fun onLinked(smartLinkedModule: SmartLinkedModule?) {
            this@WifiLoaderStepFragment.smartLinkedModule = smartLinkedModule
            if(smartLinkedModule == null){
                activity?.runOnUiThread({
                    // Handle unknown error
                    handleError(R.string.onboarding_loader_error_description_default)
                })
            }
        }

        override fun onCompleted() {
            activity?.runOnUiThread({
                // If no module was stored or it has no MAC, completion does nothing: no product is
                // saved and no error is shown.
                smartLinkedModule?.let {
                    it.getMac()?.let { mac ->
                        saveProduct(mac)
                    }
                }
            })
        }

    }

    override fun nextStep(){
        activity?.let { NavigationUtils.launchHomeActivity(it, true) }
    }

    override fun handleRetry(){
        // Three back presses through the activity, then a fresh permissions step is pushed, so a
        // retry starts again from permissions.
        activity?.onBackPressed()
        activity?.onBackPressed()
        activity?.onBackPressed()
        nextStep(PermissionsStepFragment())
    }
}
