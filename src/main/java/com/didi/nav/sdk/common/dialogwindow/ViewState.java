package com.didi.nav.sdk.common.dialogwindow;

/**
 * A state of the navigation page's view: which parts (route, traffic, lanes, POIs, voice assistant, ...) it
 * shows, and whether it may give way to another state. A locked state keeps its route shown.
 */
public abstract class ViewState {

    private boolean locked;

    public abstract String getStateName();

    public abstract boolean hasVoiceAssist();

    public abstract boolean hasRoute();

    public abstract boolean isRouteHidden();

    public abstract boolean hasNavInfo();

    public abstract boolean hasTraffic();

    public abstract boolean hasLaneInfo();

    public abstract boolean hasPoi();

    public abstract boolean hasEvent();

    public abstract boolean hasRouteDetail();

    public abstract boolean hasSegment();

    public abstract int getStateId();

    public abstract boolean allowTransition(boolean isBackup);

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
