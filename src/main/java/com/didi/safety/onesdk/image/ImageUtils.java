package com.didi.safety.onesdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.didi.safety.onesdk.callback.DataCallback;
import com.didi.safety.onesdk.common.KeyEmbedder;
import com.didichuxing.alphaonesdk.YuvConverter;

import java.io.ByteArrayOutputStream;

/**
 * Processes a captured JPEG: the dark-mark algorithm runs over its RGBA pixels, and a text key is embedded into it;
 * camera frames (NV21) become JPEG pictures.
 */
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


    /** Runs the dark-mark algorithm on the pixels. */
    public interface Processor {
        int process(byte[] data, int w, int h, byte[] darkMarkData, int algo);
    }

    /** Embeds the text as the JPEG's key (KeyEmbedder). */
    public static byte[] processBytes(Context context, byte[] jpg, String text) {
        return KeyEmbedder.encryptBytes(context, jpg, text);
    }

    /** Decodes the JPEG, runs the processor on its RGBA pixels and encodes the marked pixels again. */
    public static DataCallback.DataResult processBytes(Context context, int algo, byte[] jpg, Processor processor) {
        DataCallback.DataResult result = new DataCallback.DataResult();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpg, 0, jpg.length);
        if (bitmap == null) {
            result.code = -1;
            result.message = "decode failed";
            return result;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgba[i * 4] = (byte) (p >> 16);
            rgba[i * 4 + 1] = (byte) (p >> 8);
            rgba[i * 4 + 2] = (byte) p;
            rgba[i * 4 + 3] = (byte) (p >>> 24);
        }
        byte[] darkMark = rgba.clone();
        int code = processor.process(rgba, w, h, darkMark, algo);
        result.code = code;
        if (code != 0) {
            result.message = "darkMark failed: " + code;
            result.data = jpg;
            return result;
        }
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (darkMark[i * 4 + 3] & 0xFF) << 24 | (darkMark[i * 4] & 0xFF) << 16
                    | (darkMark[i * 4 + 1] & 0xFF) << 8 | (darkMark[i * 4 + 2] & 0xFF);
        }
        Bitmap out = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        out.compress(Bitmap.CompressFormat.JPEG, 90, bos);
        result.data = bos.toByteArray();
        result.message = "success";
        return result;
    }
}
