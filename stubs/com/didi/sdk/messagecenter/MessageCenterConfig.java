/*
 * Stand-in for the message-center SDK's config (outside SDK): what the push connection asks the app for
 * (its user's token, phone, login state, location and app type).
 */
package com.didi.sdk.messagecenter;

public abstract class MessageCenterConfig {
    public abstract String getToken();

    public abstract String getLongitude();

    public abstract String getPhone();

    public abstract boolean isLoggedIn();

    public abstract String getAppType();
}
