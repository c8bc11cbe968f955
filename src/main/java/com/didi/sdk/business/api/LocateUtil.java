package com.didi.sdk.business.api;

import android.content.Context;
import android.location.LocationManager;

/** The state of the device's location switch. */
public final class LocateUtil {
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_GPS_ONLY = 1;
    public static final int SWITCH_NETWORK_ONLY = 2;
    public static final int SWITCH_ON = 3;

    private static final LocateUtil INSTANCE = new LocateUtil();

    private LocateUtil() {
    }

    public static LocateUtil getInstance() {
        return INSTANCE;
    }

    /** 0 off, 1 GPS only, 2 network only, 3 both on. */
    public int getLocateSwitchState() {
        LocationManager manager = (LocationManager) ContextHolder.getInstance().getApp()
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps && network) {
            return SWITCH_ON;
        }
        if (gps) {
            return SWITCH_GPS_ONLY;
        }
        return network ? SWITCH_NETWORK_ONLY : SWITCH_OFF;
    }
}
