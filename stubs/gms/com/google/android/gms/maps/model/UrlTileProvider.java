// Stand-in for Google Maps: gives the URL of each map tile image of the given size (this stand-in's map fetches no tiles).
package com.google.android.gms.maps.model;

import java.net.URL;

public abstract class UrlTileProvider {
    public UrlTileProvider(int width, int height) {
    }

    public abstract URL getTileUrl(int x, int y, int zoom);
}
