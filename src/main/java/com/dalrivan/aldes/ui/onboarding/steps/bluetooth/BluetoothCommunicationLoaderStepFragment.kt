/*
 * Runs the onboarding step that sends Wi-Fi credentials to a connected BLE device and waits for
 * its reply. On view creation it finds the write and read characteristics in the device's GATT
 * services and turns on indications on the read one. It then asks the profile service for a hash
 * key, and the key's arrival triggers the JSON write. Indication chunks that come after the write
 * collect in messageBuffer and are parsed one second after the last chunk, which leads to
 * saveProduct or an error message. A 60-second timer, a disconnect observer and a failed write all
 * end in handleError.
 */
package com.dalrivan.aldes.ui.onboarding.steps.bluetooth

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.bluetooth.BluetoothGattCharacteristic
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.daos.UserDao
import com.dalrivan.aldes.data.models.HashKey
import com.dalrivan.aldes.net.receivers.AldesResultReceiver
import com.dalrivan.aldes.net.services.ProfileService
import com.dalrivan.aldes.ui.onboarding.OnboardingActivity
import com.dalrivan.aldes.ui.onboarding.steps.common.LoaderStepFragment
import com.dalrivan.aldes.utils.NavigationUtils
import com.dalrivan.aldes.utils.StringsUtils
import com.dalrivan.aldes.utils.bluetooth.cubic.BleManager
import com.dalrivan.aldes.utils.bluetooth.cubic.callback.BleIndicateCallback
import com.dalrivan.aldes.utils.bluetooth.cubic.callback.BleWriteCallback
import com.dalrivan.aldes.utils.bluetooth.cubic.data.BleDevice
import com.dalrivan.aldes.utils.bluetooth.cubic.exception.BleException
import com.dalrivan.aldes.utils.bluetooth.data.BluetoothWifiData
import com.dalrivan.aldes.utils.bluetooth.data.BluetoothWifiResponse
import com.dalrivan.aldes.utils.bluetooth.observer.Observer
import com.dalrivan.aldes.utils.bluetooth.observer.ObserverManager
import com.dalrivan.aldes.utils.extensions.base64Encode

import java.util.Timer
import java.util.TimerTask
import java.util.UUID

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class BluetoothCommunicationLoaderStepFragment : LoaderStepFragment() {

    companion object {
        /**
         * initBluetoothServices matches characteristics against these two UUIDs: the TXD match
         * becomes the write target and the RXD match becomes the indication source.
         */
        val TXDPortUUID: UUID = UUID.fromString("5e9bf2a8-f93f-4481-a67e-3b2f4a07891a")
        val RXDPortUUID: UUID = UUID.fromString("8ac32d3f-5cb9-4d44-bec2-ee689169f626")

        /**
         * Milliseconds (60 s) that the timer armed in writeDataToDev waits before it reports a
         * timeout.
         */
        const val TIME_OUT = 60000L
    }

    /**
     * Stays null if no service exposes TXDPortUUID, and writeDataToDev then returns without
     * writing.
     */
    private var characteristicWrite: BluetoothGattCharacteristic? = null
    private var characteristicRead: BluetoothGattCharacteristic? = null
    var bleDevice : BleDevice? = null

    /**
     * Only the write callbacks set this; indication data that arrives while it is false is
     * ignored, so the buffer does not fill before the write succeeds.
     */
    var hasWrote = false
    /**
     * Evaluated once, when the fragment is constructed, from the stored app user.
     */
    override val showButtonsAfterSuccess = UserDao().appUser.hasCompatibleProductWithWalter()

    private var hashKey : HashKey? = null

    /**
     * One shared Timer, cancelled by the first response chunk or by onDestroy.
     */
    private val timeoutTimer: Timer = Timer()
    /**
     * Concatenated indication chunks with NUL characters stripped; it is reset only after a
     * response parses.
     */
    var messageBuffer = ""

    /**
     * Debounces parsing of the chunked response.
     */
    val handler = Handler()

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */)

        // Registered before any BLE work, so a disconnect during the exchange is reported.
        ObserverManager.getInstance().addObserver(observer)

        // When the fragment is not attached, nothing below runs and nothing is written.
        context?.let {
            // Must run before openNotification, which returns early while characteristicRead is
            // null.
            initBluetoothServices()
            openNotification()

            val profileService = ProfileService()
            // HashKeyResultReceiver receives the result and starts the write.
            profileService.getHashKey(it, HashKeyResultReceiver())
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Keeps a pending timeout from calling handleError after the fragment is destroyed.
        timeoutTimer.cancel()
        BleManager.getInstance().clearCharacterCallback(bleDevice)
        ObserverManager.getInstance().deleteObserver(observer)
    }

    inner class HashKeyResultReceiver : AldesResultReceiver.ResultReceiverCallBack<HashKey> {

        override fun onSuccess(data: HashKey?) {
            // A null key still goes ahead; ACCOUNTID is then null.
            hashKey = data
            Log.i("HASH KEY", if (data?.value != null) "RECEIVED" else "NULL")
            writeDataToDev()
        }

        override fun onFailure(statusCode: Int) {
            // Positive status codes get the default message; zero or negative codes are treated as
            // connection problems.
            if (statusCode > 0) {
                handleError(R.string.onboarding_loader_error_description_default)
            } else {
                handleError(R.string.onboarding_loader_error_description_connection)
            }
        }
    }

    /**
     * Saves the product under a random 12-hex-character MAC with no device exchange;
     * ShuntPairingTimerTask calls it.
     */
    internal fun shuntPairing() {
        val shuntMac = StringsUtils().getRandomHexString(12)
        saveProduct(shuntMac)
    }

    override fun nextStep() {
        activity?.let {
            NavigationUtils.launchHomeActivity(it, true)
        }
    }

    /**
     * Triggers back navigation three times in a row.
     */
    override fun handleRetry() {
        activity?.onBackPressed()
        activity?.onBackPressed()
        activity?.onBackPressed()
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    fun initBluetoothServices() {
        // Null when the host activity is not an OnboardingActivity.
        bleDevice = (activity as? OnboardingActivity)?.bleDevice

        // If BleManager has no GATT for the device, the step fails here with the disconnect
        // message.
        val bluetoothGatt = BleManager.getInstance().getBluetoothGatt(bleDevice) ?: run {
            handleError(R.string.onboarding_loader_error_description_bluetooth_disconnect)
            return
        }
        val gattServices = bluetoothGatt.services

        // Scans every characteristic of every service; if a UUID appears more than once, the last
        // match wins.
        gattServices.forEach { bluetoothGattService ->
            val gattCharacteristics = bluetoothGattService.characteristics

            gattCharacteristics.forEach {gattCharacteristic ->
                if (gattCharacteristic.uuid == TXDPortUUID) {
                    characteristicWrite = gattCharacteristic
                }
                if (gattCharacteristic.uuid == RXDPortUUID) {
                    characteristicRead = gattCharacteristic
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private fun writeDataToDev() {
        // Without the TXD characteristic, nothing is sent and no timeout is armed.
        if (characteristicWrite == null)
            return

        val bluetoothWifiData = BluetoothWifiData()
        // Each field is base64-encoded before JSON serialisation.
        bluetoothWifiData.SSID = selectedSsid.base64Encode()
        bluetoothWifiData.PASS = networkPassword.base64Encode()
        bluetoothWifiData.ACCOUNTID = hashKey?.value?.base64Encode()

        val data = GsonBuilder().disableHtmlEscaping().create().toJson(bluetoothWifiData)

        BleManager.getInstance().write(
                bleDevice,
                characteristicWrite?.service?.uuid.toString(),
                characteristicWrite?.uuid.toString(),
                data.toByteArray(),
                object : BleWriteCallback {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                        Log.i("BLUETOOTH WRITE", "Wrote ${justWrite.size} bytes")
                        hasWrote = true
                    }

                    override fun onWriteFailure(exception: BleException) {
                        Log.i("BLUETOOTH WRITE", "Write failed")
                        hasWrote = false
                        handleError(R.string.onboarding_loader_error_description_bluetooth_connection)
                    }
                })

        // Reports a timeout if the device does not answer in time
        timeoutTimer.schedule(object : TimerTask() {
            // Runs on the Timer's own thread, so the error goes through runOnUiThread; it is
            // skipped if the activity is gone.
            override fun run() {
                activity?.runOnUiThread {
                    handleError(R.string.onboarding_loader_error_description_bluetooth_timeout)
                }
            }
        }, TIME_OUT)
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private fun openNotification() {
        if (characteristicRead == null)
            return

        // Indications are turned on during view setup, before the hash key arrives and the write
        // happens, so the reply is not missed.
        BleManager.getInstance().indicate(
                bleDevice,
                characteristicRead?.service?.uuid.toString(),
                characteristicRead?.uuid.toString(),
                object : BleIndicateCallback {
                    override fun onIndicateSuccess() {
                        Log.i("BLUETOOTH READ", "On Indicate")
                    }

                    override fun onIndicateFailure(exception: BleException) {
                        Log.i("BLUETOOTH READ", "Indicate failed")
                    }

                    override fun onCharacteristicChanged(data: ByteArray) {
                        Log.i("BLUETOOTH READ", "Charateristic Changed : ${String(data)}")
                        if (hasWrote) {
                            // The first chunk after the write stops the timeout.
                            timeoutTimer.cancel()
                            messageBuffer += String(data).trim('\u0000')

                            // The response may arrive in several chunks: handle it once no chunk came for a second
                            handler.removeCallbacks(handleBluetoothMessageRunnable)
                            handler.postDelayed(handleBluetoothMessageRunnable, 1000L)
                        }
                    }
                })
    }

    private val observer = object : Observer {
        // Fires for any device that disconnects; only the one whose key matches this step's device
        // counts.
        override fun disConnected(device: BleDevice?) {
            if (device != null && bleDevice != null) {
                if (device.key == bleDevice?.key) {
                    handleError(R.string.onboarding_loader_error_description_bluetooth_disconnect)
                }
            }
        }
    }

    /**
     * Codes 598 and 599 get their own messages; any other code, including -1 for an empty
     * response, gets the default.
     */
    private fun handleErrorCode(errorCode : Int) {
        when(errorCode) {
            598 -> handleError(R.string.onboarding_loader_error_description_bluetooth_connection_internet)
            599 -> handleError(R.string.onboarding_loader_error_description_bluetooth_connection_wifi)
            else -> handleError(R.string.onboarding_loader_error_description_default)
        }
    }

    /**
     * Runs on the handler's thread one second after the last chunk arrives.
     */
    private val handleBluetoothMessageRunnable : Runnable = Runnable {
        context?.let { context ->
            try {
                Log.i("BLUETOOTH LE", "READ FINAL MESSAGE: $messageBuffer")
                Toast.makeText(context, "Message: \n" + messageBuffer, Toast.LENGTH_LONG).show()

                // Removed so a later disconnect does not override the result being handled.
                ObserverManager.getInstance().deleteObserver(observer)

                // fromJson returns null for an empty buffer, which is handled below as code -1.
                val bluetoothWifiResponse = Gson().fromJson(messageBuffer, BluetoothWifiResponse::class.java)

                if (bluetoothWifiResponse != null && bluetoothWifiResponse.getCode() == 200) {
                    saveProduct(bluetoothWifiResponse.macAddress)
                } else {
                    handleErrorCode(bluetoothWifiResponse?.getCode() ?: -1)
                }

                // Reached only when parsing does not throw; after a JsonSyntaxException the buffer
                // keeps its content.
                messageBuffer = ""

                // Indications stop once a parsed response has been handled.
                BleManager.getInstance().stopIndicate(
                        bleDevice,
                        characteristicRead?.service?.uuid.toString(),
                        characteristicRead?.uuid.toString()
                )
            } catch (e: JsonSyntaxException) {
                // Malformed message: reported with the default error
                handleError(R.string.onboarding_loader_error_description_default)
            }
        }
    }
}
