/*
 * Holds one country's heatmap data as parsed from JSON under the Gson key names: a base URL, a
 * bounding box and a list of overlay tiles. Point and box queries are delegated to the bounding
 * box.
 */
package com.dalrivan.aldes.net.model.breezometer.heatmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Country {

    @SerializedName("Base_URL")
    String baseUrl;

    @SerializedName("Country_Bounds")
    CountryBounds countryBounds;

    @SerializedName("High_Resolution_Image_Overlay_Tiles")
    ArrayList<Overlay> overlays;

    public String getBaseUrl() {
        return baseUrl;
    }

    // Resolves each overlay's full path against the base URL before returning them
    public ArrayList<Overlay> getOverlays() {
        // Plain concatenation with no separator, so base "tiles/" and image path "a.png" give
        // "tiles/a.png"; each call rewrites every overlay's full path.
        for (Overlay overlay : overlays) {
            overlay.setFullPath(baseUrl + overlay.getImagePath());
        }
        return overlays;
    }

    public boolean contains(LatLng latLng) {
        return countryBounds.contains(latLng);
    }

    public boolean intersect(LatLngBounds bounds) {
        return countryBounds.intersects(bounds);
    }
}
