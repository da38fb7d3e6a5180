// Stand-in for Google Maps: a map that keeps its markers, tile overlays, camera and my-location flag.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    final List<Marker> markers = new ArrayList<>();
    final List<TileOverlay> tileOverlays = new ArrayList<>();
    CameraPosition camera = new CameraPosition.Builder().build();
    private boolean myLocationEnabled;
    private final UiSettings uiSettings = new UiSettings();
    private final Runnable onChange;

    /** onChange redraws the view that shows this map. */
    GoogleMap(Runnable onChange) {
        this.onChange = onChange;
    }

    /** Removes the markers and tile overlays. */
    public void clear() {
        markers.clear();
        tileOverlays.clear();
        onChange.run();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        onChange.run();
        return marker;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options);
        tileOverlays.add(overlay);
        onChange.run();
        return overlay;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        onChange.run();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Only sets the flag in this stub; Google Maps also needs location permission for this,
     * throwing a SecurityException without it, and then draws the user's position.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }
}
