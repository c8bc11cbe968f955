/* Stand-in for the map engine's enlarged-junction corner flags (outside SDK, native library MapEngineJNI): which corners
 * of the picture are rounded. */
package com.didi.hawaii.mapsdkv2.jni;

public final class DELCornerType {
    public static final int ELT = 1;
    public static final int ERT = 1 << 1;
    public static final int ELB = 1 << 2;
    public static final int ERB = 1 << 3;

    private DELCornerType() {
    }
}
