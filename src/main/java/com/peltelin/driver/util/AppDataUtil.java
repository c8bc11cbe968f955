package com.peltelin.driver.util;

import android.content.Context;

import java.io.File;

/** Clears what the app keeps on the device: caches, files, databases and preferences. */
public final class AppDataUtil {
    private AppDataUtil() {
    }

    public static void clearAppData(Context context) {
        if (context == null) {
            return;
        }
        File data = context.getDataDir();
        File[] children = data == null ? null : data.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!"lib".equals(child.getName())) {
                    delete(child);
                }
            }
        }
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
