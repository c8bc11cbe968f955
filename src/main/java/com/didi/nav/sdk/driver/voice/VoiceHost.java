/*
 * Supplies the activity, order, driver, city, app, phone, token and fix data that voice code reads
 * from its host.
 */
package com.didi.nav.sdk.driver.voice;

import android.app.Activity;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;

public interface VoiceHost {

    Activity getActivity();

    String getOrderId();

    String getDriverId();

    int getCityId();

    String getAppId();

    String getPhone();

    String getToken();

    FixInfo getFixInfo();
}
