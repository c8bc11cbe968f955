/* Stand-in for the VDR SDK's IMU filter (outside SDK): passes on finite readings within the sensors' physical
 * range (accelerometer 16 g, gyroscope 35 rad/s) and drops the others. */
package com.didi.vdr;

public final class VdrFilter {
    public static final float[] accelOutput = new float[3];
    public static final float[] gyroOutput = new float[3];

    private VdrFilter() {
    }

    public static boolean isAccelValid(float[] values, long time) {
        return copyIfValid(values, accelOutput, 16f * 9.81f);
    }

    public static boolean isGyroValid(float[] values, long time) {
        return copyIfValid(values, gyroOutput, 35f);
    }

    private static boolean copyIfValid(float[] values, float[] out, float max) {
        if (values == null || values.length < 3) {
            return false;
        }
        for (int i = 0; i < 3; i++) {
            if (Float.isNaN(values[i]) || Float.isInfinite(values[i]) || Math.abs(values[i]) > max) {
                return false;
            }
        }
        System.arraycopy(values, 0, out, 0, 3);
        return true;
    }
}
