package com.didichuxing.map.maprouter.sdk.base;

/** Parameters the map page keeps for a route calculation waiting for its start point. */
public class MapRouterParams {
}
