/*
 * Describes one image tile laid over a map rectangle: corner coordinates and an image path from
 * JSON, plus a full path that has no SerializedName key and is filled by Country.getOverlays. It
 * answers whether a point lies inside the tile or a box overlaps it.
 */
package com.dalrivan.aldes.net.model.breezometer.heatmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Overlay {

    @SerializedName("NE_Lat")
    double NELatitude;

    @SerializedName("NE_Lng")
    double NELongitude;

    @SerializedName("Image_Path")
    String imagePath;

    @SerializedName("SW_Lat")
    double SWLatitude;

    @SerializedName("SW_Lng")
    double SWLongitude;

    /**
     * Null until setFullPath runs; it survives Parcel round trips.
     */
    String fullPath;

    public LatLngBounds getLatLngBounds() {
        return new LatLngBounds(new LatLng(SWLatitude, SWLongitude), new LatLng(NELatitude, NELongitude));
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public boolean contains(LatLng latLng) {
        return getLatLngBounds().contains(latLng);
    }

    // The boxes overlap when their ranges overlap on both axes
    public boolean intersects(LatLngBounds bounds) {
        // Longitude uses the same inclusive test: a stored range of -10 to 10 and a query of 5 to
        // 20 give 20 >= -10 and 5 <= 10, so they overlap.
        boolean intersectsLatitude = bounds.northeast.latitude >= SWLatitude && bounds.southwest.latitude <= NELatitude;
        boolean intersectsLongitude = bounds.northeast.longitude >= SWLongitude && bounds.southwest.longitude <= NELongitude;

        return intersectsLatitude && intersectsLongitude;
    }
}
