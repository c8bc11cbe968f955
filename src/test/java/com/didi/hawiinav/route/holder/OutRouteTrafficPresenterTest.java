package com.didi.hawiinav.route.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import com.didi.hawiinav.core.engine.RouteIndexInfo;
import com.didi.hawiinav.outer.model.NavStatus;
import com.didi.hawiinav.outer.navigation.NavRouteInfo;
import com.didi.hawiinav.outer.navigation.NaviContext;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Polyline;
import com.didi.navi.outer.json.DriverRouteParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Avoided intersections off the route: an icon bubble and a dashed line each, in day or night colours, hidden when
 * zoomed out, removed with the presenter; AOI areas and unknown icon types are not drawn. */
@RunWith(RobolectricTestRunner.class)
public class OutRouteTrafficPresenterTest {
    private final DidiMapExt map = new DidiMapExt();
    private boolean night = false;

    @Test
    public void avoidedIntersectionsGetAnIconAndALine() {
        map.moveCamera(CameraUpdateFactory.zoomTo(16));
        AvoidInterHolder holder = new AvoidInterHolder();
        holder.setAvoidInterList(new ArrayList<>(Arrays.asList(info(1, NavRouteAvoidInterInfo.ICON_TYPE_Close, 0),
                info(2, NavRouteAvoidInterInfo.ICON_TYPE_Accident, 0), info(3, 99, 0),
                info(4, NavRouteAvoidInterInfo.ICON_TYPE_Accident, 1))));
        OutRouteTrafficPresenter presenter = new OutRouteTrafficPresenter(new Context2(), new Route(),
                RuntimeEnvironment.getApplication(), holder);

        presenter.onRouteUpdated();

        assertEquals(2, presenter.items.size());
        assertFalse(holder.isReady());
        List<Bubble> bubbles = new ArrayList<>(map.getBubbleManager().getBubbles());
        assertEquals(2, bubbles.size());
        assertTrue(bubbles.get(0).isVisible() && bubbles.get(1).isVisible());
        List<Polyline> lines = map.getPolylines();
        assertEquals(2, lines.size());
        assertEquals(Color.parseColor("#DAE0EB"), lines.get(0).getOptions().getColor());
        assertEquals(Color.parseColor("#FA7481"), lines.get(1).getOptions().getColor());
        assertTrue(lines.get(1).getOptions().isDashed());

        // night: the accident line is drawn again in the night colour
        presenter.setNightMode(true);
        assertTrue(lines.get(1).isRemoved());
        assertEquals(Color.parseColor("#AC3B49"), lines.get(2).getOptions().getColor());
        assertEquals("out_route_traffic_event_icon|true", bubbles.get(1).getShowInfo());

        // zoomed out of 15..20: lines and icons hide
        map.moveCamera(CameraUpdateFactory.zoomTo(12));
        presenter.onScaleChanged();
        assertFalse(lines.get(0).isVisible() || lines.get(2).isVisible());
        assertFalse(bubbles.get(0).isVisible() || bubbles.get(1).isVisible());

        presenter.destroy();
        assertEquals(0, map.getBubbleManager().getBubbles().size());
        assertTrue(lines.get(0).isRemoved() && lines.get(2).isRemoved());
    }

    private static NavRouteAvoidInterInfo info(long id, int type, int explainType) {
        NavRouteAvoidInterInfo info = new NavRouteAvoidInterInfo();
        info.iconId = id;
        info.iconType = type;
        info.explainType = explainType;
        info.iconPosition = new LatLng(39.90 + id * 0.001, 116.30);
        info.geos = Arrays.asList(new LatLng(39.90, 116.30), new LatLng(39.90 + id * 0.001, 116.30));
        return info;
    }

    private class Context2 implements NaviContext {
        public DidiMap getMap() { return map; }
        public Config getConfig() { return () -> night; }
    }

    private static class Route implements NavRouteInfo {
        public DriverRouteParams getDriverRouteParams() { return null; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public NavStatus getNavStatus() { return null; }
        public void playVoice(int type, String text, int durationSec) { }
        public void clearVoice(int type) { }
        public void setVdrActive(boolean active) { }
        public long getRouteId() { return 1; }
        public HashMap<Long, RouteIndexInfo> getLinkMap() { return new HashMap<>(); }
        public boolean isRefresh() { return false; }
    }
}
