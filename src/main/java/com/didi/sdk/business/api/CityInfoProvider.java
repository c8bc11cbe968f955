package com.didi.sdk.business.api;

/** The driver's current city, from {@link LocationInfo}. */
public final class CityInfoProvider {
    public static final CityInfoProvider instance = new CityInfoProvider();

    private CityInfoProvider() {
    }

    public static CityInfoProvider getInstance() {
        return instance;
    }

    /** The city id, "" while unknown. */
    public String getCityId() {
        return LocationInfo.getInstance().getCityId();
    }
}
