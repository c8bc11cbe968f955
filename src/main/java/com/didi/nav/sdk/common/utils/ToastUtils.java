package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the navigation pages.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String text, int duration) {
        if (context == null || text == null || text.isEmpty()) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
