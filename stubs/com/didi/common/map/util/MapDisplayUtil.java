/* Stand-in for the vendor-neutral map SDK's display helper (outside SDK): dp to pixels. */
package com.didi.common.map.util;

import android.content.Context;

public class MapDisplayUtil {
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
