/*
 * Plain holder for an account id, network name and password.
 */
package com.dalrivan.aldes.utils.bluetooth.data

class BluetoothWifiData {
    var ACCOUNTID : String? = null
    var SSID : String? = null
    var PASS : String? = null
}
