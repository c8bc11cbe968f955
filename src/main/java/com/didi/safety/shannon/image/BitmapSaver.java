/*
 * Turns encoded image bytes into a JPEG file by decoding them, shrinking images above the pixel
 * budget, rotating, and writing at quality 75. Any exception is printed and swallowed, so the same
 * file object is returned whether or not the write worked. The output stream is opened before
 * decoding, so the file can be created or truncated even when decoding then fails.
 */
package com.didi.safety.shannon.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.didichuxing.dfbasesdk.utils.BitmapUtils;
import com.didichuxing.dfbasesdk.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    public final static int LONG_SIDE = 1080;
    public final static int SHORT_SIDE = 720;

    public static File saveBitmap(Context context, final byte[] data, final int rotation, final File file) {
        FileOutputStream fos = null;
        Bitmap bitmap = null;
        ByteArrayOutputStream baos = null;
        try {
            fos = new FileOutputStream(file);
            // decodeByteArray returns null for bytes it cannot decode; the following getWidth call
            // then throws and lands in the catch below.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            int realWidth = bitmap.getWidth();
            int realHeight = bitmap.getHeight();
            // Downscale to fit within LONG_SIDE x SHORT_SIDE, keeping the orientation and aspect ratio, when the image is larger
            if ((realWidth * realHeight) > LONG_SIDE * SHORT_SIDE) {
                int width = SHORT_SIDE;
                int height = LONG_SIDE;
                // Landscape or square images get the 1080x720 box, and portrait images get
                // 720x1080.
                if (realWidth >= realHeight) {
                    width = LONG_SIDE;
                    height = SHORT_SIDE;
                }
                // The smaller ratio makes both sides fit, e.g. 4000x3000 gives min(1080/4000,
                // 720/3000) = min(0.27, 0.24) = 0.24, which yields 960x720.
                float scale = Math.min((float) width / realWidth, (float) height / realHeight);
                // The floor of 1 keeps a very thin image from rounding a side to zero, which
                // createScaledBitmap rejects.
                width = Math.max(1, Math.round(realWidth * scale));
                height = Math.max(1, Math.round(realHeight * scale));
                Bitmap b = Bitmap.createScaledBitmap(bitmap, width, height, false);
                LogUtils.log("create scaled bitmap...");
                // createScaledBitmap can hand back the source bitmap itself, so recycling is done
                // only when a distinct bitmap came back, to avoid destroying the one still in use.
                if (b != null && b != bitmap) {
                    bitmap.recycle();
                    bitmap = b;
                }
            }

            bitmap = BitmapUtils.rotate(bitmap, rotation);
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
            fos.write(baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The final bitmap is recycled even on success, because only the file leaves this
            // method.
            if (bitmap != null && !bitmap.isRecycled()) {
                try {
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }
}
