/* Stand-in for the map engine's native math helpers (outside SDK, native library): linear interpolation in Java. */
package com.didi.hawaii.mapsdkv2.jni;

public class NativeSpeedUp {
    public static double doubleEvaluateNative(double from, double to, float fraction) {
        return from + (to - from) * fraction;
    }

    public static float floatEvaluateNative(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }
}
