// Stand-in for Google Maps' OnMapReadyCallback (not served in a usable form): receives the map from getMapAsync.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
