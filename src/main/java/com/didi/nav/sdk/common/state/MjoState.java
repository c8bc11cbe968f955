/*
 * View state with id 2, named MJOState. Every content flag is false and the route is reported
 * hidden. allowTransition answers false whatever isBackup is.
 */
package com.didi.nav.sdk.common.state;

import com.didi.nav.sdk.common.dialogwindow.ViewState;

/**
 * MJO界面
 */
public class MjoState extends ViewState {
    public MjoState() {
    }

    @Override
    public String getStateName() {
        return "MJOState";
    }

    @Override
    public boolean hasVoiceAssist() {
        return false;
    }

    @Override
    public boolean hasRoute() {
        return false;
    }

    @Override
    public boolean isRouteHidden() {
        return true;
    }

    @Override
    public boolean hasNavInfo() {
        return false;
    }

    @Override
    public boolean hasTraffic() {
        return false;
    }

    @Override
    public boolean hasLaneInfo() {
        return false;
    }

    @Override
    public boolean hasPoi() {
        return false;
    }

    @Override
    public boolean hasEvent() {
        return false;
    }

    @Override
    public boolean hasRouteDetail() {
        return false;
    }

    @Override
    public boolean hasSegment() {
        return false;
    }

    @Override
    public int getStateId() {
        return 2;
    }

    @Override
    public boolean allowTransition(boolean isBackup) {
        // Unlike every other state here, no value of isBackup yields true.
        return false;
    }
}
