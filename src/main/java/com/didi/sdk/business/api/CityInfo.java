package com.didi.sdk.business.api;

/** The driver's current city, from {@link LocationInfo}. */
public final class CityInfo {
    private static final CityInfo INSTANCE = new CityInfo();

    private CityInfo() {
    }

    public static CityInfo getInstance() {
        return INSTANCE;
    }

    /** The city id, "" while unknown. */
    public String getCityId() {
        return LocationInfo.getInstance().getCityId();
    }
}
