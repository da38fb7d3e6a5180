// Stand-in for Google Maps: a tile overlay added to a map.
package com.google.android.gms.maps.model;

public final class TileOverlay {
    private final UrlTileProvider tileProvider;
    private final float transparency;

    public TileOverlay(TileOverlayOptions options) {
        tileProvider = options.tileProvider;
        transparency = options.transparency;
    }
}
