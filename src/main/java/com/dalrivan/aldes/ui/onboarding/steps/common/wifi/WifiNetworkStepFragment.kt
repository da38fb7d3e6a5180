/*
 * Lets the user choose the Wi-Fi network and password for onboarding. When the view is created, it
 * pre-fills selectedSsid from the phone's current connection only if nothing has been chosen yet.
 * It then shows that network, puts networkPassword back into the password field and wires the
 * buttons. Choosing another network launches SelectWifiNetworkActivity from the host activity, and
 * the picked SSID comes back through handleActivityResult, which stores it and redraws the name.
 * onPause copies the typed password into networkPassword so it survives the view being recreated.
 * Continue needs a non-empty SSID, then moves to a next step chosen by type.
 */
package com.dalrivan.aldes.ui.onboarding.steps.common.wifi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.dalrivan.aldes.R
import com.dalrivan.aldes.ui.onboarding.OnboardingType
import com.dalrivan.aldes.ui.onboarding.steps.OnboardingStepFragment
import com.dalrivan.aldes.ui.onboarding.steps.bluetooth.BluetoothCommunicationLoaderStepFragment
import com.dalrivan.aldes.ui.onboarding.steps.wifi.ModemExplanationStepFragment

class WifiNetworkStepFragment : OnboardingStepFragment() {

    override fun getLayoutRes() = R.layout.fragment_onboarding_step_wifi_network

    companion object {
        /**
         * Request code that links the network picker launch to its result in handleActivityResult.
         */
        const val SELECT_WIFI_RESULT = 69
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val wifiManager =
            context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo

        // COMPLETED means the connection has finished authenticating. The empty check stops a
        // network the user already picked from being overwritten when the view is recreated.
        if (wifiInfo.supplicantState == SupplicantState.COMPLETED && selectedSsid.isEmpty()) {
            //Remove double quotes if present
            val currentSsid = wifiInfo.ssid.trim('"')
            // The platform reports this placeholder when the SSID cannot be read
            if (currentSsid != "<unknown ssid>") {
                selectedSsid = currentSsid
            }
        }
        displaySsid()

        val passwordEditText = view.findViewById<EditText>(R.id.wifiNetworkPasswordEditText)
        passwordEditText.setText(networkPassword, TextView.BufferType.EDITABLE)

        // Button to open WiFi activity
        view.findViewById<Button>(R.id.wifiNetworkSelectOtherButton)
            .setOnClickListener {
                // The picker is started from the host activity rather than the fragment, so
                // Android delivers the result to the activity's onActivityResult.
                context?.let { activity?.startActivityForResult(SelectWifiNetworkActivity.newIntent(it),
                    SELECT_WIFI_RESULT
                ) }
            }

        // Checkbox to show or hide password
        view.findViewById<CheckBox>(R.id.showPasswordCheckBox).apply {
            setOnCheckedChangeListener { _, isChecked ->
                view.findViewById<EditText>(R.id.wifiNetworkPasswordEditText).transformationMethod =
                        if (isChecked) HideReturnsTransformationMethod.getInstance()
                        else PasswordTransformationMethod.getInstance()
                // Moves the cursor to the end of the text after the show/hide transformation is
                // swapped.
                view.findViewById<EditText>(R.id.wifiNetworkPasswordEditText).setSelection(
                        view.findViewById<EditText>(R.id.wifiNetworkPasswordEditText).text.length
                )
            }
        }

        view.findViewById<Button>(R.id.wifiNetworkContinueButton)
            .setOnClickListener {
                // An empty SSID can come from no current connection, an unreadable SSID or a
                // picker result without the extra.
                if (selectedSsid.isEmpty()) {
                    Toast.makeText(context, "Vous devez d'abord sélectionner un réseau wifi.", Toast.LENGTH_LONG).show()
                } else {
                    // Next step depends on the onboarding type
                    when (type) {
                        // Any other onboarding type matches the empty else branch, so Continue
                        // then does nothing.
                        OnboardingType.WIFI ->
                            nextStep(ModemExplanationStepFragment())
                        OnboardingType.BLUETOOTH ->
                            nextStep(BluetoothCommunicationLoaderStepFragment())
                        else -> {}
                    }
                }
            }
    }

    override fun onPause() {
        super.onPause()
        // The view still exists during onPause, so requireView does not throw here.
        networkPassword = requireView().findViewById<EditText>(R.id.wifiNetworkPasswordEditText).text.toString()
    }

    private fun displaySsid() {
        if (selectedSsid.isEmpty()) {
            requireView().findViewById<TextView>(R.id.wifiNetworkNameText).text =
                    "Aucun réseau wifi sélectionné"
        } else {
            requireView().findViewById<TextView>(R.id.wifiNetworkNameText).text = selectedSsid
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            SELECT_WIFI_RESULT ->
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra gives an empty SSID. The name then shows the placeholder
                    // text and Continue is blocked.
                    selectedSsid = data?.extras?.getString(SelectWifiNetworkActivity.Param.SSID.name) ?: ""
                    displaySsid()
                }
        }
    }
}
