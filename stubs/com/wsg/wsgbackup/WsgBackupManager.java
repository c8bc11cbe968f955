/*
 * Stand-in for the WSG security backup SDK (outside SDK, native collector): collects a few device facts as a
 * small JSON string; there is no native collector here.
 */
package com.wsg.wsgbackup;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

public class WsgBackupManager {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context != null ? context.getApplicationContext() : null;
    }

    public static String collect(boolean full) {
        JSONObject json = new JSONObject();
        try {
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("sdk", Build.VERSION.SDK_INT);
            if (full && appContext != null) {
                json.put("pkg", appContext.getPackageName());
            }
        } catch (Throwable ignored) {
        }
        return json.toString();
    }
}
