package com.didi.hawiinav.outer.navigation.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.hawiinav.core.engine.RouteIndexInfo;
import com.didi.hawiinav.outer.model.NavStatus;
import com.didi.hawiinav.outer.navigation.NavContext;
import com.didi.hawiinav.outer.navigation.NavRouteInfo;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.alpha.maps.internal.LableMarkerManager_v3;
import com.didi.map.base.bubble.BlockBubbleSetting;
import com.didi.map.core.element.MapTrafficIcon;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.OutBlockInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;
import com.didi.navi.outer.json.DriverRouteParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Traffic sections of the route become blocks on the map; the block the map engine reports gets its bubble. */
@RunWith(RobolectricTestRunner.class)
public class BlockBubbleManagerTest {
    private final DidiMapExt map = new DidiMapExt();
    private final List<MapTrafficIcon> accidentBubbles = new ArrayList<>();
    private int ecologyEvents;
    private final List<LatLng> routePoints = Arrays.asList(new LatLng(39.90, 116.30), new LatLng(39.91, 116.31),
            new LatLng(39.92, 116.32), new LatLng(39.93, 116.33), new LatLng(39.94, 116.34));

    private BlockBubbleManager newManager() {
        NavContext context = new NavContext() {
            public DidiMap getMap() { return map; }
            public Config getConfig() { return null; }
            public void onEcologyEvent() { ecologyEvents++; }
        };
        NavigationWrapper_V2 wrapper = new NavigationWrapper_V2();
        wrapper.setAccidentBubbleListener(accidentBubbles::add);
        return new BlockBubbleManager(context, new Route(), wrapper);
    }

    private static NavTrafficSection section(int type, int start, int end, String info) {
        NavTrafficSection section = new NavTrafficSection();
        section.setTrafficSectionType(type);
        section.setStartNum(start);
        section.setEndNum(end);
        section.setAccidentInfo(info);
        section.setEventId("event-" + start);
        return section;
    }

    private static NavTrafficSectionSegments segments(NavTrafficSection... sections) {
        NavTrafficSectionSegments segments = new NavTrafficSectionSegments();
        segments.leftDistance = 900;
        segments.leftTime = 150;
        segments.navTrafficSectionList = Arrays.asList(sections);
        return segments;
    }

    private LableMarkerManager_v3 labels() {
        return (LableMarkerManager_v3) map.getLableMarkerManager();
    }

    @Test
    public void accidentOnTheRouteIsShownWhereTheMapEngineReportsItsBlock() {
        BlockBubbleManager manager = newManager();
        manager.showSections(segments(section(1, 1, 3, "追尾事故"), section(0, 2, 9, null)));

        List<OutBlockInfo> blocks = map.getBlockInfos();
        assertEquals(1, blocks.size());
        assertEquals(1, blocks.get(0).blockType);
        assertEquals(1, blocks.get(0).startPoint.coorIndex);
        assertEquals(3, blocks.get(0).endPoint.coorIndex);

        map.getBlockEventListener().onBlockEvent(blocks.get(0).blockId, 39.915, 116.315);

        BlockBubbleSetting bubble = labels().getBlockBubble();
        assertEquals("900_150_追尾事故", bubble.lable.name);
        assertEquals(39.915, bubble.lable.position.y, 1e-9);
        assertEquals(116.315, bubble.lable.position.x, 1e-9);
        assertEquals("event-1", bubble.lable.eventId);
        assertEquals(1, accidentBubbles.size());
        assertEquals(1, accidentBubbles.get(0).getTrafficType());
        assertEquals(1, accidentBubbles.get(0).getStatus());
    }

    @Test
    public void jamsGetNoAccidentBubbleEcologyEventsAreReportedAndTheEndClearsTheMap() {
        BlockBubbleManager manager = newManager();
        manager.processSection(0, section(0, 0, 2, null));
        assertEquals("0_0", labels().getBlockBubble().lable.name);
        assertEquals(routePoints.get(0).latitude, labels().getBlockBubble().lable.position.y, 1e-9);
        assertTrue(accidentBubbles.isEmpty());

        manager.processSection(0, section(120, 1, 2, "积水"));
        assertEquals("0_0_积水", labels().getBlockBubble().lable.name);
        assertEquals(1, ecologyEvents);
        assertEquals(1, accidentBubbles.size());

        manager.processSection(2, null);
        assertTrue(labels().isBlockBubbleExist());
        manager.processSection(2, section(0, 0, 1, null));
        assertFalse(labels().isBlockBubbleExist());
        assertNull(labels().getBlockBubble());
        assertTrue(map.getBlockInfos().isEmpty());
    }

    private class Route implements NavRouteInfo {
        public Context getContext() { return null; }
        public NavStatus getNavStatus() { return null; }
        public void playVoice(int type, String text, int durationSec) { }
        public void clearVoice(int type) { }
        public void setVdrActive(boolean active) { }
        public long getRouteId() { return 7; }
        public List<LatLng> getGeoPoints() { return routePoints; }
        public HashMap<Long, RouteIndexInfo> getLinkMap() { return null; }
        public boolean isRefresh() { return false; }
        public DriverRouteParams getDriverRouteParams() { return null; }
    }
}
