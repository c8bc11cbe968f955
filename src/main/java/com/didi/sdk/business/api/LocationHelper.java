package com.didi.sdk.business.api;

/** Reads the driver's position and city from {@link LocationInfo}. */
public final class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public double getLatitude() {
        return LocationService.getInstance().getLatitude();
    }

    public double getLongitude() {
        return LocationService.getInstance().getLongitude();
    }

    public String getCityId() {
        return LocationInfo.getInstance().getCityId();
    }

    /** The last position, or null before the first fix. */
    public LocationInfo.Coordinate getLastCoordinate() {
        return LocationInfo.getInstance().getCoordinate();
    }
}
