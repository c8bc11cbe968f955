package com.didi.hawaii.mapsdkv2.jni;

/** How a map overlay appears or disappears. */
public enum DiAnimationType {
    DiAlpha,
    DiScale
}
