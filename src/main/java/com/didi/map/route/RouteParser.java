/*
 * Turns a result string into a list of RouteSegment objects.
 */
package com.didi.map.route;

import java.util.List;

public interface RouteParser
{
	public  List<RouteSegment> parse(String result);

}
