// Stand-in for Google Maps' Polygon (not served in a usable form): a polygon on a GoogleMap stand-in, keeping a copy of its points.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private List<LatLng> points;
    private final int strokeColor;
    private final int fillColor;
    private boolean clickable;

    public Polygon(PolygonOptions options) {
        points = new ArrayList<>(options.getPoints());
        strokeColor = options.getStrokeColor();
        fillColor = options.getFillColor();
    }

    /** Copies the points, so later changes to the caller's list do not move the outline. */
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

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }
}
