/*
 * Produces an intermediate PointF for an animator fraction by handing each axis and the fraction
 * to a native helper, and returns one reused PointF.
 */
package com.didi.hawaii.mapsdkv2.common.evaluator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import com.didi.hawaii.mapsdkv2.jni.NativeSpeedUp;

public class PointEvaluator implements TypeEvaluator {
    /**
     * Created on first use and overwritten by each later call, so a returned point changes when
     * the evaluator runs again.
     */
    private PointF result;

    @Override
    public Object evaluate(float fraction, Object start, Object end) {
        return interpolate(fraction, (PointF) start, (PointF) end);
    }

    public PointF interpolate(float fraction, PointF from, PointF to) {
        float x = NativeSpeedUp.floatEvaluateNative(from.x, to.x, fraction);
        float y = NativeSpeedUp.floatEvaluateNative(from.y, to.y, fraction);

        // Caching result to avoid excessive allocations
        if (result != null) {
            result.set(x, y);
        } else {
            result = new PointF(x, y);
        }
        return result;
    }

}
