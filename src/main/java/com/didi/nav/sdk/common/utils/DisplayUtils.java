package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * {@link DisplayUtils2} under the name these callers use, with the few texts only they ask for.
 */
public class DisplayUtils extends DisplayUtils2 {

    public static int roundValue(int seconds) {
        return toMinutes(seconds);
    }

    public static String getUnit(int meters) {
        return formatDistanceUnit(meters);
    }

    /** Widths in px, at the given text size in sp, of a space, of a full-width (CJK) character and of a digit. */
    public static int[] measureCharWidths(Context context, float sp) {
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
        return new int[]{(int) Math.ceil(paint.measureText(" ")), (int) Math.ceil(paint.measureText("分")),
                (int) Math.ceil(paint.measureText("0"))};
    }
}
