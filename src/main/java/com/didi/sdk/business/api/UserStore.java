package com.didi.sdk.business.api;

/**
 * The signed-in driver's token, read from {@link LoginManager}.
 */
public final class UserStore {
    private static final UserStore sInstance = new UserStore();

    private UserStore() {
    }

    public static UserStore getInstance() {
        return sInstance;
    }

    public String getToken() {
        return LoginManager.getInstance().getToken();
    }
}
