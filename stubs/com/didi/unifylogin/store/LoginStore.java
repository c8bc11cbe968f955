/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): the login store; its token is the app session's.
 */
package com.didi.unifylogin.store;

import com.didi.sdk.business.api.LoginManager;

public class LoginStore {
    private static final LoginStore INSTANCE = new LoginStore();

    public static LoginStore getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return LoginManager.getInstance().getToken();
    }
}
