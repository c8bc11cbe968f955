package com.didi.hawaii.mapsdkv2.adapter.reasonicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.hawaii.mapsdkv2.adapter.MapControlAdapter;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.map.core.element.ReasonForUnreasonableRouteLinkAttr;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.MercatorPoint;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reason icons of an unreasonable route: each reason gets a box at its place with the priority of its kind; where
 * boxes collide the higher priority wins; off-route reasons get an avoid line; passed and zoomed-out icons go. */
@RunWith(RobolectricTestRunner.class)
public class ReasonIconAdapterTest {
    private static final double X = 12958000, Y = 4825000;

    private DidiMapExt map;
    private ReasonIconAdapter adapter;

    @Before
    public void setUp() {
        map = new DidiMapExt();
        map.moveCamera(CameraUpdateFactory.zoomTo(16));
        adapter = new ReasonIconAdapter(map, new MapControlAdapter());
    }

    @Test
    public void collidingIconsKeepTheHigherPriorityAndOffRouteReasonsGetALine() {
        HashMap<String, ReasonForUnreasonableRouteIconParam> icons = new LinkedHashMap<>();
        icons.put("turn-ban", onRoute(1, 1, X, Y, 10));        // turn ban: priority 350
        icons.put("control", onRoute(2, 3, X + 1, Y, 12));     // traffic control, one metre away: priority 352
        icons.put("closed", offRoute(3, X + 3000, Y));         // closed road off the route: avoid icon and line

        adapter.setReasonIcons(icons);

        Map<Integer, Bubble> byPriority = new HashMap<>();
        for (Bubble b : map.getBubbleManager().getBubbles()) {
            byPriority.put(b.getPriority(), b);
        }
        assertEquals(3, byPriority.size());
        assertEquals(0, byPriority.get(352).getShownRectIndex());
        assertEquals(-1, byPriority.get(350).getShownRectIndex());
        assertEquals(0, byPriority.get(0).getShownRectIndex());
        assertEquals(10, ((ReasonIconBubbleOpt) byPriority.get(0).getOverlayRect(0).resourcePaths).getReasonIndex());
        assertEquals(2, ((ReasonIconBubbleOpt) byPriority.get(350).getOverlayRect(0).resourcePaths).getReasonIndex());
        assertEquals(1, map.getMercatorLines().size());
        assertEquals(2, map.getMercatorLines().get(0).getPoints().size());
    }

    @Test
    public void zoomingOutHidesTheIconsAndPassedOnesAreRemoved() {
        HashMap<String, ReasonForUnreasonableRouteIconParam> icons = new LinkedHashMap<>();
        icons.put("passed", onRoute(1, 1, X, Y, 10));
        icons.put("ahead", onRoute(2, 2, X + 3000, Y, 40));
        adapter.setReasonIcons(icons);

        map.moveCamera(CameraUpdateFactory.zoomTo(12));
        for (Bubble b : map.getBubbleManager().getBubbles()) {
            assertFalse(b.isVisible());
            assertEquals(-1, b.getShownRectIndex());
        }
        map.moveCamera(CameraUpdateFactory.zoomTo(17));
        for (Bubble b : map.getBubbleManager().getBubbles()) {
            assertTrue(b.isVisible());
        }

        adapter.removeIconsByCoor(20, 0);

        assertEquals(1, map.getBubbleManager().getBubbles().size());
        assertEquals(351, map.getBubbleManager().getBubbles().iterator().next().getPriority());
    }

    @Test
    public void iconsAddedWhileHiddenStayHidden() {
        adapter.setIconsVisible(false);
        HashMap<String, ReasonForUnreasonableRouteIconParam> icons = new LinkedHashMap<>();
        icons.put("ahead", onRoute(1, 1, X, Y, 10));

        adapter.addReasonIcons(icons);

        assertEquals(1, map.getBubbleManager().getBubbles().size());
        assertFalse(map.getBubbleManager().getBubbles().iterator().next().isVisible());
    }

    @Test
    public void aPassedReasonWithoutIconDoesNotKeepTheOthers() {
        HashMap<String, ReasonForUnreasonableRouteIconParam> icons = new LinkedHashMap<>();
        ReasonForUnreasonableRouteIconParam noIcon = onRoute(1, 1, X + 3000, Y, 10); // off the route, not type 2: no box
        noIcon.oneTheRoute = false;
        icons.put("a", noIcon);                          // "a" comes before "b" in the adapter's hash map
        icons.put("b", onRoute(2, 1, X, Y, 10));
        adapter.setReasonIcons(icons);
        assertEquals(1, map.getBubbleManager().getBubbles().size());

        adapter.removeIconsByCoor(20, 0);

        assertEquals(0, map.getBubbleManager().getBubbles().size());
    }

    private static ReasonForUnreasonableRouteIconParam onRoute(long id, int type, double x, double y, int coorIndex) {
        ReasonForUnreasonableRouteIconParam p = new ReasonForUnreasonableRouteIconParam();
        p.reasonID = id;
        p.type = type;
        p.trafficRegulationsType = 2;
        p.oneTheRoute = true;
        p.actualLocation = new MercatorPoint(x, y);
        p.coorIndex = coorIndex;
        return p;
    }

    private static ReasonForUnreasonableRouteIconParam offRoute(long id, double x, double y) {
        ReasonForUnreasonableRouteIconParam p = onRoute(id, 2, x, y, 30);
        p.oneTheRoute = false;
        ReasonForUnreasonableRouteLinkAttr link = new ReasonForUnreasonableRouteLinkAttr();
        link.linkLevel = 3;
        link.geoList = Arrays.asList(new MercatorPoint(x, y), new MercatorPoint(x + 100, y));
        p.linkList = Arrays.asList(link);
        return p;
    }
}
