// Stand-in for Google Maps: a map's toolbar and gesture switches (no-ops; this stand-in's map has neither).
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
