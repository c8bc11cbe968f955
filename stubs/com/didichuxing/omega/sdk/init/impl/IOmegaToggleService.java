/*
 * Stand-in for the Omega analytics SDK (outside code): the toggle service the app hands to Omega.
 */
package com.didichuxing.omega.sdk.init.impl;

public interface IOmegaToggleService {
    boolean allow(String toggleName);

    <T> T getParams(String toggleName, String paramName, T defaultValue);

    void addToggleStateChangeListener(ToggleStateChangeListener listener);

    void removeToggleStateChangeListener(ToggleStateChangeListener listener);

    interface ToggleStateChangeListener {
        void onStateChanged();
    }
}
