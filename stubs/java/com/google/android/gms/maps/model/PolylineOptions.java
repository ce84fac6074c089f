// Stand-in for Google Maps' PolylineOptions (not served in a usable form): collects a line's colour.
package com.google.android.gms.maps.model;

public final class PolylineOptions {
    private int color = 0xff000000;

    /** The stand-in draws no map, so the line width changes nothing. */
    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /** Points are kept as given; whether the line follows great circles changes nothing here. */
    public PolylineOptions geodesic(boolean geodesic) {
        return this;
    }

    public int getColor() {
        return color;
    }
}
