/*
 * Stand-in for the Omega feedback SDK (outside code): holds the application that Omega was initialised with.
 */
package com.didichuxing.omega.sdk.feedback.util;

import android.app.Application;
import android.content.Context;

public class SwarmUtil {
    private static Application application;

    public static void setApplication(Context context) {
        application = (Application) context.getApplicationContext();
    }

    public static Application getApplication() {
        return application;
    }
}
