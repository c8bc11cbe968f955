package com.didi.nav.sdk.driver.data.event;

/**
 * The passenger's routes reached the driver (the route candidates as the server sends them), with the ids of
 * the start and end the routes were searched between and the trip they belong to (null ids: not given).
 */
public class PassengerMultiRoutesEvent {
    private final String routes;
    private final Long startId;
    private final Long endId;
    private final String tripId;

    public PassengerMultiRoutesEvent(String routes, Long startId, Long endId, String tripId) {
        this.routes = routes;
        this.startId = startId;
        this.endId = endId;
        this.tripId = tripId;
    }

    public String getRoutes() {
        return routes;
    }

    public Long getStartId() {
        return startId;
    }

    public Long getEndId() {
        return endId;
    }

    public String getTripId() {
        return tripId;
    }
}
