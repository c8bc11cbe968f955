/*
 * Supplies message-center settings by reading each value from PushParams on every call, turning
 * the integer app type into a string and hiding a zero longitude.
 */
package com.didi.sdk.foundation.push.pushconfig;

import com.didi.sdk.foundation.push.PushParams;
import com.didi.sdk.messagecenter.MessageCenterConfig;

import java.util.Objects;

public class DefaultPushConfig extends MessageCenterConfig {
    @Override
    public String getToken() {
        return PushParams.getToken();
    }

    @Override
    public String getLongitude() {
        String lng = PushParams.getLongitude();
        // A longitude of exactly "0" becomes an empty string; null or any other text, such as
        // "0.0", is returned from a second read.
        return Objects.equals(lng, "0") ? "" : PushParams.getLongitude();
    }

    @Override
    public String getPhone() {
        return PushParams.getPhone();
    }

    @Override
    public boolean isLoggedIn() {
        return PushParams.isLoggedIn();
    }

    @Override
    public String getAppType() {
        return String.valueOf(PushParams.getAppType());
    }
}
