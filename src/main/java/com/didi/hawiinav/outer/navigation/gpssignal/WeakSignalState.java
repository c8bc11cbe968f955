/*
 * Reports state code 4, turns signal checking off in check mode 2, mutes warnings and shows the
 * fixed weak-signal tip for 60; unlike LocateCheckState it never starts smart location itself.
 */
package com.didi.hawiinav.outer.navigation.gpssignal;

import com.didi.hawiinav.outer.model.NavStatus;

/**
 * 卫星信号弱状态。
 *
 * 提示信号弱并告知智能定位已开启。
 */
class WeakSignalState extends SwitchState {

    WeakSignalState(LocationSwitcher switcher) {
        super(switcher);
    }

    @Override
    public void enter() {
        if (switcher.getStateCallback() != null) {
            switcher.getStateCallback().onStateChanged(4);
        }

        switcher.getSignalDetector().setSignalCheckEnabled(false);
        switcher.getSignalDetector().setCheckMode(2);
        NavStatus status = switcher.getNavStatus();
        if (status != null) {
            // Only set when a status exists; a null status leaves the previous flag.
            switcher.getSignalDetector().setGpsSource(status.getLocationSource() == 1 || status.getLocationSource() == 3);
        }

        switcher.getNavController().showTip(1, "卫星导航信号弱，示例地图智能定位已开启", 60);
        switcher.getNavController().setWarningEnabled(false);
    }
}
