/* Stand-in for the vendor-neutral map SDK renderer (outside SDK): keeps the camera the code moves. */
package com.didi.common.map.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
