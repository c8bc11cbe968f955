/* Stand-in for the map SDK's device helper (outside SDK): screen density, user agent and device fingerprint from the
 * device facts stand-in. */
package com.didi.map.alpha.adapt;

import android.content.res.Resources;

import com.didichuxing.security.safecollector.SafeCollector;

public class MapUtil {
    public static float fDestiny = Resources.getSystem().getDisplayMetrics().density;

    public static String getUserAgent() {
        return "didimap/" + SafeCollector.getAppVersion(null) + " (Android " + SafeCollector.getOsVersion() + "; "
                + SafeCollector.getModel() + ")";
    }

    public static String getDDFP() {
        return SafeCollector.getDeviceFingerprint();
    }
}
