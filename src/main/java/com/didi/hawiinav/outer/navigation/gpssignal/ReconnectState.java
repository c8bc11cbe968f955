/*
 * Re-enables GPS signal checking when the switcher enters this state, reporting state code 3,
 * using check mode 1 and muting warnings.
 */
package com.didi.hawiinav.outer.navigation.gpssignal;

import com.didi.hawiinav.outer.model.NavStatus;

/**
 * 状态 3。
 *
 * GPS 定位时重新开启信号检测。
 */
class ReconnectState extends SwitchState {

    ReconnectState(LocationSwitcher switcher) {
        super(switcher);
    }

    @Override
    public void enter() {
        if (switcher.getStateCallback() != null) {
            switcher.getStateCallback().onStateChanged(3);
        }

        // Only ever turns checking on; when not locating, the detector keeps whatever enabled flag
        // it had.
        if (isLocating()) {
            switcher.getSignalDetector().setSignalCheckEnabled(true);
        }
        switcher.getSignalDetector().setCheckMode(1);
        switcher.getSignalDetector().setGpsSource(isLocating());
        switcher.getNavController().setWarningEnabled(false);
    }

    /**
     * True for location source 1 or 3, and also true when no status exists, so here a missing
     * status sets the GPS source to true.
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
