/*
 * Stand-in for the Google Maps Android API, which draws only through Google Play services on a
 * device. It draws nothing: it keeps what it is given and logs it under the tag "GoogleMap".
 */
package com.google.android.gms.maps;

import android.util.Log;

import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    static final String TAG = "GoogleMap";

    public boolean setMapStyle(MapStyleOptions style) {
        Log.d(TAG, "style " + style);
        return true;
    }

    public Marker addMarker(MarkerOptions options) {
        Log.d(TAG, "marker " + options);
        return new Marker(options);
    }

    public void animateCamera(CameraUpdate update) {
        Log.d(TAG, "camera " + update);
    }
}
