/*
 * Mutable input for one route request: endpoints, waypoints, motion values, priority, key,
 * navigation options and optional payload.
 */
package com.didi.map.route;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public class RouteRequest
{
	public LatLng origin;
	public LatLng destination;
	public List<LatLng> waypoints;
	public int type;
	public float speed;
	public float bearing;
	public int priority;
	public String key;
	public com.didi.navi.outer.navigation.NavigationOptions options;

	/**
	 * Starts null until the caller sets request bytes.
	 */
	public byte[] payload = null;
}
