package com.didi.sdk.business.api;

/**
 * The signed-in driver's phone, uid and ticket, read from {@link LoginManager}.
 */
public final class UserServiceProvider {
    private static final UserServiceProvider sInstance = new UserServiceProvider();

    private UserServiceProvider() {
    }

    public static UserServiceProvider getInstance() {
        return sInstance;
    }

    public String getPhone() {
        return LoginManager.getInstance().getPhone();
    }

    public String getUid() {
        return LoginManager.getInstance().getUid();
    }

    public String getTicket() {
        return LoginManager.getInstance().getTicket();
    }
}
