/*
 * Runs when the switcher enters STATE_VDR_LOW. It notifies the listener if one is set, turns
 * tunnel mode off and sets location state 2 on the engine. It enables VDR matching only when the
 * location mode is 1 or 3, and skips this when no NavStatus exists. It then marks VDR active on
 * the voice player and plays a type-1 tip.
 */
package com.didi.hawiinav.outer.navigation.gpssignal;

import android.text.TextUtils;

import com.didi.hawiinav.common.utils.FeatureToggles;
import com.didi.hawiinav.outer.model.NavStatus;
import com.didichuxing.bigdata.dp.locsdk.LocationSettings;

/**
 * vdr count 低的状态处理
 */
public class VdrLowState extends SwitchState {

    VdrLowState(LocationSwitcher switcher) {
        super(switcher);
    }

    @Override
    public void enter() {
        if (switcher.getSwitchListener() != null) {
            switcher.getSwitchListener().onSwitchState(LocationSwitcher.STATE_VDR_LOW);
        }

        switcher.getNavigator().setTunnelMode(false);
        switcher.getNavigator().setLocationState(2);
        NavStatus status = switcher.getSourceConfig();
        if (status != null) {
            switcher.getNavigator().setVdrMatchEnabled(status.getLocationMode()==1
                    || status.getLocationMode() == 3);
        }
        switcher.getVoicePlayer().setVdrActive(true);

        // The configured tip text is used only when custom tips are enabled and the text is
        // non-empty. Otherwise the built-in prompt below is played.
        if(LocationSettings.getInstance(switcher.getVoicePlayer()
                .getContext()).isCustomTipEnabled() && !TextUtils.isEmpty(FeatureToggles.vdrLowTipText)) {
            switcher.getVoicePlayer().playVoice(1, FeatureToggles.vdrLowTipText, 60);
        } else {
            switcher.getVoicePlayer().playVoice(1, "卫星导航信号弱，小鹿地图智能定位已开启", 60);
        }
    }
}
