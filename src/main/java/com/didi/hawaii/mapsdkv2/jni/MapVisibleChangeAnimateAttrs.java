package com.didi.hawaii.mapsdkv2.jni;

/** How a map overlay animates when it shows or hides. */
public class MapVisibleChangeAnimateAttrs {
    private boolean needAnimate;
    private int duration;
    private DiAnimationType animationType;
    private DiInterpolatorType interpolatorType;

    public boolean isNeedAnimate() {
        return needAnimate;
    }

    public void setNeedAnimate(boolean needAnimate) {
        this.needAnimate = needAnimate;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public DiAnimationType getAnimationType() {
        return animationType;
    }

    public void setAnimationType(DiAnimationType animationType) {
        this.animationType = animationType;
    }

    public DiInterpolatorType getInterpolatorType() {
        return interpolatorType;
    }

    public void setInterpolatorType(DiInterpolatorType interpolatorType) {
        this.interpolatorType = interpolatorType;
    }
}
