/*
 * Contract for a periodic passenger location fetcher. A provider supplies the passengers to query,
 * start and stop create and end the polling, pause and resume suspend it without ending it, and
 * each result goes to the callback and is cached for getLastPassengerInfos.
 */
package com.didi.nav.sdk.driver.psglocation;

import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

public interface PsgLocationPoller {

    interface PassengerInfoProvider {

        List<PassengerInfo> getPassengerInfos();
    }

    interface PassengerInfoCallback {

        void onResult(List<PassengerInfo> passengerInfos);
    }

    void setPassengerInfoProvider(PassengerInfoProvider vmProvider);

    void setIntervalSeconds(int seconds);

    void start();

    void stop();

    void destroy();

    void setCallback(PassengerInfoCallback callback);

    List<PassengerInfo> getLastPassengerInfos();

    void pause();

    void resume();

}
