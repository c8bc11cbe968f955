/* Stand-in for the map engine's enlarged-junction style constants (outside SDK, native library MapEngineJNI). */
package com.didi.hawaii.mapsdkv2.jni;

public final class DELStyle {
    public static final int DELStyle_Day = 0;
    public static final int DELStyle_Night = 1;

    private DELStyle() {
    }
}
