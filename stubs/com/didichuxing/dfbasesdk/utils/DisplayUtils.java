/*
 * Stand-in for the DiDi dfbasesdk (outside code): dp to pixels with the screen's density.
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.res.Resources;

public class DisplayUtils {
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        return Math.round(dpToPx(dp));
    }
}
