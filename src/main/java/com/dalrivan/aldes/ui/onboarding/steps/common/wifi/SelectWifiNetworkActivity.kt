/*
 * Lets the user pick a nearby Wi-Fi network and returns its SSID and whether it is secured to the
 * caller. Each scan, started on resume or by swipe-to-refresh, clears the shared network map and
 * shows the refresh spinner. WifiReceiver then refills the map from the WifiManager's results,
 * stops the spinner and toggles the empty layout. A tap on an adapter item finishes the activity
 * with RESULT_OK and the two Param extras.
 */
package com.dalrivan.aldes.ui.onboarding.steps.common.wifi

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseActivity

import kotlinx.android.synthetic.main.activity_onboarding_select_wifi_network.*

import pub.devrel.easypermissions.EasyPermissions

class SelectWifiNetworkActivity : BaseActivity() {

    override fun getLayoutRes(): Int = R.layout.activity_onboarding_select_wifi_network

    private val wifiReceiver = WifiReceiver()

    private var wifiManager: WifiManager? = null
    /**
     * Keyed by SSID, so several access points with the same name show as one entry and the last
     * scan result for that name wins. The adapter is built on this same map, so every change is
     * followed by notifyDataSetChanged.
     */
    private val wifiNetworks = mutableMapOf<String, ScanResult>()
    private val adapter = WifiNetworksAdapter(wifiNetworks)

    /**
     * Names of the result extras; callers read them with Param.SSID.name and
     * Param.IS_SECURED.name.
     */
    enum class Param {
        SSID, IS_SECURED
    }

    //// OVERRIDES ////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        wifiNetworksRecyclerView?.layoutManager = LinearLayoutManager(this)
        wifiNetworksRecyclerView?.adapter = adapter
        adapter.listener = WifiNetworksAdapterListener()

        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?

        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Wi-Fi is switched on only when fine location is already granted; otherwise it is
            // left as is and scans are still started.
            if (!wifiManager!!.isWifiEnabled) {
                wifiManager?.isWifiEnabled = true
            }
        }
        // Registered for the whole activity lifetime and unregistered in onDestroy, so results
        // arriving while paused still update the list.
        registerReceiver(wifiReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))

        wifiSwipeContainer?.setOnRefreshListener {
            scanWifi()
        }
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen starts a fresh scan, emptying the list until results arrive.
        scanWifi()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(wifiReceiver)
    }

    //// PRIVATE METHODS ////

    private fun scanWifi() {
        wifiSwipeContainer?.isRefreshing = true
        // The list stays empty and the spinner keeps turning until a scan-results broadcast
        // reaches WifiReceiver.
        wifiNetworks.clear()
        adapter.notifyDataSetChanged()
        wifiManager?.startScan()
    }

    //// INNER CLASS ////

    inner class WifiReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The spinner stops on any broadcast, even when scanResults is null and the list is
            // left untouched.
            wifiSwipeContainer?.isRefreshing = false
            wifiManager?.let {
                it.scanResults?.let {scanResults ->
                    wifiNetworks.clear()
                    for (scanResult in scanResults) {
                        wifiNetworks.put(scanResult.SSID, scanResult)
                    }
                    adapter.notifyDataSetChanged()
                    // INVISIBLE rather than GONE keeps the empty layout's space reserved when
                    // networks are shown.
                    wifiNetworkEmptyLayout?.visibility = if (wifiNetworks.isEmpty()) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }

    //// INNER CLASS ////

    inner class WifiNetworksAdapterListener : WifiNetworksAdapter.OnWifiNetworksAdapterListener {
        override fun onItemClicked(scanResult: ScanResult, isSecured: Boolean) {
            val intent = Intent()
            intent.putExtra(Param.SSID.name, scanResult.SSID)
            intent.putExtra(Param.IS_SECURED.name, isSecured)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    //// COMPANION ////

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, SelectWifiNetworkActivity::class.java)
    }
}
