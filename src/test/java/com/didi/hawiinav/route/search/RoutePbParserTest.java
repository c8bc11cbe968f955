package com.didi.hawiinav.route.search;

import static org.junit.Assert.assertEquals;

import com.didi.hawiinav.route.model.RouteInfo;
import com.didi.hawiinav.route.model.RoutePoint;
import com.didi.hawiinav.swig.pb.GeoPoint;
import com.didi.hawiinav.swig.pb.GuideRoute;
import com.didi.hawiinav.swig.pb.RouteReply;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The route server's protobuf reply is parsed into routes. */
@RunWith(RobolectricTestRunner.class)
public class RoutePbParserTest {

    @Test
    public void aRouteWithoutShapePointsDoesNotStopTheOthersFromBeingParsed() {
        GuideRoute empty = new GuideRoute.Builder().routeId(1L).eta(60).eda(100).build();
        GuideRoute shaped = new GuideRoute.Builder().routeId(2L).eta(120).eda(800).points(Arrays.asList(
                new GeoPoint.Builder().lng(116.30).lat(39.90).build(),
                new GeoPoint.Builder().lng(116.31).lat(39.90).build())).build();
        byte[] reply = new RouteReply.Builder().retCode(0).routes(Arrays.asList(empty, shaped)).build().toByteArray();
        RoutePoint start = new RoutePoint();
        start.location = new LatLng(39.90, 116.30);

        ArrayList<RouteInfo> routes = new RoutePbParser(reply).parseRoutes(0, start, start).routeSegments;

        assertEquals(2, routes.size());
        assertEquals(0, routes.get(0).pathPoints.size());
        assertEquals("2", routes.get(1).getRouteId());
        assertEquals(2, routes.get(1).pathPoints.size());
    }
}
