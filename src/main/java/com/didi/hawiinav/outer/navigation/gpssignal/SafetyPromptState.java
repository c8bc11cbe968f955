/*
 * Shows the weak-signal safety tip for 20 on each entry, with signal checking off in check mode 4,
 * GPS source cleared and warnings muted. A voice prompt also plays, but only when a callback
 * exists and at least 20 seconds have passed since the last one.
 */
package com.didi.hawiinav.outer.navigation.gpssignal;

import com.didi.hawaii.utils.HWSystem;

/**
 * 安全提示状态。
 *
 * 只进行常规安全提示。
 */
class SafetyPromptState extends SwitchState {

    private static final String safetyMessage = "卫星导航信号弱，请谨慎驾驶";
    private static final String safetyPrompt = "卫星导航信号弱，请谨慎驾驶";
    /**
     * Time of the most recent entry, read by isCheckIntervalOver.
     */
    private long lastCheckTime;
    private long lastAlertTime;

    SafetyPromptState(LocationSwitcher mSwitcher) {
        super(mSwitcher);
    }

    @Override
    public void enter() {
        if (null != switcher.getStateCallback()) {
            switcher.getStateCallback().onStateChanged(1);
            // lastAlertTime changes only when the prompt plays, so skipped entries don't restart
            // the cooldown.
            if (isAlertCooldownOver()) {
                lastAlertTime = HWSystem.currentTime();
                switcher.getStateCallback().onVoiceTip(1, safetyPrompt);
            }
        }

        switcher.getSignalDetector().setSignalCheckEnabled(false);
        switcher.getSignalDetector().setCheckMode(4);

        lastCheckTime = HWSystem.currentTime();
        switcher.getNavController().showTip(2, safetyMessage, 20);
        switcher.getSignalDetector().setGpsSource(false);
        switcher.getNavController().setWarningEnabled(false);
    }

    private boolean isAlertCooldownOver() {
        // 20秒播报一次。
        return (HWSystem.currentTime() - lastAlertTime) / 1000 >= 20;
    }

    private boolean isCheckIntervalOver() {
        return (HWSystem.currentTime() - lastCheckTime) / 1000 >= 20;
    }
}
