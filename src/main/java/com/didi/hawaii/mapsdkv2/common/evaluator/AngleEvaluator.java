/*
 * Interpolates an angle in degrees along the shorter arc, exposed as one shared, stateless
 * TypeEvaluator instance.
 */
package com.didi.hawaii.mapsdkv2.common.evaluator;

import android.animation.TypeEvaluator;

public class AngleEvaluator implements TypeEvaluator {
    public static final AngleEvaluator INSTANCE = new AngleEvaluator();

    private AngleEvaluator() {
    }

    @Override
    public Object evaluate(float fraction, Object start, Object end) {
        return interpolateAngle(fraction, (Number) start, (Number) end);
    }

    public Float interpolateAngle(float fraction, Number from, Number to) {
        float a = from.floatValue();
        // Take the shorter way around the circle
        float delta = to.floatValue() - a;
        // Only one ±360 correction is made, and a delta of exactly ±180 is kept; e.g. 350 to 10
        // gives -340, corrected to 20.
        if (delta > 180) {
            delta -= 360;
        } else if (delta < -180) {
            delta += 360;
        }
        float interpolateValue = a + fraction * delta;
        // Java's % keeps the sign: 350 to 10 at fraction 0.5 gives 360 then 0, but 10 to 350 at
        // fraction 1 gives -10.
        interpolateValue = interpolateValue % 360;
        return interpolateValue;
    }
}
