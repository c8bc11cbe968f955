package com.didichuxing.map.maprouter.sdk.base;

import java.util.List;

/**
 * The order in service as the business hands it to the map page: its points, the route markers, the order's kind
 * and custom config; the business is told (by the abstract callbacks) when the navigation starts, stops, the
 * remaining distance changes and the driver arrives.
 */
public abstract class MapRouter extends MapRouterParams {
    private RouterPoi startPoint;
    private RouterPoi endPoint;
    private List<RouteMarker> routeMarkers;
    private String customConfig;
    private boolean preOrder;
    private boolean passWayOrder;

    public RouterPoi getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(RouterPoi startPoint) {
        this.startPoint = startPoint;
    }

    public RouterPoi getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(RouterPoi endPoint) {
        this.endPoint = endPoint;
    }

    public List<RouteMarker> getRouteMarkers() {
        return routeMarkers;
    }

    public void setRouteMarkers(List<RouteMarker> routeMarkers) {
        this.routeMarkers = routeMarkers;
    }

    /** The order's custom config, a JSON object ("hide_dest_name_control"...), or null. */
    public String getCustomConfig() {
        return customConfig;
    }

    public void setCustomConfig(String customConfig) {
        this.customConfig = customConfig;
    }

    /** A booked order whose pickup time is still ahead. */
    public boolean isPreOrder() {
        return preOrder;
    }

    public void setPreOrder(boolean preOrder) {
        this.preOrder = preOrder;
    }

    /** An order picked up on the way of another trip. */
    public boolean isPassWayOrder() {
        return passWayOrder;
    }

    public void setPassWayOrder(boolean passWayOrder) {
        this.passWayOrder = passWayOrder;
    }

    public abstract void onStartNav();

    public abstract void onStopNav();

    public abstract void onLeftDistanceChanged(int leftDistance);

    public abstract void onTripStateChanged(int lastState, int currentState);

    /** What the navigation found around the arrival point. */
    public abstract void onArriveInfo(String info);

    /** The driver arrived at the order's destination (pickup point). */
    public abstract void onArriveDest(String orderId);
}
