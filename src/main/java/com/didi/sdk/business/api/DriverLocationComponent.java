package com.didi.sdk.business.api;

/** The driver's current position, from {@link LocationInfo}. */
public final class DriverLocationComponent {
    private static final DriverLocationComponent INSTANCE = new DriverLocationComponent();

    private DriverLocationComponent() {
    }

    public static DriverLocationComponent getInstance() {
        return INSTANCE;
    }

    /** The last position, or null before the first fix. */
    public LocationInfo.Coordinate getCurrentLocation() {
        return LocationInfo.getInstance().getCoordinate();
    }
}
