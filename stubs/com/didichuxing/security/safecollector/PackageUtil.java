/*
 * Stand-in for the DiDi security SafeCollector SDK (outside code): the PackageUtil name of SafeCollector.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;

public class PackageUtil extends SafeCollector {
    /** The application id the app was built with, i.e. its package name. */
    public static String getAppIdBuild(Context context) {
        return getPackageName(context);
    }
}
