/* Stand-in for the trace SDK's user info (outside SDK): the signed-in user's id from the app's LoginManager. */
package com.telvevan.common.tracesdk;

import android.content.Context;

import com.didi.sdk.business.api.LoginManager;

public final class UserInfoHelper {
    private UserInfoHelper() {
    }

    public static String getUid(Context context) {
        return LoginManager.getInstance().getUid();
    }
}
