package com.didi.hawiinav.outer.navigation.trafficevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.hawiinav.core.engine.RouteIndexInfo;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.core.element.TrafficEventIcon;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.navi.outer.navigation.NaviRoute;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The avoided traffic events still ahead of the car on the current route are handed to the navigation's listener. */
@RunWith(RobolectricTestRunner.class)
public class AvoidTrafficManagerTest {
    private final boolean avoidLightOpen = ApolloHawaii.isAvoidLightOpen;
    private final DidiMapExt map = new DidiMapExt();
    private final NavigationWrapper_V2 wrapper = new NavigationWrapper_V2();
    private final RouteIndexInfo carPosition = new RouteIndexInfo();
    private final List<List<TrafficEventIcon>> delivered = new ArrayList<>();

    private static TrafficEventRoutePoint event(String id, long routeId, int index, double offset) {
        TrafficEventRoutePoint point = new TrafficEventRoutePoint();
        point.mEventId = id;
        point.mRouteId = routeId;
        point.mCoorIndex = index;
        point.mShapeOffset = offset;
        return point;
    }

    private List<String> lastIds() {
        List<String> ids = new ArrayList<>();
        for (TrafficEventIcon icon : delivered.get(delivered.size() - 1)) {
            ids.add(icon.getEventId());
        }
        return ids;
    }

    @Before
    public void setUp() {
        ApolloHawaii.isAvoidLightOpen = true;
        NaviRoute route = new NaviRoute();
        route.setRouteId("42");
        wrapper.setCurrentRoute(route);
        wrapper.setDidiMap(map);
        wrapper.setNaviManager(routeId -> routeId == 42 ? carPosition : null);
        wrapper.setTrafficEventListListener(delivered::add);
        map.getTrafficEventRoutePoints().add(event("behind", 42, 1, 0));
        map.getTrafficEventRoutePoints().add(event("closure", 42, 2, 10));
        map.getTrafficEventRoutePoints().add(event("works", 42, 5, 0));
        map.getTrafficEventRoutePoints().add(event("other-route", 43, 6, 0));
    }

    @After
    public void tearDown() {
        ApolloHawaii.isAvoidLightOpen = avoidLightOpen;
    }

    @Test
    public void eventsAheadOfTheCarOnTheCurrentRouteAreHandedOn() {
        carPosition.index = 2;
        carPosition.shapeOffset = 5;
        AvoidTrafficManager manager = new AvoidTrafficManager(wrapper);

        manager.refreshTrafficEvents();
        assertEquals(List.of("closure", "works"), lastIds());

        manager.notifyTrafficEventListChanged(42, 3, 0);
        assertEquals(List.of("works"), lastIds());
    }

    @Test
    public void anUnmatchedCarGivesNoListAndTheSwitchOffGivesNothing() {
        AvoidTrafficManager manager = new AvoidTrafficManager(wrapper);
        manager.refreshTrafficEvents();
        assertEquals(1, delivered.size());
        assertNull(delivered.get(0));

        ApolloHawaii.isAvoidLightOpen = false;
        manager.refreshTrafficEvents();
        manager.notifyTrafficEventListChanged(42, 0, 0);
        assertEquals(1, delivered.size());
    }
}
