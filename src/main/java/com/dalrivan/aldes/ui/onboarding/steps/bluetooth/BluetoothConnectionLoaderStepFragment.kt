/*
 * Runs the onboarding loader step that finds the device over Bluetooth LE and connects to it. When
 * the view is created, it releases every device BleManager holds and starts a scan. ScanCallback
 * looks for a device advertising the name "MXCHIP_EMB1061", stops the scan and connects to it
 * through ConnectCallBack. A successful connection stores the device on OnboardingActivity and
 * reports success to LoaderStepFragment, after which nextStep opens the Wi-Fi network step. A
 * failed connection, a scan that ends with no match, or a later disconnect each report an error.
 */
package com.dalrivan.aldes.ui.onboarding.steps.bluetooth

import android.bluetooth.BluetoothGatt
import android.os.Bundle
import android.util.Log
import android.view.View
import com.dalrivan.aldes.R
import com.dalrivan.aldes.ui.onboarding.OnboardingActivity
import com.dalrivan.aldes.ui.onboarding.steps.common.LoaderStepFragment
import com.dalrivan.aldes.ui.onboarding.steps.common.wifi.WifiNetworkStepFragment
import com.dalrivan.aldes.utils.bluetooth.cubic.BleManager
import com.dalrivan.aldes.utils.bluetooth.cubic.callback.BleGattCallback
import com.dalrivan.aldes.utils.bluetooth.cubic.callback.BleScanCallback
import com.dalrivan.aldes.utils.bluetooth.cubic.data.BleDevice
import com.dalrivan.aldes.utils.bluetooth.cubic.exception.BleException
import com.dalrivan.aldes.utils.bluetooth.observer.ObserverManager

class BluetoothConnectionLoaderStepFragment : LoaderStepFragment() {

    override val showButtonsAfterSuccess = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any connection left from an earlier pass through this step, so the scan below
        // starts with no device held.
        BleManager.getInstance().disconnectAllDevice()
        BleManager.getInstance().scan(ScanCallback())
    }

    override fun onDestroy() {
        // Stops a scan still running once this step is left for good. The connection stays: the
        // next steps talk to the device over it.
        BleManager.getInstance().cancelScan()
        super.onDestroy()
    }

    override fun nextStep() {
        nextStep(WifiNetworkStepFragment(), true, true)
    }

    override fun handleRetry() {
        // Go back two steps
        activity?.onBackPressed()
        activity?.onBackPressed()
    }

    inner class ScanCallback : BleScanCallback() {
        override fun onScanStarted(success: Boolean) {
            Log.i("BLUETOOTH SCANNING", "Start Scan")
        }

        override fun onScanning(bleDevice: BleDevice?) {
            Log.i("BLUETOOTH SCANNING", "Find device ${bleDevice?.name}")
            // The device is matched on its advertised name alone, and a null device gives a null
            // name, which never matches. Cancelling the scan before connecting stops later results
            // from starting a second connection.
            if (bleDevice?.name == "MXCHIP_EMB1061") {
                BleManager.getInstance().cancelScan()
                BleManager.getInstance().connect(bleDevice, ConnectCallBack())
            }
        }

        override fun onScanFinished(scanResultList: MutableList<BleDevice>?) {
            Log.i("BLUETOOTH SCANNING", "End Scan")
            // A match cancels the scan and is in the list; without one, nothing will connect.
            if (scanResultList?.none { it.name == "MXCHIP_EMB1061" } != false)
                handleError(R.string.onboarding_loader_error_description_bluetooth_connection)
        }
    }

    inner class ConnectCallBack : BleGattCallback() {
        override fun onStartConnect() {
            Log.i("BLUETOOTH CONNECTION", "Start connection")
        }

        override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
            Log.i("BLUETOOTH CONNECTION", "Connection Failed")
            handleError(R.string.onboarding_loader_error_description_bluetooth_connection)
        }

        override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
            Log.i("BLUETOOTH CONNECTION", "Connected !")
            (activity as? OnboardingActivity)?.bleDevice = bleDevice
            handleSuccess()
        }

        override fun onDisConnected(
            isActiveDisConnected: Boolean,
            device: BleDevice?,
            gatt: BluetoothGatt?,
            status: Int
        ) {
            // A disconnect the app asked for is only logged. Any other disconnect is also passed,
            // with its device, to ObserverManager's observers.
            if (isActiveDisConnected) {
                Log.i("BLUETOOTH CONNECTION", "Active disconnected")
            } else {
                Log.i("BLUETOOTH CONNECTION", "Disconnected")
                ObserverManager.getInstance().notifyObserver(device)
            }

            // Both kinds of disconnect end in the same error. It is posted to the UI thread, and
            // it is skipped when the fragment has no activity.
            activity?.runOnUiThread {
                handleError(R.string.onboarding_loader_error_description_bluetooth_disconnect)
            }
        }
    }

}
