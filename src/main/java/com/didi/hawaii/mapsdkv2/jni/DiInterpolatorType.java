package com.didi.hawaii.mapsdkv2.jni;

/** The pace of a map overlay animation. */
public enum DiInterpolatorType {
    DiLinear,
    DiDecelerate,
    DiFastOutSlow,
    DiLinearOutSlow
}
