package com.didi.sdk.map.mappoiselect.util;

import static org.junit.Assert.assertEquals;

import com.didichuxing.apollo.sdk.Apollo;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Map zoom levels and the drag adsorb range come from Apollo, with the built-in levels while a toggle is off. */
@RunWith(RobolectricTestRunner.class)
public class MapLevelConfigTest {

    @Test
    public void zoomLevelsFollowTheirTogglesAndFallBackWhenOff() {
        assertEquals(14f, MapLevelConfig.getBestViewMapLevel("homepage", false), 0f);
        assertEquals(17f, MapLevelConfig.getHomepageNormalMapLevel(false, false), 0f);
        assertEquals(18f, MapLevelConfig.getConfirmStartNormalMapLevel(), 0f);

        Map<String, Object> home = new HashMap<>();
        home.put("min_maplevel", "15.5");
        home.put("min_maplevel_widget", "13");
        home.put("normal_maplevel", "16");
        Apollo.setToggle("map_homepage_bestview_maplevel_android", true, home);

        assertEquals(15.5f, MapLevelConfig.getBestViewMapLevel("homepage", false), 0f);
        assertEquals(13f, MapLevelConfig.getBestViewMapLevel("homepage", true), 0f);
        assertEquals("a param the toggle lacks keeps its default",
                17f, MapLevelConfig.getHomepageNormalMapLevel(true, false), 0f);
        assertEquals(16f, MapLevelConfig.getHomepageNormalMapLevel(true, true), 0f);
        assertEquals("another page's level is not the home page's", 14f, MapLevelConfig.getBestViewMapLevel("pickupconfirm", false), 0f);
    }

    @Test
    public void theAdsorbRangeShrinksWithEachDrag() {
        assertEquals(0.05f, MapLevelConfig.getAdsorbRate(0), 0f);

        Map<String, Object> drag = new HashMap<>();
        drag.put("max_range", "0.08");
        drag.put("middle_range", "0.03");
        drag.put("min_range", "0.01");
        Apollo.setToggle("drag_map_5-1-0", true, drag);

        assertEquals(0.08f, MapLevelConfig.getAdsorbRate(0), 0f);
        assertEquals(0.03f, MapLevelConfig.getAdsorbRate(1), 0f);
        assertEquals(0.01f, MapLevelConfig.getAdsorbRate(5), 0f);
    }
}
