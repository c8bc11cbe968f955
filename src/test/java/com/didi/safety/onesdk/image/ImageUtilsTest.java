package com.didi.safety.onesdk.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.didi.safety.onesdk.callback.DataCallback;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A captured picture goes through the dark-mark algorithm; the marked pixels are what is encoded again. */
@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    private static byte[] greyPicture() {
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF808080);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static int centreRed(byte[] jpg) {
        Bitmap picture = BitmapFactory.decodeByteArray(jpg, 0, jpg.length);
        return Color.red(picture.getPixel(4, 4));
    }

    @Test
    public void theMarkedPixelsAreEncoded() {
        DataCallback.DataResult result = ImageUtils.processBytes(RuntimeEnvironment.getApplication(), 1, greyPicture(),
                (data, w, h, darkMarkData, algo) -> {
                    Arrays.fill(darkMarkData, (byte) 0xFF);
                    return 0;
                });

        assertEquals(0, result.code);
        assertTrue(centreRed(result.data) > 230);
    }

    @Test
    public void aProcessorThatMarksNothingKeepsThePicture() {
        DataCallback.DataResult result = ImageUtils.processBytes(RuntimeEnvironment.getApplication(), 1, greyPicture(),
                (data, w, h, darkMarkData, algo) -> 0);

        assertEquals(0, result.code);
        int red = centreRed(result.data);
        assertTrue(red > 100 && red < 160);
    }
}
