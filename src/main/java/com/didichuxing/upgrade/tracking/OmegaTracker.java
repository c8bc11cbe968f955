/*
 * Forwards tracking calls by reflection to a class loaded by name, so this code builds and runs
 * without that library on the classpath. The class is looked up once, when the singleton is first
 * created. If it is missing, every tracking call is skipped and getOmegaId returns an empty
 * string.
 */
package com.didichuxing.upgrade.tracking;

import java.util.Map;

import com.didichuxing.upgrade.common.ReflectionHelper;

public class OmegaTracker {

    private Class<?> omegaClass;

    /**
     * The holder class is loaded only on the first getInstance call, which gives lazy, thread-safe
     * creation without explicit locking.
     */
    private static class InstanceHolder {
        public static final OmegaTracker instance = new OmegaTracker();
    }

    public static OmegaTracker getInstance() {
        return InstanceHolder.instance;
    }

    private OmegaTracker() {
        try {
            omegaClass = Class.forName("com.didichuxing.omega.sdk.init.OmegaSDK");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void trackEvent(String eventId) {
        if (omegaClass != null) {
            ReflectionHelper.invokeMethod(omegaClass, "trackEvent", new Class[]{String.class}, new Object[]{eventId});
        }
    }

    public void trackEvent(String eventId, Map<String, Object> valueMap) {
        if (omegaClass != null) {
            ReflectionHelper.invokeMethod(omegaClass,
                    "trackEvent",
                    new Class[]{String.class, Map.class},
                    new Object[]{eventId, valueMap});
        }
    }

    public String getOmegaId() {
        if (omegaClass != null) {
            return (String) ReflectionHelper.invokeMethod(omegaClass, "getOmegaId", null, null);
        }
        return "";
    }
}
