/*
 * Stand-in for the Omega feedback SDK (outside code): the menu items of the feedback floating view.
 */
package com.didichuxing.omega.sdk.feedback;

import java.util.ArrayList;
import java.util.List;

public class FloatingViewState {
    private static final FloatingViewState INSTANCE = new FloatingViewState();
    private final List<String> dynamicMenuItems = new ArrayList<>();

    public static FloatingViewState getInstance() {
        return INSTANCE;
    }

    public List<String> getDynamicMenuItems() {
        return dynamicMenuItems;
    }

    public void addDynamicMenuItem(String item) {
        dynamicMenuItems.add(item);
    }

    public void clearDynamicMenuItem() {
        dynamicMenuItems.clear();
    }
}
