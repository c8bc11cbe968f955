/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): the signed-in user, as the app's session has it.
 */
package com.didi.unifylogin.api;

import com.didi.sdk.business.api.LoginManager;

public class UnifyLogin {
    private static final UnifyLogin INSTANCE = new UnifyLogin();

    public static UnifyLogin getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return LoginManager.getInstance().getUid();
    }
}
