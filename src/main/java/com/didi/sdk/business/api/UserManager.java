package com.didi.sdk.business.api;

/**
 * The signed-in driver's tokens, read from {@link LoginManager}. The session token is the login token.
 */
public final class UserManager {
    private static final UserManager sInstance = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return sInstance;
    }

    public String getToken() {
        return LoginManager.getInstance().getToken();
    }

    public String getSessionToken() {
        return LoginManager.getInstance().getToken();
    }
}
