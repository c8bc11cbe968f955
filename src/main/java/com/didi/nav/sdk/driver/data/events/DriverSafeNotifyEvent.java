package com.didi.nav.sdk.driver.data.events;

/** Posted with a road-safety message to show on the navigation. */
public class DriverSafeNotifyEvent {
    private final String message;

    public DriverSafeNotifyEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
