package com.didi.sdk.business.api.info;

/** A city: its id and name. */
public class CityInfo {
    private final int cityId;
    private final String cityName;

    public CityInfo(int cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
