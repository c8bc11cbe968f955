package com.didi.sdk.business.api;

/**
 * The signed-in driver's user id, read from {@link LoginManager}; Kotlin callers use
 * {@code UserInfoProvider.instance}.
 */
public final class UserInfoProvider {
    public static final UserInfoProvider instance = new UserInfoProvider();

    private UserInfoProvider() {
    }

    public static UserInfoProvider getInstance() {
        return instance;
    }

    public String getUserId() {
        return LoginManager.getInstance().getUid();
    }
}
