package com.didi.hawaii.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** Device facts. */
public class DeviceUtils {
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
