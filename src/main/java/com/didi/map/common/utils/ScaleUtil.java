package com.didi.map.common.utils;

import android.content.Context;

/** Scale of the map's pictures on this screen: the display density (1 at 160 dpi). */
public class ScaleUtil {
    public static float getScale(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
