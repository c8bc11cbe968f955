package com.didi.nav.sdk.driver.data.event;

import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.model.NamedLocation;

/** The passenger changed the order's destination: the new destination and the route search scene it asks. */
public class PassengerModifyDestinationEvent {
    private final NamedLocation location;
    private final NavigationAdapter.SearchNavigationRouteScene scene;

    public PassengerModifyDestinationEvent(NamedLocation location, NavigationAdapter.SearchNavigationRouteScene scene) {
        this.location = location;
        this.scene = scene;
    }

    public NamedLocation getLocation() {
        return location;
    }

    public NavigationAdapter.SearchNavigationRouteScene getScene() {
        return scene;
    }
}
