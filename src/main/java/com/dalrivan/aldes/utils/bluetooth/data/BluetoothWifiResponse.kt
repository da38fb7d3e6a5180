/*
 * Gson fills result, detail and macAddress from the Result, Detail and Mac keys, and getCode
 * parses Detail as an integer.
 */
package com.dalrivan.aldes.utils.bluetooth.data

import com.google.gson.annotations.SerializedName

class BluetoothWifiResponse {
    @SerializedName("Result")
    var result : String = ""

    @SerializedName("Detail")
    var detail : String = "0"

    @SerializedName("Mac")
    var macAddress : String = ""

    private var code: Int = 0

    fun setCode(code: Int){
        this.code = code
    }

    // The code is always read from the detail field
    fun getCode(): Int {
        // A Detail value that is not an integer throws NumberFormatException.
        return detail.toInt()
    }

}
