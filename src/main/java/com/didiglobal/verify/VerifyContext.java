/*
 * Keeps the application Context from init in a static field; a null Application leaves the field
 * unchanged.
 */
package com.didiglobal.verify;

import android.app.Application;
import android.content.Context;

public class VerifyContext {
    private static Context appContext;

    public static void init(Application application) {
        if (application != null) {
            appContext = application.getApplicationContext();
        }
    }
}
