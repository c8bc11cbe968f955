package com.didi.nav.sdk.driver.utils;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows the order's navigation while it runs (map shown or covered, slope and tunnel flags from the engine, the
 * driver's fixes) and sends what it saw to Omega when the order page releases it.
 */
public class OrderTracker {
    private final String orderId;
    private int mapVisible = 1;
    private int slopeStatus;
    private int tunnelFlag;
    private int locationCount;
    private DIDILocation lastLocation;
    private boolean released;

    public OrderTracker(String orderId) {
        this.orderId = orderId;
    }

    public synchronized void setMapVisible(int visible) {
        mapVisible = visible;
    }

    public synchronized void setSlopeStatus(int status) {
        slopeStatus = status;
    }

    public synchronized void setTunnelFlag(int flag) {
        tunnelFlag = flag;
    }

    public synchronized void onLocationChanged(DIDILocation location) {
        if (location == null || released) {
            return;
        }
        lastLocation = location;
        locationCount++;
    }

    public void release() {
        Map<String, Object> attrs = new HashMap<>();
        synchronized (this) {
            if (released) {
                return;
            }
            released = true;
            attrs.put("order_id", orderId == null ? "" : orderId);
            attrs.put("map_visible", mapVisible);
            attrs.put("slope_status", slopeStatus);
            attrs.put("tunnel_flag", tunnelFlag);
            attrs.put("location_count", locationCount);
            if (lastLocation != null) {
                attrs.put("last_lat", lastLocation.getLatitude());
                attrs.put("last_lng", lastLocation.getLongitude());
            }
        }
        Omega.trackEvent("map_driver_order_nav_track", attrs);
    }
}
