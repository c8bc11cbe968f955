/*
 * View state with id 1, reported under the name BigViewState. Of its content flags, only route and
 * POI are on, and the route is not marked hidden. allowTransition returns the negation of
 * isBackup, so it refuses backup transitions and accepts all others.
 */
package com.didi.nav.sdk.common.state;

import com.didi.nav.sdk.common.dialogwindow.ViewState;

public class BaseState extends ViewState {
    public BaseState() {
    }

    @Override
    public String getStateName() {
        // The returned name differs from the class name, so any code that looks states up by name
        // must use this string.
        return "BigViewState";
    }

    @Override
    public boolean hasVoiceAssist() {
        return false;
    }

    @Override
    public boolean hasRoute() {
        return true;
    }

    @Override
    public boolean isRouteHidden() {
        return false;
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
        return true;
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
        return 1;
    }

    @Override
    public boolean allowTransition(boolean isBackup) {
        return !isBackup;
    }
}
