/*
 * Stand-in for the DiDi dfbasesdk (outside code): sets the helpers up once DfBaseSdk.init has run: debug logs for a debuggable app.
 */
package com.didichuxing.dfbasesdk.utils;

import com.didichuxing.dfbasesdk.DfBaseSdk;
import com.didichuxing.security.safecollector.SafeCollector;

public class UtilsInitializer {
    public static void init() {
        LogUtils.setDebug(SafeCollector.isDebugMode(DfBaseSdk.getAppContext()));
    }
}
