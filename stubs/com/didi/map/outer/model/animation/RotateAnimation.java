/* Stand-in for the map SDK renderer (outside SDK): a marker animation description; keeps what the code sets. */
package com.didi.map.outer.model.animation;

public class RotateAnimation extends Animation {
    private final float fromAngle;
    private final float toAngle;

    public RotateAnimation(float fromAngle, float toAngle) {
        this.fromAngle = fromAngle;
        this.toAngle = toAngle;
    }

    public float getFromAngle() {
        return fromAngle;
    }

    public float getToAngle() {
        return toAngle;
    }
}
