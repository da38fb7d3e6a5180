/*
 * Gates an onboarding flow on three conditions: Bluetooth being on (ignored for WIFI onboarding),
 * fine location permission being granted, and location services being enabled. The three flags are
 * seeded in onCreate. After that, two broadcast receivers, onResume and the permission callback
 * keep them current, and each update refreshes the matching PermissionButton and calls
 * checkPermissions. That method moves to the next step once every required condition holds.
 * Receivers are registered on the activity in onCreate and must be unregistered in onDestroy.
 */
package com.dalrivan.aldes.ui.onboarding.steps.common.permission

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.dalrivan.aldes.R
import com.dalrivan.aldes.ui.onboarding.OnboardingType
import com.dalrivan.aldes.ui.onboarding.steps.OnboardingStepFragment
import com.dalrivan.aldes.ui.onboarding.steps.bluetooth.BluetoothConnectionLoaderStepFragment
import com.dalrivan.aldes.ui.onboarding.steps.common.wifi.WifiNetworkStepFragment
import com.dalrivan.aldes.utils.widgets.permission.PermissionButton

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class PermissionsStepFragment : OnboardingStepFragment() {

    override fun getLayoutRes(): Int = R.layout.fragment_onboarding_step_permissions

    private val fineLocationPermissions = Manifest.permission.ACCESS_FINE_LOCATION
    /**
     * Current state of each requirement; every writer below also updates the matching button and
     * then re-runs checkPermissions.
     */
    private var isBluetoothEnable = false
    private var isLocationAuthorized = false
    private var isLocationEnable = false
    /**
     * Set once the step is visible while a requirement is missing, so completing it later routes
     * through the thanks step rather than straight to the next one; nothing resets it to false.
     */
    private var needToThanksUser = false

    private val bluetoothChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // Only STATE_ON counts as enabled; STATE_OFF and both transitional states count as
                // off, and the ERROR default or any other value leaves the flag unchanged.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_ON -> {
                        isBluetoothEnable = true
                    }
                    BluetoothAdapter.STATE_OFF -> {
                        isBluetoothEnable = false
                    }
                    BluetoothAdapter.STATE_TURNING_OFF -> {
                        isBluetoothEnable = false
                    }
                    BluetoothAdapter.STATE_TURNING_ON -> {
                        isBluetoothEnable = false
                    }
                }
                // view is null before onViewCreated or after the view is destroyed, in which case
                // only the flag changes.
                view?.findViewById<PermissionButton>(R.id.bluetoothPermissionButton)?.permissionIsGranted = isBluetoothEnable
                checkPermissions()
            }
        }
    }

    private val locationChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent) {
            // Uses the fragment's context rather than the broadcast's, so nothing happens while
            // the fragment has no context.
            context?.let { context ->
                if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                    isLocationEnable = isLocationEnabled(context)
                    view?.findViewById<PermissionButton>(R.id.locationPermissionButton)?.permissionIsGranted = isLocationEnable
                    checkPermissions()
                }
            }
        }
    }

    /**
     * Receivers are registered before the initial state is read so a change during setup still
     * reaches the flags; the final checkPermissions acts only if the fragment is already visible.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // register bluetooth change receiver
        activity?.registerReceiver(
            bluetoothChangedReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )

        // register location change receiver
        activity?.registerReceiver(
            locationChangedReceiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )

        // init bluetooth permission
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Without an adapter the Bluetooth flag stays false, so a BLUETOOTH onboarding cannot pass
        // checkPermissions.
        if (bluetoothAdapter == null) {
            Log.e("BLUETOOTH", "Device does not support BT")
        } else {
            isBluetoothEnable = bluetoothAdapter.isEnabled
        }

        // init location permission
        context?.let { context ->
            isLocationAuthorized = EasyPermissions.hasPermissions(context, fineLocationPermissions)
            isLocationEnable = isLocationEnabled(context)
        }

        // check permissions if user have accepted all permissions
        checkPermissions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init permissions buttons
        if (type != OnboardingType.BLUETOOTH) {
            // Hidden for every type except BLUETOOTH, matching checkPermissions, which skips the
            // Bluetooth check only for WIFI.
            view.findViewById<PermissionButton>(R.id.bluetoothPermissionButton)?.visibility = View.GONE
        }

        // Buttons start from the state read in onCreate; later changes arrive through the
        // receivers, onResume and locationGranted.
        view.findViewById<PermissionButton>(R.id.bluetoothPermissionButton)?.permissionIsGranted = isBluetoothEnable
        view.findViewById<PermissionButton>(R.id.locationAuthPermissionButton)?.permissionIsGranted = isLocationAuthorized
        view.findViewById<PermissionButton>(R.id.locationPermissionButton)?.permissionIsGranted = isLocationEnable

        // Each button gets its own listener instance; the listener tells buttons apart by
        // comparing against the view's buttons.
        view.findViewById<PermissionButton>(R.id.bluetoothPermissionButton)?.listener = PermissionButtonListener()
        view.findViewById<PermissionButton>(R.id.locationAuthPermissionButton)?.listener = PermissionButtonListener()
        view.findViewById<PermissionButton>(R.id.locationPermissionButton)?.listener = PermissionButtonListener()
    }

    /**
     * Only the permission is re-read here, since it can change in another screen without any
     * broadcast; Bluetooth and location mode are tracked by the receivers.
     */
    override fun onResume() {
        super.onResume()

        context?.let {
            isLocationAuthorized = EasyPermissions.hasPermissions(it, fineLocationPermissions)
            view?.findViewById<PermissionButton>(R.id.locationAuthPermissionButton)?.permissionIsGranted = isLocationAuthorized
            checkPermissions()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the two registrations in onCreate on the same activity.
        activity?.unregisterReceiver(bluetoothChangedReceiver)
        activity?.unregisterReceiver(locationChangedReceiver)
    }

    //// PRIVATE METHODS ////

    private fun checkPermissions() {
        // Example: a WIFI onboarding with permission granted and location on passes even with
        // Bluetooth off, while a BLUETOOTH onboarding also needs isBluetoothEnable. When the
        // fragment is not visible neither branch runs and needToThanksUser is untouched.
        if (isVisible && ((type == OnboardingType.WIFI || isBluetoothEnable) && isLocationAuthorized && isLocationEnable)) {
            // if permissions was already valid when view is display, we cannot show thanks user
            if (needToThanksUser) {
                nextStep(ThanksStepFragment(), false, true)
            } else {
                // stepAfter picks the follow-up screen from the onboarding type.
                nextStep(stepAfter(type), true, true)
            }
        } else if (isVisible) {
            // Something was still missing while the step showed: once it is granted, thank the user.
            needToThanksUser = true
        }
    }

    fun isLocationEnabled(context: Context): Boolean {
        // From API 19 the LOCATION_MODE setting decides: any mode other than off counts as
        // enabled, and a missing setting is logged and treated as disabled. Older releases count
        // location as on when the allowed-providers setting is a non-empty string.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                return Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
            return false
        } else {
            val locationProviders = Settings.Secure.getString(context.contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
            return !TextUtils.isEmpty(locationProviders)
        }
    }

    //// LISTENERS ////

    inner class PermissionButtonListener : PermissionButton.OnPermissionButtonListener {
        override fun onPermissionButtonClicked(permissionButton: PermissionButton) {
            when (permissionButton) {
                // The when compares the clicked button with each looked-up button. The Bluetooth
                // and location-service buttons open system settings, whose changes come back
                // through the receivers. The permission button asks for fine location through
                // EasyPermissions with request code REQUEST_LOCATION.
                view!!.findViewById<PermissionButton>(R.id.bluetoothPermissionButton) -> {
                    val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                    startActivity(intent)
                }

                view!!.findViewById<PermissionButton>(R.id.locationAuthPermissionButton) -> {
                    activity?.let { activity ->
                        EasyPermissions.requestPermissions(activity,
                            activity.getString(R.string.onboarding_permission_dialog_location),
                            REQUEST_LOCATION, fineLocationPermissions)
                    }
                }

                view!!.findViewById<PermissionButton>(R.id.locationPermissionButton) -> {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(intent)
                }
            }
        }
    }

    //// AFTER PERMISSION METHODS

    @AfterPermissionGranted(REQUEST_LOCATION)
    fun locationGranted() {
        // EasyPermissions invokes methods annotated with a request code once that request's
        // permissions are granted, so the flag is set directly without re-reading the permission.
        isLocationAuthorized = true
        view?.findViewById<PermissionButton>(R.id.locationAuthPermissionButton)?.permissionIsGranted = isLocationAuthorized
        checkPermissions()
    }

    companion object {
        const val REQUEST_LOCATION = 666

        /** The step that the permissions lead to, for an onboarding of that type. */
        fun stepAfter(type: OnboardingType): OnboardingStepFragment = when (type) {
            // An exhaustive when with no else branch, so a new onboarding type will not compile
            // until it gets a case here.
            OnboardingType.BLUETOOTH -> BluetoothConnectionLoaderStepFragment()
            OnboardingType.WIFI -> WifiNetworkStepFragment()
        }
    }
}
