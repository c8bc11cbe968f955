package com.didi.nav.sdk.driver.data.event;

import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.model.NamedLocation;

/** The order's destination was changed (for the pickup: the pickup point, by the passenger), with the route search's scene. */
public class ModifyDestinationEvent {
    private final NamedLocation location;
    private final NavigationAdapter.SearchNavigationRouteScene extra;

    public ModifyDestinationEvent(NamedLocation location) {
        this(location, null);
    }

    public ModifyDestinationEvent(NamedLocation location, NavigationAdapter.SearchNavigationRouteScene extra) {
        this.location = location;
        this.extra = extra;
    }

    public NamedLocation getLocation() {
        return location;
    }

    public NavigationAdapter.SearchNavigationRouteScene getExtra() {
        return extra;
    }
}
