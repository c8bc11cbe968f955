/*
 * View state with id 0, named NormalState. It turns on every content flag, including voice assist,
 * nav info, traffic and lanes, and allows transitions whether or not isBackup is set.
 */
package com.didi.nav.sdk.common.state;

import com.didi.nav.sdk.common.dialogwindow.ViewState;

public class NormalState extends ViewState {
    public NormalState() {
    }

    @Override
    public boolean isRouteHidden() {
        // Inverts isLocked from ViewState, so the route shows only while the state is locked.
        return !isLocked();
    }


    @Override
    public String getStateName() {
        return "NormalState";
    }

    @Override
    public boolean hasVoiceAssist() {
        return true;
    }

    @Override
    public boolean hasRoute() {
        return true;
    }

    @Override
    public boolean hasNavInfo() {
        return true;
    }

    @Override
    public boolean hasTraffic() {
        return true;
    }

    @Override
    public boolean hasLaneInfo() {
        return true;
    }

    @Override
    public boolean hasPoi() {
        return true;
    }

    @Override
    public boolean hasEvent() {
        return true;
    }

    @Override
    public boolean hasRouteDetail() {
        return true;
    }

    @Override
    public boolean hasSegment() {
        return true;
    }

    @Override
    public int getStateId() {
        // Id 0 is the lowest of the state ids here.
        return 0;
    }

    @Override
    public boolean allowTransition(boolean isBackup) {
        return true;
    }
}
