package com.didi.nav.sdk.driver.psglocation.requester;

import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

/** Asks the server where the given passengers are. */
public interface Requester {

    interface Callback {

        /** The passengers with their locations filled in; null when the request failed. */
        void onResult(List<PassengerInfo> userInfoList);
    }

    void request(List<PassengerInfo> userInfoList, Callback callback);
}
