package com.didi.safety.onesdk.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.didichuxing.alphaonesdk.YuvConverter;

import java.io.ByteArrayOutputStream;

/** Camera frames (NV21) as JPEG pictures. */
public class ImageUtils {
    private static final int NV21 = 17;

    /** The NV21 frame as a JPEG, turned by the rotation (degrees) as the picture is to be seen. */
    public static byte[] toJpeg(byte[] nv21, int width, int height, int rotation) {
        if (nv21 == null || width <= 0 || height <= 0) {
            return null;
        }
        byte[] rgba = new byte[width * height * 4];
        YuvConverter.getInstance().convertToRgba(nv21, width, height, rgba, NV21, false);
        // the converter gives the frame turned 90 degrees clockwise: height x width pixels
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (rgba[i * 4 + 3] & 0xFF) << 24 | (rgba[i * 4] & 0xFF) << 16
                    | (rgba[i * 4 + 1] & 0xFF) << 8 | (rgba[i * 4 + 2] & 0xFF);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, height, width, Bitmap.Config.ARGB_8888);
        int turn = ((rotation - 90) % 360 + 360) % 360;
        if (turn != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(turn);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, height, width, matrix, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
