package com.didi.sdk.business.api;

import android.content.Context;
import android.location.LocationManager;

import com.peltelin.driver.app.DriverAppHolder;

/**
 * State of the device's location switch: 0 off, 1 GPS only, 2 network only, 3 both on. Kotlin callers use
 * {@code SwitchStateProvider.instance}.
 */
public final class SwitchStateProvider {
    public static final SwitchStateProvider instance = new SwitchStateProvider();

    public static final int STATE_OFF = 0;
    public static final int STATE_GPS_ONLY = 1;
    public static final int STATE_NETWORK_ONLY = 2;
    public static final int STATE_ON = 3;

    private SwitchStateProvider() {
    }

    public static SwitchStateProvider getInstance() {
        return instance;
    }

    public int getToggleState() {
        LocationManager manager =
                (LocationManager) DriverAppHolder.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps && network) {
            return STATE_ON;
        }
        if (gps) {
            return STATE_GPS_ONLY;
        }
        return network ? STATE_NETWORK_ONLY : STATE_OFF;
    }
}
