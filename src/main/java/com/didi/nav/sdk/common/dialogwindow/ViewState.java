package com.didi.nav.sdk.common.dialogwindow;

/**
 * A state of the navigation page (normal, big view, MJO, voice assistant, POI, end...): what the page shows in
 * it, and whether it may change to another. A locked state keeps the page in it.
 */
public abstract class ViewState {
    private boolean locked;

    public abstract String getStateName();

    public abstract int getStateId();

    public abstract boolean allowTransition(boolean isBackup);

    public abstract boolean hasVoiceAssist();

    public abstract boolean hasRoute();

    public abstract boolean isRouteHidden();

    public abstract boolean hasNavInfo();

    public abstract boolean hasTraffic();

    public abstract boolean hasLaneInfo();

    public abstract boolean hasEvent();

    public abstract boolean hasPoi();

    public abstract boolean hasRouteDetail();

    public abstract boolean hasSegment();

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
