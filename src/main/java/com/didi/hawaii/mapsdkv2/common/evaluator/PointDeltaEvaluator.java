/*
 * Turns an animator fraction into the step moved since the previous call, so callers get small
 * offsets rather than absolute positions.
 */
package com.didi.hawaii.mapsdkv2.common.evaluator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class PointDeltaEvaluator implements TypeEvaluator {
    /**
     * Offset reached by the previous call; it starts at (0,0) and nothing here resets it, so a
     * reused instance measures from its old value.
     */
    private PointF lastPoint = new PointF();

    private PointF result;

    @Override
    public Object evaluate(float fraction, Object start, Object end) {
        return interpolateDelta(fraction, (PointF) start, (PointF) end);
    }

    public PointF interpolateDelta(float fraction, PointF from, PointF to) {
        float newPointX = (to.x - from.x)*fraction;
        float newPointY = (to.y - from.y)*fraction;
        // E.g. from (0,0) to (100,50): fraction 0.2 gives step (20,10); then 0.5 reaches (50,25),
        // giving step (30,15).
        float dx = newPointX - lastPoint.x;
        float dy = newPointY - lastPoint.y;

        // Caching result to avoid excessive allocations
        if (null != result) {
            result.set(dx, dy);
        } else {
            result = new PointF(dx,dy);
        }
        lastPoint.set(newPointX, newPointY);

        return result;
    }
}
