/*
 * Interpolates a whole AnimationState for an animator fraction: position through a
 * LatLngEvaluator, angle along the shorter arc, and distance and alpha through native scalar
 * calls. One output object is reused. With skipInterpolation set, position and angle snap to the
 * end state while distance and alpha still follow the fraction.
 */
package com.didi.hawaii.mapsdkv2.common.evaluator;

import android.animation.TypeEvaluator;

import com.didi.hawaii.mapsdkv2.core.AnimationState;
import com.didi.hawaii.mapsdkv2.jni.NativeSpeedUp;
import com.didi.map.outer.model.LatLng;

public final class StateEvaluator implements TypeEvaluator {
    /**
     * Each evaluator gets its own instance because LatLngEvaluator keeps a reused output object;
     * the angle evaluator holds no state and is shared.
     */
    private final LatLngEvaluator latLngEvaluator;
    private final AngleEvaluator angleEvaluator;
    /**
     * Created on the first call and overwritten afterwards, so callers receive the same mutable
     * instance every frame.
     */
    private AnimationState result;

    // Skip interpolation of position and angle, jump to the target values directly
    private boolean skipInterpolation = false;

    public StateEvaluator() {
        latLngEvaluator = new LatLngEvaluator();
        angleEvaluator = AngleEvaluator.INSTANCE;
    }

    public StateEvaluator(boolean skipInterpolation) {
        latLngEvaluator = new LatLngEvaluator();
        angleEvaluator = AngleEvaluator.INSTANCE;
        this.skipInterpolation = skipInterpolation;
    }

    @Override
    public Object evaluate(float fraction, Object start, Object end) {
        return interpolate(fraction, (AnimationState) start, (AnimationState) end);
    }

    public AnimationState interpolate(float fraction, AnimationState from, AnimationState to) {
        // Without skipping, this is latLngEvaluator's cached object; with skipping, it is the end
        // state's own LatLng.
        final LatLng interpolateLatLng = skipInterpolation ? to.getLatLng() : latLngEvaluator.interpolate(fraction, from.getLatLng(), to.getLatLng());
        final float interpolateDistance = NativeSpeedUp.floatEvaluateNative(from.getDistance(), to.getDistance(), fraction);
        final float interpolateAngle = skipInterpolation ? to.getAngle() : angleEvaluator.interpolateAngle(fraction, from.getAngle(), to.getAngle());
        final float interpolateAlpha = NativeSpeedUp.floatEvaluateNative(from.getAlpha(), to.getAlpha(), fraction);
        if (result != null) {
            result.set(interpolateLatLng, interpolateDistance, interpolateAngle, interpolateAlpha);
        } else {
            result = new AnimationState(interpolateLatLng, interpolateDistance, interpolateAngle, interpolateAlpha);
        }
        return result;
    }
}
