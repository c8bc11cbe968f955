package com.didi.nav.sdk.common.utils;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * What the live view (the order's card outside the app) shows for an order: title, subtitle and the route
 * alerts' notes and items, kept per order tracker.
 */
public class LiveViewDataManager {
    private static final Map<Object, LiveViewDataManager> INSTANCES = new WeakHashMap<>();
    private String title = "";
    private String subtitle = "";
    private String primaryNote = "";
    private String secondaryNote = "";
    private Set<String> primaryItems;
    private Set<String> secondaryItems;

    public static synchronized LiveViewDataManager getInstance(Object orderTracker) {
        LiveViewDataManager manager = INSTANCES.get(orderTracker);
        if (manager == null) {
            manager = new LiveViewDataManager();
            INSTANCES.put(orderTracker, manager);
        }
        return manager;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPrimaryNote(String note) {
        this.primaryNote = note;
    }

    public void setSecondaryNote(String note) {
        this.secondaryNote = note;
    }

    public void setPrimaryItems(Set<String> items) {
        this.primaryItems = items;
    }

    public void setSecondaryItems(Set<String> items) {
        this.secondaryItems = items;
    }
}
