/*
 * Stand-in for the Omega analytics SDK (outside code): one analytics event, an id with its attributes.
 */
package com.didichuxing.omega.sdk.common.record;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class Event {
    private final String eventId;
    private final Map<String, Object> attrs = new LinkedHashMap<>();
    private final long time = System.currentTimeMillis();

    public Event(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public long getTime() {
        return time;
    }

    public Map<String, Object> getAllAttrs() {
        return attrs;
    }

    public Object getAttr(String key) {
        return attrs.get(key);
    }

    public void putAttr(String key, Object value) {
        attrs.put(key, value);
    }

    public void putAllAttrs(Map<String, ?> values) {
        if (values != null) {
            attrs.putAll(values);
        }
    }

    /** Adds the current network type ("WIFI", "MOBILE", "NONE") as the attribute "net_type". */
    public void putNetType() {
        String type = "NONE";
        Context context = SwarmUtil.getApplication();
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                type = info.getTypeName();
            }
        }
        attrs.put("net_type", type);
    }

    @Override
    public String toString() {
        return eventId + " " + attrs;
    }
}
