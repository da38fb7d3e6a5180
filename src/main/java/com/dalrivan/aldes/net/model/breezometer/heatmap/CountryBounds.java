/*
 * Stores a country's rectangular extent as northeast and southwest corners read from JSON, and
 * tests points and boxes against it.
 */
package com.dalrivan.aldes.net.model.breezometer.heatmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
class CountryBounds {

    @SerializedName("NE_Lat")
    double NELatitude;

    @SerializedName("NE_Lng")
    double NELongitude;

    @SerializedName("SW_Lat")
    double SWLatitude;

    @SerializedName("SW_Lng")
    double SWLongitude;

    public LatLngBounds getLatLngBounds() {
        // LatLngBounds takes the southwest corner first, then the northeast.
        return new LatLngBounds(new LatLng(SWLatitude, SWLongitude), new LatLng(NELatitude, NELongitude));
    }

    public boolean contains(LatLng latLng) {
        return getLatLngBounds().contains(latLng);
    }

    // The boxes overlap when their ranges overlap on both axes
    public boolean intersects(LatLngBounds bounds) {
        // The tests are inclusive, so boxes that only share an edge count. For example, a stored
        // latitude range of 40 to 50 and a query of 45 to 60 give 60 >= 40 and 45 <= 50, so
        // latitude overlaps.
        boolean intersectsLatitude = bounds.northeast.latitude >= SWLatitude && bounds.southwest.latitude <= NELatitude;
        boolean intersectsLongitude = bounds.northeast.longitude >= SWLongitude && bounds.southwest.longitude <= NELongitude;

        return intersectsLatitude && intersectsLongitude;
    }
}
