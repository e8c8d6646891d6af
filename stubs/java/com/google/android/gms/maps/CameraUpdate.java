/*
 * Stand-in for the Google Maps Android API, which draws only through Google Play services on a
 * device. It draws nothing: it keeps what it is given and logs it under the tag "GoogleMap".
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    private final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return position.toString();
    }
}
