package com.didi.hawaii.mapsdkv2.core.enlarge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;

import com.didi.map.outer.map.EnlargeOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

/** The enlarged-junction view draws the junction picture it is handed while it is shown, and drops it when hidden. */
@RunWith(RobolectricTestRunner.class)
public class EnlargeViewTest {
    private static final int JUNCTION = 0xFF3366CC;

    private static byte[] junctionPicture() {
        Bitmap picture = Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888);
        picture.eraseColor(JUNCTION);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static EnlargeView openView(boolean dark) {
        Context app = RuntimeEnvironment.getApplication();
        EnlargeView view = new EnlargeView(app, new EnlargeOption(new Rect(0, 0, 200, 120), dark));
        view.layout(0, 0, 200, 120);
        view.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static int centre(EnlargeView view) {
        shadowOf(Looper.getMainLooper()).idle();
        return view.readFrame().getPixel(100, 60);
    }

    @Test
    public void showsTheJunctionPictureAndHidesItWhenTheJunctionEnds() {
        byte[] picture = junctionPicture();
        assertTrue(EnlargeView.checkDataValid(picture));
        EnlargeView view = openView(false);

        assertTrue(view.addData("junction-1", picture));
        assertEquals(0xFFFFFFFF, centre(view));

        view.show("junction-1", true);
        assertEquals(JUNCTION, centre(view));

        view.show("junction-1", false);
        assertEquals(0xFFFFFFFF, centre(view));
        view.onDestroy();
    }

    @Test
    public void removedOrBrokenDataIsNotDrawnAndNightModeDarkensTheBackground() {
        assertFalse(EnlargeView.checkDataValid("not a picture".getBytes()));
        EnlargeView view = openView(true);
        assertEquals(0xFF000000, centre(view));

        assertTrue(view.addData("junction-2", junctionPicture()));
        view.show("junction-2", true);
        assertEquals(JUNCTION, centre(view));

        view.removeData("junction-2");
        assertEquals(0xFF000000, centre(view));

        view.setDark(false);
        assertEquals(0xFFFFFFFF, centre(view));
        view.onDestroy();
    }
}
