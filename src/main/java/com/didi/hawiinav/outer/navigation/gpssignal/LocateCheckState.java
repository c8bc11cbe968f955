/*
 * Runs when the location switcher enters this state: it reports state code 2, turns signal
 * checking off in check mode 2, mutes warnings and shows a tip for 60. A device the checker flags
 * as a special model, with a non-empty configured tip, gets only that tip; any other case starts
 * smart location and shows the fixed weak-signal tip.
 */
package com.didi.hawiinav.outer.navigation.gpssignal;

import android.content.Context;
import android.text.TextUtils;

import com.didi.hawiinav.common.utils.FeatureToggles;
import com.didi.hawiinav.outer.model.NavStatus;
import com.didichuxing.bigdata.dp.locsdk.DeviceModelChecker;

/**
 * 定位检测状态。
 *
 * 按特型机检测结果给出提示，非特型机时开启智能定位。
 */
class LocateCheckState extends SwitchState {

    LocateCheckState(LocationSwitcher switcher) {
        super(switcher);
    }

    @Override
    public void enter() {
        if (switcher.getStateCallback() != null) {
            switcher.getStateCallback().onStateChanged(2);
        }

        switcher.getSignalDetector().setSignalCheckEnabled(false);
        switcher.getSignalDetector().setCheckMode(2);
        NavStatus status = switcher.getNavStatus();
        if (status != null) {
            // Skipped when the status is null, so the detector keeps its previous GPS source flag.
            switcher.getSignalDetector().setGpsSource(status.getLocationSource() == 1 || status.getLocationSource() == 3);
        }

        Context context = switcher.getNavController().getContext();
        switcher.getNavController().setWarningEnabled(false);
        //特型机检测 有
        if (DeviceModelChecker.getInstance(context).isSpecialModel()&& !TextUtils.isEmpty(FeatureToggles.specialModelTip)) {
            switcher.getNavController().showTip(1, FeatureToggles.specialModelTip, 60);
        } else {//无
            switcher.getNavController().startSmartLocation();
            switcher.getNavController().showTip(1, "卫星导航信号弱，示例地图智能定位已开启", 60);
        }
    }
}
