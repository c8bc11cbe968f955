package com.didi.hawaii.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

/** Bitmaps of the map SDK: the pictures are drawn for xxhdpi (density 3) and scaled to the device. */
public class BitmapUtil {
    /** The device density relative to xxhdpi. */
    public static float fDensityXH = Resources.getSystem().getDisplayMetrics().density / 3.0f;

    /** Scales a picture drawn for xxhdpi to the device density. */
    public static Bitmap adaptFromXXhResource(Bitmap bitmap) {
        if (bitmap == null || fDensityXH == 1.0f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * fDensityXH));
        int height = Math.max(1, Math.round(bitmap.getHeight() * fDensityXH));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
