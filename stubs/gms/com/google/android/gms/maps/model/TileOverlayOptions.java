// Stand-in for Google Maps: what a new tile overlay is to be (tile source and transparency).
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {
    UrlTileProvider tileProvider;
    float transparency;

    public TileOverlayOptions tileProvider(UrlTileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    /** 0 is opaque, 1 invisible. */
    public TileOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }
}
