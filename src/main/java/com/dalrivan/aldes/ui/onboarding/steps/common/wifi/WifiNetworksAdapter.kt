/*
 * Shows scanned Wi-Fi networks as a RecyclerView list, one row per map entry. Each tap is reported
 * to an optional listener along with whether the network looks secured. Row order follows the
 * iteration order of the map passed in.
 */
package com.dalrivan.aldes.ui.onboarding.steps.common.wifi

import android.net.wifi.ScanResult
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dalrivan.aldes.R
import com.dalrivan.aldes.utils.extensions.inflate

class WifiNetworksAdapter(private val wifiNetworks: Map<String, ScanResult>) :
    RecyclerView.Adapter<WifiNetworksAdapter.ViewHolder>() {

    var listener: OnWifiNetworksAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_wifi_network))

    override fun getItemCount(): Int = wifiNetworks.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(wifiNetworks[wifiNetworks.keys.elementAt(position)]!!)

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(wifiNetwork: ScanResult) {
            itemView.findViewById<TextView>(R.id.wifiNetworkTitle).text = wifiNetwork.SSID

            // A capabilities string such as "[WPA2-PSK-CCMP][ESS]" contains PSK, so it counts as
            // secured. A plain "[ESS]" counts as open, and INVISIBLE hides the lock while keeping
            // its space.
            val isSecured = with(wifiNetwork.capabilities) {
                contains("WEP") || contains("PSK") || contains("EAP")
            }

            itemView.findViewById<ImageView>(R.id.wifiNetworkLockIcon).visibility =
                    if (isSecured) View.VISIBLE
                    else View.INVISIBLE

            // The listener is read when the row is clicked, so one set after binding still
            // receives taps. A null listener ignores them.
            itemView.findViewById<LinearLayout>(R.id.wifiNetworkRoot)
                .setOnClickListener { listener?.onItemClicked(wifiNetwork, isSecured) }
        }
    }

    interface OnWifiNetworksAdapterListener {
        fun onItemClicked(scanResult: ScanResult, isSecured: Boolean)
    }

}
