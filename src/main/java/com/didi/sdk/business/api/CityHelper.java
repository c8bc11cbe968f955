package com.didi.sdk.business.api;

/** The driver's current city, from {@link LocationInfo}. */
public final class CityHelper {
    public static final CityHelper instance = new CityHelper();

    private CityHelper() {
    }

    /** The city id, "" while unknown. */
    public String getCityId() {
        return LocationInfo.getInstance().getCityId();
    }
}
