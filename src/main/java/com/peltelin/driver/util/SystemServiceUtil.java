package com.peltelin.driver.util;

import android.content.Context;

/** Android's system services by name; null when there is no context or the service is not there. */
public final class SystemServiceUtil {
    private SystemServiceUtil() {
    }

    public static Object getSystemService(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        try {
            return context.getSystemService(name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
