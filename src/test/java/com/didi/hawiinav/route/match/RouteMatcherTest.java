package com.didi.hawiinav.route.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.hawiinav.route.model.RouteInfo;
import com.didi.hawiinav.route.model.RoutePoint;
import com.didi.hawiinav.route.search.RoutePbParser;
import com.didi.hawiinav.swig.pb.GeoPoint;
import com.didi.hawiinav.swig.pb.GuideRoute;
import com.didi.hawiinav.swig.pb.RouteReply;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.traffic.TrafficEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Traffic events are matched to a parsed route: their points, type and route stretch come back with the route id. */
@RunWith(RobolectricTestRunner.class)
public class RouteMatcherTest {

    @Test
    public void eventsAreMatchedToTheRoute() {
        RouteInfo route = parse(55L, point(116.30, 39.90), point(116.31, 39.90), point(116.32, 39.90));
        List<TrafficEvent> events = Arrays.asList(event(4, 0, 1, 39.90, 116.305), event(2, 1, 2, 39.90, 116.315));
        RouteMatcher matcher = new RouteMatcher();

        RouteMatcher.MatchResult result = matcher.match(route, events);

        assertEquals("55", result.routeId);
        assertEquals(Arrays.asList(new LatLng(39.90, 116.305), new LatLng(39.90, 116.315)), result.eventPoints);
        assertEquals(Arrays.asList(4, 0, 1, 2, 1, 2), result.eventValues);
        assertEquals(Arrays.asList(0, 0), result.sequences);
    }

    @Test
    public void nothingIsMatchedWithoutEventsOrAShape() {
        RouteMatcher matcher = new RouteMatcher();
        assertNull(matcher.match(parse(1L, point(116.30, 39.90), point(116.31, 39.90)),
                Collections.<TrafficEvent>emptyList()));
        assertNull(matcher.match(parse(2L, point(116.30, 39.90)), Arrays.asList(event(4, 0, 0, 39.90, 116.30))));
    }

    private static RouteInfo parse(long id, GeoPoint... points) {
        byte[] reply = new RouteReply.Builder().retCode(0).routes(Arrays.asList(new GuideRoute.Builder().routeId(id)
                .eta(120).eda(800).points(Arrays.asList(points)).build())).build().toByteArray();
        RoutePoint start = new RoutePoint();
        start.location = new LatLng(points[0].lat, points[0].lng);
        ArrayList<RouteInfo> routes = new RoutePbParser(reply).parseRoutes(0, start, start).routeSegments;
        return routes.get(0);
    }

    private static GeoPoint point(double lng, double lat) {
        return new GeoPoint.Builder().lng(lng).lat(lat).build();
    }

    private static TrafficEvent event(int type, int start, int end, double lat, double lng) {
        TrafficEvent event = new TrafficEvent();
        event.eventType = type;
        event.coordinateStart = start;
        event.coordinateEnd = end;
        event.startPoint = new LatLng(lat, lng);
        return event;
    }
}
