/* Stand-in for the map SDK core engine (outside SDK): the state of an animated marker: position, distance, angle, alpha. */
package com.didi.hawaii.mapsdkv2.core;

import com.didi.map.outer.model.LatLng;

public class AnimationState {
    private LatLng latLng;
    private float distance;
    private float angle;
    private float alpha;

    public AnimationState(LatLng latLng, float distance, float angle, float alpha) {
        set(latLng, distance, angle, alpha);
    }

    public void set(LatLng latLng, float distance, float angle, float alpha) {
        this.latLng = latLng;
        this.distance = distance;
        this.angle = angle;
        this.alpha = alpha;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public float getDistance() {
        return distance;
    }

    public float getAngle() {
        return angle;
    }

    public float getAlpha() {
        return alpha;
    }
}
