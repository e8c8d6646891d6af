/*
 * Stand-in for the Google Maps Android API, which draws only through Google Play services on a
 * device. It draws nothing: it keeps what it is given and logs it under the tag "GoogleMap".
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
