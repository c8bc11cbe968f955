/*
 * Metadata passed to RouteCalculator.calculate: a timestamp plus tag, label and name.
 */
package com.didi.map.route;

public class RouteMeta
{
	public long timestamp;
	public String tag;
	public String label;
	public String name;
}
