/*
 * Stand-in for the DiDi security SafeCollector SDK (outside code): obfuscated name of SafeCollector.
 * hundredtwentyfiveonbdp() is getModel(), hundredtwentyfivemygcxd() isBackground(),
 * hundredtwentyfivevxisoekq(context) getAndroidId(context).
 */
package com.didichuxing.security.safecollector;

import android.content.Context;

public class hundredtwentyfiveriwokz extends SafeCollector {
    public static String hundredtwentyfiveonbdp() {
        return getModel();
    }

    public static boolean hundredtwentyfivemygcxd() {
        return isBackground();
    }

    public static String hundredtwentyfivevxisoekq(Context context) {
        return getAndroidId(context);
    }
}
