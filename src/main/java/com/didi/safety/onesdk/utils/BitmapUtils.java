package com.didi.safety.onesdk.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers of the capture pages.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Cuts the box (x1, y1)-(x2, y2) out of the bitmap, clipped to its bounds; the bitmap itself if the box is empty. */
    public static Bitmap crop(Bitmap bitmap, float x1, float y1, float x2, float y2) {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(Math.min(x1, x2)));
        int top = Math.max(0, Math.round(Math.min(y1, y2)));
        int right = Math.min(bitmap.getWidth(), Math.round(Math.max(x1, x2)));
        int bottom = Math.min(bitmap.getHeight(), Math.round(Math.max(y1, y2)));
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
