/* Stand-in for the map SDK's crash reporter (outside SDK): hands caught exceptions to the analytics stand-in. */
package com.didi.util;

import com.didichuxing.omega.sdk.Omega;

public class ReportUtils {
    public static void reportException(Throwable e) {
        Omega.trackError("map_exception", e);
    }
}
