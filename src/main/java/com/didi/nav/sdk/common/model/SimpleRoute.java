/*
 * Names a route by id, name and tag in final fields and turns the textual id into a number when
 * asked.
 */
package com.didi.nav.sdk.common.model;

import com.didi.nav.sdk.common.utils.NavLog;

public class SimpleRoute extends TimeSpan {
    public final String routeId;
    public final String routeName;
    public final String routeTag;

    public SimpleRoute(String routeId, String routeName, String routeTag) {
        this.routeId = routeId;
        this.routeName = routeName;
        this.routeTag = routeTag;
    }

    public long parseRouteId() {
        // Null, non-numeric or out-of-range ids log an error and return this 0, as does a real
        // "0". For example, "123" gives 123 and "abc" gives 0.
        long routeIdValue = 0L;
        try {
            routeIdValue = Long.parseLong(routeId);
        } catch (Exception e) {
            NavLog.e("SimpleRoute", "parse route id to long failed! " + routeId);
        }
        return routeIdValue;
    }
}
