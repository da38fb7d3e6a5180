/*
 * Shows a map centred on an address passed in the launching intent, with a partly transparent tile
 * overlay from BreezometerTileProvider. onCreate finds the map fragment, asks for the map
 * asynchronously and unwraps the address from the intent extra. onMapReady reads that address with
 * non-null assertions, so the extra must be present and unwrapped before the map callback arrives.
 */
package com.dalrivan.aldes.ui.breezometer.heatmap

import android.os.Bundle

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlayOptions
import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseActivity
import com.dalrivan.aldes.data.models.Address
import com.dalrivan.aldes.ui.breezometer.BreezometerTileProvider

import org.parceler.Parcels

class HeatmapActivity : BaseActivity(), OnMapReadyCallback {

    private var mMap: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null
    private var address: Address? = null

    companion object {
        const val EXTRA_ADDRESS = "com.dalrivan.aldes.secondpart.EXTRA_ADDRESS"
    }

    override fun getLayoutRes(): Int = R.layout.activity_heatmap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment?.getMapAsync(this)

        intent?.let {
            address = Parcels.unwrap(it.getParcelableExtra(EXTRA_ADDRESS))
        }

    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        val latLng = LatLng(address!!.latitude,address!!.longitude)

        // The current-location entry shows the device's own location dot instead of a marker; any
        // other address gets a marker pin and the dot is turned off.
        if(address!!.id == "CURRENT_LOCATION_ID") {
            mMap!!.isMyLocationEnabled = true
        } else {
            mMap!!.addMarker(MarkerOptions().position(latLng))
            mMap!!.isMyLocationEnabled = false
        }

        // The camera jumps straight to the address at zoom 12, with no animation, before the
        // overlay is added.
        mMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder()
                .target(latLng)
                .zoom(12f)
                .build()))

        // A transparency of 0.35 draws the tiles at 65% opacity, so the base map stays visible
        // underneath.
        mMap!!.addTileOverlay(TileOverlayOptions()
                .tileProvider(BreezometerTileProvider())
                .transparency(0.35F))
    }

}
