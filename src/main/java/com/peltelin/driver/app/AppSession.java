package com.peltelin.driver.app;

import com.didi.sdk.business.api.LoginManager;

/**
 * The signed-in driver's session.
 */
public final class AppSession {
    private AppSession() {
    }

    /** The login token, or null while no driver is signed in. */
    public static String getToken() {
        return LoginManager.getInstance().getToken();
    }
}
