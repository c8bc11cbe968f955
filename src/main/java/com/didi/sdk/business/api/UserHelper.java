package com.didi.sdk.business.api;

/**
 * The signed-in driver's token, read from {@link LoginManager}; Kotlin callers use {@code UserHelper.instance}.
 */
public final class UserHelper {
    public static final UserHelper instance = new UserHelper();

    private UserHelper() {
    }

    public static UserHelper getInstance() {
        return instance;
    }

    public String getToken() {
        return LoginManager.getInstance().getToken();
    }
}
