package com.didi.nav.sdk.common.model;

/**
 * A route offered on the multi-route card: its id, time (seconds) and distance (metres) left, traffic lights,
 * toll and the tags shown on it.
 */
public class NavRoute {
    public String routeId;
    public int etaTime;
    public long edaTime;
    public long trafficLightCount;
    /** Toll in yuan; 0: free. */
    public int toll;
    /** The toll text the card shows after "¥" ("" when free), set by RouteTagHelper. */
    public String routeTag;
    /** The route's label (faster, fewer lights...); the product's recommended route is labelled "推荐". */
    public String tagText;
}
