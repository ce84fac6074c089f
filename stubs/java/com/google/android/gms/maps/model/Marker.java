// Stand-in for Google Maps' Marker (not served in a usable form): a marker placed on a GoogleMap stand-in.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    /** The icon it was added with (null for the default pin). */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
