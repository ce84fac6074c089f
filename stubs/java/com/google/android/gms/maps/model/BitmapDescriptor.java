// Stand-in for Google Maps' BitmapDescriptor (not served in a usable form): names the drawable a marker shows.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource id this icon was made from. */
    public int getResourceId() {
        return resourceId;
    }
}
