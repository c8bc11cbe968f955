/*
 * Contract for computing routes: calculate turns route parameters, a start point, waypoints and
 * RouteMeta into a RouteResponse, and getEngine exposes a RouteEngine.
 */
package com.didi.map.route;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.json.RouteResponse;
import com.didi.navi.outer.navigation.RouteEngine;
import com.didi.navi.outer.navigation.RouteParam;

import java.util.List;

public interface RouteCalculator
{
	public RouteEngine getEngine();

	public RouteResponse calculate(RouteParam routeParam, LatLng startPoint, List<LatLng> waypoints, RouteMeta meta);

	public void cancel();
	public void release();
}
