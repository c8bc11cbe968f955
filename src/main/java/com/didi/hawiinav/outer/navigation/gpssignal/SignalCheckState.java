/*
 * Turns GPS signal checking on when the switcher enters this state, reporting state code 0, using
 * check mode 1 and muting warnings.
 */
package com.didi.hawiinav.outer.navigation.gpssignal;

import com.didi.hawiinav.outer.model.NavStatus;

/**
 * 信号检测状态。
 *
 * GPS 定位时开启信号检测。
 */
class SignalCheckState extends SwitchState {

    SignalCheckState(LocationSwitcher switcher) {
        super(switcher);
    }

    @Override
    public void enter() {
        if (switcher.getStateCallback() != null) {
            switcher.getStateCallback().onStateChanged(0);
        }

        // With no status isLocating returns true, so checking is enabled; unlike ReconnectState,
        // the GPS source below is then left unchanged.
        if (isLocating()) {
            switcher.getSignalDetector().setSignalCheckEnabled(true);
        }
        switcher.getSignalDetector().setCheckMode(1);
        NavStatus status = switcher.getNavStatus();
        if (status != null) {
            switcher.getSignalDetector().setGpsSource(status.getLocationSource() == 1 || status.getLocationSource() == 3);
        }
        switcher.getNavController().setWarningEnabled(false);
    }

    /**
     * True for location source 1 or 3, or when no status exists.
     */
    public boolean isLocating() {
        NavStatus config = switcher.getNavStatus();
        if (config != null) {
            int type = switcher.getNavStatus().getLocationSource();
            return 1 == type || 3 == type;
        }
        return true;
    }
}
