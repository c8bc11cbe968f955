package com.didi.safety.onesdk.util;

import android.graphics.Color;

/** Colours the server sends as text (#RRGGBB or #AARRGGBB). */
public class ColorUtils {

    /** The colour of the text, or the default when it is no colour. */
    public static int parseColor(String color, int defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (Throwable e) {
            return defaultColor;
        }
    }
}
