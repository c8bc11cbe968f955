package com.didi.nav.sdk.common.utils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The navigation page's handler that also reports each traffic event of a route once, when first set on it.
 */
public class TrafficEventHandler extends NavHandler {
    private final Set<String> reported = new HashSet<>();

    public void onSetTrafficEvent(List<?> events, String routeId, String routeStatus, boolean inFullNav, int viewMode) {
        if (events == null) {
            return;
        }
        for (Object event : events) {
            if (event != null && reported.add(routeId + "/" + event)) {
                NavStatistics.track("map_nav_traffic_event_sw", routeId, routeStatus, inFullNav ? 1 : 0, viewMode, event);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        reported.clear();
    }
}
