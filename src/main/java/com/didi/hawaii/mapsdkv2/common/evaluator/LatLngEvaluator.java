/*
 * Produces an intermediate LatLng for an animator fraction by passing each coordinate, with its
 * endpoints and the fraction, to a native helper, and reuses one output object.
 */
package com.didi.hawaii.mapsdkv2.common.evaluator;

import android.animation.TypeEvaluator;

import com.didi.hawaii.mapsdkv2.jni.NativeSpeedUp;
import com.didi.map.outer.model.LatLng;

public class LatLngEvaluator implements TypeEvaluator {
    /**
     * Created on the first call and overwritten by every later call, so each call returns this
     * same instance and callers must copy it to keep a value.
     */
    private LatLng result;

    @Override
    public Object evaluate(float fraction, Object start, Object end) {
        return interpolate(fraction, (LatLng) start, (LatLng) end);
    }

    public LatLng interpolate(float fraction, LatLng from, LatLng to) {
        double lng = NativeSpeedUp.doubleEvaluateNative(from.longitude, to.longitude, fraction);
        double lat = NativeSpeedUp.doubleEvaluateNative(from.latitude, to.latitude, fraction);

        // Caching result to avoid excessive allocations
        if (result != null) {
            result.longitude = lng;
            result.latitude = lat;
        } else {
            // LatLng takes latitude first, the reverse of the order computed above.
            result = new LatLng(lat, lng);
        }
        return result;
    }
}
