package com.didi.nav.sdk.driver.data.events;

/** Posted when the map page is shown or covered. */
public class MapVisibleEvent {
    private final boolean visible;

    public MapVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
