package com.didi.safety.onesdk.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen the detect pages are laid out for. */
public class ScreenUtils {
    /** Below this height (dp) the pages are laid out compact. */
    private static final int COMPACT_HEIGHT_DP = 640;

    public static boolean isCompactScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels / metrics.density < COMPACT_HEIGHT_DP;
    }
}
