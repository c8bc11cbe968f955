package com.didi.nav.sdk.driver.voice;

/**
 * The state of the driver's navigation session shared by the order pages: whether a navigation runs, whether
 * the driver is touching the map (touch mode), and whether the session is enabled and active.
 */
public class DriverNavigationManagerHolder {
    private static final DriverNavigationManagerHolder INSTANCE = new DriverNavigationManagerHolder();
    private boolean navigating;
    private boolean touchMode;
    private boolean active;
    private boolean enabled;
    private long manualVoiceTime;

    public static DriverNavigationManagerHolder get() {
        return INSTANCE;
    }

    public static DriverNavigationManagerHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void setNavigating(boolean navigating) {
        this.navigating = navigating;
        if (navigating) {
            active = true;
            enabled = true;
        }
    }

    public synchronized boolean isNavigating() {
        return navigating;
    }

    public synchronized void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }

    public synchronized boolean isTouchMode() {
        return touchMode;
    }

    /** The driver lifted the finger from the map: touch mode ends. */
    public synchronized void endTouch() {
        touchMode = false;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void deactivate() {
        active = false;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The driver asked to hear the guidance again (the voice button): the time of the last ask is kept. */
    public synchronized void playManualVoice() {
        manualVoiceTime = System.currentTimeMillis();
    }

    /** The session's navigation stops: not navigating, not touching, inactive (it stays enabled). */
    public synchronized void stopNavigation() {
        navigating = false;
        touchMode = false;
        active = false;
    }

    /** Forgets the session: no navigation, no touch, inactive and disabled. */
    public synchronized void clear() {
        navigating = false;
        touchMode = false;
        active = false;
        enabled = false;
    }
}
