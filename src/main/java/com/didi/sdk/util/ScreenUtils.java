package com.didi.sdk.util;

import android.content.Context;
import android.util.TypedValue;

import com.didi.sdk.tools.utils.ScreenUtil;

/**
 * 屏幕尺寸，交给 {@link ScreenUtil}
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.Companion.getWindowWidth(context);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
