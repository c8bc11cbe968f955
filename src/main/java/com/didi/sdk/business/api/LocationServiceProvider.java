package com.didi.sdk.business.api;

/** Types of the location component. */
public interface LocationServiceProvider {
    /** Told the outcome of a city id look-up. */
    interface GetCityIdCallback {
        void onSuccess(String cityId);

        void onFailed();
    }
}
