/*
 * Supplies 256x256 map tiles by putting the zoom level, then x and y, and the key held in the
 * companion object into a PNG tile URL.
 */
package com.dalrivan.aldes.ui.breezometer

import com.google.android.gms.maps.model.UrlTileProvider

import java.net.MalformedURLException
import java.net.URL

class BreezometerTileProvider : UrlTileProvider(256, 256) {
    companion object {
        private var API_KEY = "YOUR_BREEZOMETER_API_KEY"
    }

    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL {
        val s = String.format("https://tiles.breezometer.com/%d/%d/%d.png?key=%s", zoom, x, y, API_KEY)
        try {
            return URL(s)
        } catch (e: MalformedURLException) {
            // The URL pattern is fixed, so a malformed result is treated as impossible and
            // rethrown as an error.
            throw AssertionError(e)
        }
    }
}
