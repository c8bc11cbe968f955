package com.didi.sdk.business.api;

/**
 * The signed-in driver's phone number, read from {@link LoginManager}.
 */
public final class UserInfo {
    private static final UserInfo sInstance = new UserInfo();

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        return sInstance;
    }

    public String getPhone() {
        return LoginManager.getInstance().getPhone();
    }
}
