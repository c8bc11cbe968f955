package com.didi.nav.sdk.common.widget.full;

/**
 * Told when the driver closes the full-view navigation through its close layout (touch to close).
 */
public interface NavCloseCallback {
    void onNavClose();
}
