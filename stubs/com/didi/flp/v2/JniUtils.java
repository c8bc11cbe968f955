/* Stand-in for the FLP v2 native models (outside SDK, a native library): the emission and GPS-quality models
 * and the road-distance table are not available, so the scorers answer "no model" (-1 / null) and the Java
 * fallbacks of the callers apply. */
package com.didi.flp.v2;

import com.didi.flp.data_structure.LinkBrief;

public final class JniUtils {
    private JniUtils() {
    }

    public static float predictObs(float[] features) {
        return -1f;
    }

    public static float predictQuality(float[] features) {
        return -1f;
    }

    public static int[][] calcTransProbability(LinkBrief[] links, long[] preIds, long[] curIds) {
        return null;
    }
}
