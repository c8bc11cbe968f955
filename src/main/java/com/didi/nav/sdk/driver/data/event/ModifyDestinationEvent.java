package com.didi.nav.sdk.driver.data.event;

import com.didi.nav.sdk.common.model.NamedLocation;

/** The order's destination was changed (by the driver): the new destination. */
public class ModifyDestinationEvent {
    private final NamedLocation location;

    public ModifyDestinationEvent(NamedLocation location) {
        this.location = location;
    }

    public NamedLocation getLocation() {
        return location;
    }
}
