/* Stand-in for the vendor-neutral map SDK renderer (outside SDK): keeps the camera the code moves. */
package com.didi.common.map.model;

public class CameraUpdate {
    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
