package com.didi.hawiinav.outer.navigation.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.didi.map.base.bubble.Bubble;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.SafetyBubbleData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A safety bubble on the route: the nearest one ranks first, its box faces the side it is given, its picture is drawn. */
@RunWith(RobolectricTestRunner.class)
public class SafetyBubbleBitmapLoaderTest {

    private static SafetyBubbleData data(int direction) {
        SafetyBubbleData data = new SafetyBubbleData();
        data.location = new LatLng(39.90, 116.30);
        data.imageName = "safety_school.png";
        data.direction = direction;
        data.showInfo = "school";
        return data;
    }

    @Test
    public void nearestBubbleRanksFirstAndFacesItsSide() {
        SafetyBubbleBitmapLoader loader = new SafetyBubbleBitmapLoader(RuntimeEnvironment.getApplication());

        Bubble left = SafetyBubbleBitmapLoader.createBubble(loader, data(1), 0, false, false);
        assertEquals(603, left.getPriority());
        assertEquals("schoolfalse", left.getShowInfo());
        assertEquals(2, left.getOverLayRects().size());
        assertEquals(1.0f, left.getOverlayRect(0).anchorX, 0f);

        Bubble right = SafetyBubbleBitmapLoader.createBubble(loader, data(2), 1, true, false);
        assertEquals(602, right.getPriority());
        assertEquals(0.0f, right.getOverlayRect(0).anchorX, 0f);
        assertTrue(right.getOverlayRect(0).resourcePaths.isNight());

        Bitmap picture = loader.loadBitmap(left, 0);
        assertNotNull(picture);

        assertNull(SafetyBubbleBitmapLoader.createBubble(loader, data(5), 0, false, false));
    }
}
