package com.didi.map.core.element;

/**
 * A stretch of the route with its traffic state, as the road-condition bar draws it.
 */
public class TrafficItem {
}
