package com.didi.nav.sdk.driver.data.event;

/** The routes the passenger chose for the trip (as the server sent them), for the driver's navigation. */
public class PassengerRoutesEvent {
    private final String routes;

    public PassengerRoutesEvent(String routes) {
        this.routes = routes;
    }

    public String getRoutes() {
        return routes;
    }
}
