// Stand-in for Google Maps' Polyline (not served in a usable form): a line on a GoogleMap stand-in, keeping a copy of its points.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private List<LatLng> points = new ArrayList<>();
    private final int color;
    private boolean clickable;

    public Polyline(PolylineOptions options) {
        color = options.getColor();
    }

    /** Copies the points, so later changes to the caller's list do not move the line. */
    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public int getColor() {
        return color;
    }
}
