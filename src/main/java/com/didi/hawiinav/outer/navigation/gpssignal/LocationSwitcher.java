/*
 * Picks one of six location states from tunnel flags, a GPS-weak flag, Beidou fixes and counts of
 * VDR fixes, and runs that state's enter() side effects. updateLocation and the three setters
 * update the shared flags and counters, then call evaluateState, which picks a state by fixed
 * priority and hands it to switchState. Debouncing keeps switches at least minSwitchIntervalSec
 * apart. While that interval is still running, a single delayed re-evaluation is posted to a
 * main-looper Handler. Entering a tunnel bypasses the debounce and switches at once.
 */
package com.didi.hawiinav.outer.navigation.gpssignal;

import android.os.Handler;
import android.os.Looper;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.common.utils.FeatureToggles;
import com.didi.hawiinav.outer.model.NavStatus;
import com.didi.hawiinav.outer.navigation.NavEngine;
import com.didi.hawiinav.outer.navigation.NavRouteInfo;
import com.didi.navi.outer.navigation.NavCallbacks;
import com.didi.navi.outer.navigation.NavLocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public class LocationSwitcher {
    public static final String LOG_TAG = "LocationSwitchState";
    public static final int STATE_NORMAL = 0; //原始态
    public static final int STATE_TUNNEL = 1; //隧道态
    public static final int STATE_GPS_WEAK = 2; //弱信态
    public static final int STATE_BEDOU = 3; //北斗态
    public static final int STATE_TUNNEL_100 = 4;//百米以上隧道
    public static final int STATE_VDR_LOW = 5;//vdr低状态
    private final NavEngine navigator;
    private final NavRouteInfo voicePlayer;
    private final SwitchState normalState;
    private final SwitchState tunnelState;
    private final SwitchState gpsWeakState;
    private final SwitchState bedouState;
    private final SwitchState tunnel100State;
    private final SwitchState vdrLowState;

    /**
     * The value -1 matches no state constant, so the first evaluateState after construction or
     * reset always enters a state.
     */
    private int currentState = -1;
    /**
     * While this is 0, canSwitch is true at once. reset() does not clear it, so the debounce still
     * counts from the last real switch.
     */
    private long stateEnterTime = 0;//上一次状态切换的时间
    private boolean inTunnel = false;//是否隧道
    private boolean inTunnel100 = false;//是否进入了百米以上隧道
    private boolean gpsWeak = false;//是否GPS弱信
    /**
     * vdrCount counts consecutive VDR-provider fixes when vdrEnabled is false. vdrLowCount counts
     * consecutive stable VDR fixes when it is true. Both are compared against vdrThreshold.
     */
    private int vdrCount;
    private int vdrLowCount;
    private boolean vdrEnabled = false;
    private int vdrThreshold;
    /**
     * 为了防抖动，两次状态切换的最小时间间隔（秒）
     */
    private int minSwitchIntervalSec;
    /**
     * The default of 50 is overwritten by loadApolloConfig in the constructor.
     */
    private int stableVdrThreshold = 50;
    private long lastLocationTime;
    private NavLocation currentLocation;
    /**
     * Because the Handler uses the main looper, delayed evaluations always run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by scheduleDelayedSwitch and cleared only by cancelScheduledSwitch, so a second delayed
     * switch is not posted on top of the first.
     */
    private boolean delayedSwitchPending = false;
    private Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            log("runnable");
            evaluateState();
        }
    };
    private NavCallbacks.INavTunnelSwitch switchListener;
    private StateCallback stateCallback;


    public LocationSwitcher(NavEngine navigator, NavRouteInfo voicePlayer, NavCallbacks.INavTunnelSwitch iNavTunnelSwitch) {
        this.navigator = navigator;
        this.voicePlayer = voicePlayer;
        this.switchListener = iNavTunnelSwitch;
        // Configuration is read once, before the state objects are built, and is not reloaded by
        // reset().
        loadApolloConfig();
        // 初始化 State
        normalState = new SignalCheckState(this);
        bedouState = new ReconnectState(this);
        gpsWeakState = new SafetyPromptState(this);
        tunnelState = new LocateCheckState(this);
        tunnel100State = new WeakSignalState(this);
        vdrLowState = new VdrLowState(this);
    }

    /**
     * Tunnel flags, currentLocation and stateEnterTime are left as they are.
     */
    public void reset() {
        log("exit");
        cancelScheduledSwitch();
        currentState = -1;
        gpsWeak = false;
        vdrCount = 0;
        vdrLowCount = 0;
    }

    public void setSwitchListener(NavCallbacks.INavTunnelSwitch iNavTunnelSwitch){
        this.switchListener = iNavTunnelSwitch;
    }

    /**
     * 更新定位点
     */
    public void updateLocation(NavLocation location) {
        lastLocationTime = HWSystem.currentTime();
        currentLocation = location;
        // The location must not be null, since toString is called on it here and its provider is
        // read below.
        log(location.toString());
        // Example with vdrThreshold 5 and vdrEnabled false: five VDR fixes in a row bring vdrCount
        // to 5, and evaluateState then picks STATE_TUNNEL. Any non-VDR fix resets the count to 0.
        if (vdrEnabled) {
            if (isStableVdrLocation(location)) {
                vdrLowCount++;
            } else {
                vdrLowCount = 0;
            }
        } else {
            if (isVdrSource(location.provider)) {
                vdrCount++;
            } else {
                resetVdrCount();
            }
        }
        log("updateLocation:" + canSwitch()
                + " isGPSWeak:" + gpsWeak
                + " mIsTunnel:" + inTunnel
                + " mIsTunnel100:" + inTunnel100
                + " VDRCount:" + vdrCount
                + ", isBedou:" + location.isBeidou
                + ", vdrLowCount:" + vdrLowCount);
        // Example with a 3 s interval and the last switch 1200 ms ago: 1200/1000 = 1 < 3, so a
        // switch is scheduled 3000 - 1200 = 1800 ms later.
        if (canSwitch()) {
            cancelScheduledSwitch();
            evaluateState();
        } else if (!delayedSwitchPending) {
            scheduleDelayedSwitch(getRemainingSwitchDelay());
        }
    }

    /**
     * 是否在隧道内
     */
    public void setInTunnel(boolean yes) {
        log("setInTunnel:" + yes + " current:" + inTunnel + " canSwitch:" + canSwitch() + " VDRCount:" + vdrCount);
        // Repeating the current value does nothing, which keeps the debounce from being bypassed
        // again.
        if (inTunnel == yes) {
            return;
        }
        inTunnel = yes;
        // While a 100 m tunnel is flagged, only the flag is recorded, because STATE_TUNNEL_100
        // outranks STATE_TUNNEL.
        if (inTunnel100) {
            return;
        }
        // Entering a tunnel re-evaluates at once, ignoring the debounce. Leaving one waits for the
        // next updateLocation or setGpsWeak.
        if (yes) {
            cancelScheduledSwitch();
            evaluateState();
        }
    }

    /**
     * 是否进入了百米以上隧道
     */
    public void setInTunnel100(boolean yes) {
        log("setInTunnel100:" + yes + " current:" + inTunnel100 + " canSwitch:" + canSwitch() + " VDRCount:" + vdrCount);
        if (inTunnel100 == yes) {
            return;
        }
        inTunnel100 = yes;
        // As in setInTunnel, only entering triggers an immediate evaluation.
        if (yes) {
            cancelScheduledSwitch();
            evaluateState();
        }
    }

    /**
     * 设置当前是不是GPS弱效
     */
    public void setGpsWeak(boolean yes) {
        log("setGpsWeak:" + yes + " isCanSwitch:" + canSwitch());
        // Unlike the tunnel setters, the value is stored even when it is unchanged, and the
        // debounce still applies.
        gpsWeak = yes;
        if (canSwitch()) {
            //清除切换状态切换的阻塞
            cancelScheduledSwitch();
            evaluateState();
        } else if (!delayedSwitchPending) {
            scheduleDelayedSwitch(getRemainingSwitchDelay());
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    NavEngine getNavigator() {
        return navigator;
    }

    NavRouteInfo getVoicePlayer() {
        return voicePlayer;
    }

    NavCallbacks.INavTunnelSwitch getSwitchListener() {
        return switchListener;
    }

    /**
     * getSourceConfig and getNavStatus return the same NavStatus from the voice player.
     * getNavigator, getNavController and getSignalDetector all return the same engine.
     */
    NavStatus getSourceConfig() {
        return voicePlayer.getNavStatus();
    }

    NavStatus getNavStatus() {
        return getSourceConfig();
    }

    NavEngine getNavController() {
        return navigator;
    }

    NavEngine getSignalDetector() {
        return navigator;
    }

    StateCallback getStateCallback() {
        return stateCallback;
    }

    public void setStateCallback(StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    /**
     * 定位状态变化（0 信号检测，1 安全提示，2 定位检测，3 重连，4 弱信号）与语音提示
     */
    public interface StateCallback {
        void onStateChanged(int state);

        void onVoiceTip(int type, String text);
    }

    /**
     * The order matters here. clearLastVoice must read the previous currentState before it is
     * overwritten, and stateEnterTime restarts the debounce only after enter() has run.
     */
    private void switchState(int state, SwitchState myState) {
        if (state == currentState) {
            return;
        }
        log("enterSwitch--state:" + state);
        clearLastVoice();
        myState.enter();
        currentState = state;
        stateEnterTime = HWSystem.currentTime();
    }

    private void clearLastVoice() {
        // Only leaving the tunnel, 100 m tunnel or VDR-low states clears voice type 1, the type
        // VdrLowState plays its tip on.
        if (STATE_TUNNEL == currentState
                || STATE_TUNNEL_100 == currentState
                || STATE_VDR_LOW == currentState) {
            log("clearLastVoice vdr");
            getVoicePlayer().clearVoice(1);
        }
    }

    /**
     * 根据当前状态决定改变进入的状态
     */
    private void evaluateState() {
        // Priority runs GPS weak, then 100 m tunnel, then the VDR-low branch when enabled, then
        // tunnel or VDR count, then Beidou, then normal. When vdrEnabled is true, inTunnel and
        // vdrCount are never consulted.
        if (gpsWeak) {
            switchState(STATE_GPS_WEAK, gpsWeakState);
        } else if (inTunnel100) {
            switchState(STATE_TUNNEL_100, tunnel100State);
        } else if (vdrEnabled) {
            if (isVdrLowCountReached()) {
                switchState(STATE_VDR_LOW, vdrLowState);
            } else {
                if (currentLocation != null && currentLocation.isBeidou) {
                    switchState(STATE_BEDOU, bedouState);
                } else {
                    switchState(STATE_NORMAL, normalState);
                }
            }
        } else if (inTunnel || isVdrCountReached()) {
            switchState(STATE_TUNNEL, tunnelState);
        } else if (currentLocation != null && currentLocation.isBeidou) {
            switchState(STATE_BEDOU, bedouState);
        } else {
            switchState(STATE_NORMAL, normalState);
        }
    }

    private void loadApolloConfig() {
        // The arguments 5 and 3 are passed to the toggles for the VDR count threshold and the
        // switch interval.
        vdrThreshold = FeatureToggles.getVdrCountThreshold(5);
        minSwitchIntervalSec = FeatureToggles.getMinSwitchInterval(3);
        vdrEnabled = FeatureToggles.isVdrLowEnabled();
        stableVdrThreshold = FeatureToggles.getStableVdrThreshold();
        log("apollo--:" + vdrThreshold + " "
                + minSwitchIntervalSec + " "
                + vdrEnabled + " "
                + stableVdrThreshold);
    }

    /**
     * 是否允许切换状态
     * 为了防止抖动, 两次切换的时间间隔至少为 minSwitchIntervalSec 秒
     */
    private boolean canSwitch() {
        // Integer division truncates, so 2999 ms counts as 2 s and will not yet pass a 3 s
        // interval.
        return stateEnterTime <= 0
                || (HWSystem.currentTime() - stateEnterTime) / 1000 >= minSwitchIntervalSec;
    }

    private long getRemainingSwitchDelay() {
        // Negative results, meaning the interval has already passed, are clamped to 0 so the
        // runnable is posted without delay.
        long delayMillis = minSwitchIntervalSec * 1000 - (HWSystem.currentTime() - stateEnterTime);
        if (delayMillis <= 0) delayMillis = 0;
        return delayMillis;
    }

    private boolean isVdrCountReached() {
        return vdrCount >= vdrThreshold;
    }

    private void resetVdrCount() {
        vdrCount = 0;
    }

    private boolean isVdrSource(String locationSource) {
        // locationSource must not be null, since equals is called on it.
        return locationSource.equals(DIDILocation.PROVIDER_VDR)
                || locationSource.equals(DIDILocation.PROVIDER_VDR_FUSION);
    }

    private boolean isVdrLowCountReached() {
        return vdrLowCount >= vdrThreshold;
    }

    private boolean isStableVdrLocation(NavLocation location) {
        // A fix counts as stable only when it comes from a VDR provider and its confidence is at
        // least stableVdrThreshold.
        return isVdrSource(location.provider)
                && location.getVdrConfidence() >= stableVdrThreshold;
    }

    private void scheduleDelayedSwitch(long delayMillis) {
        delayedSwitchPending = true;
        handler.postDelayed(switchRunnable, delayMillis);
    }

    private void cancelScheduledSwitch() {
        delayedSwitchPending = false;
        // Removes the runnable if it is still queued, so a stale evaluation cannot follow an
        // immediate one.
        handler.removeCallbacks(switchRunnable);
    }

    private void log(String msg) {
        HWLog.i(LOG_TAG, msg);
    }

}
