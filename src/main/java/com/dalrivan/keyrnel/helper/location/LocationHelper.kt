/*
 * Geocodes a place name with Android's Geocoder and returns the first match, or null when nothing
 * matches or the lookup throws.
 */
package com.dalrivan.keyrnel.helper.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.util.Log

object LocationHelper {
  private val TAG = LocationHelper::class.java.simpleName

  fun getAddressFromLocationName(context: Context, locationName: String): Address? {

    var address: Address? = null

    val gc = Geocoder(context)

    try {
      // May throw an IOException
      val addresses: List<Address>? = gc.getFromLocationName(locationName, 1)

      if (addresses != null && !addresses.isEmpty()) {
        address = addresses[0]
      }

      // May throw an IllegalArgumentException
    } catch (ex: Exception) {
      Log.e(TAG, ex.localizedMessage)
    }

    return address
  }
}
