/* Stand-in for the vendor-neutral map SDK renderer (outside SDK): keeps the camera the code moves. */
package com.didi.common.map.model;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(target, Float.NaN);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
