package com.didi.nav.sdk.common.navigation;

import android.os.CountDownTimer;
import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.assistant.orange.SystemVoicePlayAssistant;
import com.didi.nav.sdk.common.BaseNavigationView;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.dialogwindow.AssistStateHolder;
import com.didi.nav.sdk.common.dialogwindow.NavViewStateHolder;
import com.didi.nav.sdk.common.model.BigViewData;
import com.didi.nav.sdk.common.model.CachedNavigationData;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavLogger;
import com.didi.nav.sdk.common.utils.RoadYawUtils;
import com.didi.nav.sdk.common.utils.ToastUtils;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.TTSTextInfo;
import java.util.List;

public class DiDiNavigationPresenter extends BaseNavigationView implements DiDiNavigationContract.NavigationContract {
    private static final long DEFAULT_TIMEOUT_MS = 12000L;
    public static final int DEFAULT_MODE = 0;
    private BigViewData cachedBigViewData;
    private boolean isFullAllMode;
    private boolean isOnTouchingClose;
    private boolean isAssistantPauseEnable;
    private boolean stateFlag;
    private int mapPaddingTop;
    private int mapPaddingBottom;
    private int defaultBottomCardHeight;
    private int mapPaddingLeft;
    private int mapPaddingRight;
    private int screenWidth;
    private int screenHeight;
    private int defaultLeftMargin;
    private int defaultRightMargin;
    private int wideModeLeftMargin;
    private DiDiNavigationContract.NavigationContract.BottomWindow bottomWindow;
    private int orderStage;
    private long lastYawShowTime;
    private int currentIndex;
    private NaviMissionListener missionListener;
    private DiDiNavigationContract.NavigationView navView;
    private CachedNavigationData cachedNavigationData = new CachedNavigationData();
    private String lastSource = "";
    private boolean isStarted = false;
    private boolean isNavigating = false;
    private boolean isPaused = false;
    private int displayMode = 1;
    private long lastUpdateTime = 0L;
    private boolean isNearRoad = true;
    private boolean isMapVisible = true;
    private boolean hasShown = false;
    private CountDownTimer autoHideTimer = null;
    private long lastRouteRequestTime = 0L;
    protected NavigationAdapter navigationAdapter;
    private NavViewStateHolder stateMachine;
    private AssistStateHolder assistState;

    private class RouteSwitchTts {
        TTSTextInfo ttsTextInfo;
        long savedTime;

        public RouteSwitchTts(TTSTextInfo ttsTextInfo, long savedTime) {
            this.ttsTextInfo = ttsTextInfo;
            this.savedTime = savedTime;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{ttsTextInfo=" + ttsTextInfo + ", savedTime=" + savedTime + "}";
        }
    }

    @Override
    public int getBottomWindowHeight() {
        NavLogger.info("DiDiNavigationV2", "DiDiNavigationV2: getBottomWindowHeight ()");
        DiDiNavigationContract.NavigationContract.BottomWindow bottomWindow = this.bottomWindow;
        if (bottomWindow != null) {
            return bottomWindow.getHeight();
        }
        return 0;
    }

    private String getOrderStateName() {
        int orderStage = this.orderStage;
        if (orderStage != 1) {
            if (orderStage != 4) {
                return "unknown";
            }
            return "trip";
        }
        return "pickup";
    }

    private boolean isButtonEffectNeeded() {
        return stateMachine.isButtonEffectAllowed()
                && assistState.isButtonWindowAllowed()
                && !isFullAllMode;
    }

    private boolean isNeedEffectOnParallelRoad() {
        boolean isNeedEffectButtonState = stateMachine.isButtonEffectAllowed();
        boolean isNeedEffectButtonWindow = assistState.isButtonWindowAllowed();
        NavLogger.info("DiDiNavigationV2", "isNeedEffectOnParallelRoad ParaR:" +
                "isNeedEffectButtonState:" + isNeedEffectButtonState +
                ", isNeedEffectButtonWindow:" + isNeedEffectButtonWindow +
                ", isNearRoad:" + isNearRoad +
                ", isFullAllMode:" + isFullAllMode);

        return isNeedEffectButtonState
                && isNeedEffectButtonWindow
                && !isFullAllMode
                && isNearRoad;
    }

    private void onMjoVisibility(boolean isVisibility) {
        if (navView == null) {
            return;
        }
        stateMachine.setMjoState(isVisibility ? 2 : 0, "onMJOVisibility:" + isVisibility);
        navView.setMjoVisible(isVisibility);
        if (isVisibility) {
            assistState.dismissWindows();
            // 隐藏目的地大图
            if (stateMachine.isNavEndBigPictureShowing()) {
                hideNavEndBigPicture(false, "onMJOVisibility-true");
            }
        }

        // MJO 显示时暂停语音助手，隐藏时恢复
        if (isAssistantPauseEnable) {
            if (stateMachine.isMjoVisible()) {
                navView.setVoiceAssistantEnabled(false);
                NavLogger.info("DiDiNavigationV2", "pauseVoiceAssistant mjo show");
                SystemVoicePlayAssistant.getInstance("navi_page").pause();
            } else {
                navView.setVoiceAssistantEnabled(true);
                NavLogger.info("DiDiNavigationV2", "resumeVoiceAssistant mjo hide");
                SystemVoicePlayAssistant.getInstance("navi_page").resume();
            }
        }

        RoadConditionHolder roadConditionHolder = navView.getRoadConditionView();
        if (roadConditionHolder != null) {
            if (stateMachine.isMjoVisible()) {
                roadConditionHolder.pause();
            } else {
                roadConditionHolder.resume();
            }
        }
    }

    private String getAdapterId() {
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter == null) {
            return "";
        }
        return navigationAdapter.getAdapterId();
    }

    private String getAdapterName() {
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter == null) {
            return "";
        }
        return navigationAdapter.getAdapterName();
    }

    // -------------  道路偏航处理 ------------- //
    private void handleRoadYaw(int counters, boolean tellType, int extraFlag) {
        if (navView == null) {
            return;
        }

        RoadYawUtils.RoadYawConfig yawConfig = RoadYawUtils.getYawConfig();
        boolean isDebugToastEnabled = RoadYawUtils.isDebugToastEnabled();
        boolean isNeedDismissYawWindow = true;

        if (isDebugToastEnabled) {
            ToastUtils.showToast(context, "置信度 = " + counters + ", conf1 = " + yawConfig.highThreshold + ", conf2 = " + yawConfig.lowThreshold, 1);
        }

        if (yawConfig.isAllow) {
            if (counters > yawConfig.highThreshold) {
                if (yawConfig.mainRoadType == 1) {
                    NavLogger.info("DiDiNavigationV2", "showRoadYawToast isMainRoad:" + tellType);
                    if (tellType) {
                        ToastUtils.showToast(context, R.string.nav_toast_roadyaw_toast_main);
                    } else {
                        ToastUtils.showToast(context, R.string.nav_toast_roadyaw_toast_side);
                    }
                    clearRoadYawState();
                    logRoadYawState("handleRoadYaw yawConfig.isAllow");
                }
            } else if (counters > yawConfig.lowThreshold) {
                // 距上次弹窗大于9s
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastRouteRequestTime > 9000L) {
                    NavLogger.info("DiDiNavigationV2", "onYawRoad over 9s");

                    if (yawConfig.sideRoadType == 1) {
                        if (!isMapVisible) {
                            NavLogger.info("DiDiNavigationV2", "onYawRoad Map is not Visible");
                        } else if (!assistState.isWindowAllowed()) {
                            NavLogger.info("DiDiNavigationV2", "onYawRoad window not allow");
                        } else if (!stateMachine.isRoadYawWindowAllowed()) {
                            NavLogger.info("DiDiNavigationV2", "onYawRoad state not allow");
                        } else {
                            NavLogger.info("DiDiNavigationV2", "onYawRoad middle show true");
                            lastRouteRequestTime = currentTimeMillis;
                            hideMultiRouteCard("showRoadYawWindow", false);
                            logRoadYawState("handleRoadYaw yawConfig.isAllow");
                            assistState.show(2);
                            lastYawShowTime = System.currentTimeMillis();
                            cachedNavigationData.setCounters(new CachedNavigationData.RouteCounters(counters, tellType, extraFlag, yawConfig.extraFlag));
                            // 气泡弹窗
                            showRoadYawWindow(cachedNavigationData.getCounters(), 0L);
                        }
                    }
                } else {
                    NavLogger.info("DiDiNavigationV2", "onYawRoad in 9s");
                }
                isNeedDismissYawWindow = false;
            }
        }

        if (isNeedDismissYawWindow) {
            clearRoadYawState();
            logRoadYawState("handleRoadYaw needDismiss");
        }
    }

    private void clearRoadYawState() {
        if (navView == null) {
            return;
        }
        cachedNavigationData.setCounters((CachedNavigationData.RouteCounters) null);
        if (navView.isRoadYawWindowShowing()) {
            assistState.hide(2);
        }
    }

    @Override
    public String getNavigationId() {
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter != null) {
            return navigationAdapter.getNavigationId();
        }
        return "";
    }

    @Override
    public LatLng getEndPoint() {
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter != null) {
            return navigationAdapter.getEndPoint();
        }
        return null;
    }

    private LatLng getLastLatLng(List<LatLng> list) {
        if (list != null && !list.isEmpty()) {
            int index = list.size() - 1;
            return list.get(index <= 0 ? 0 : index);
        }
        return null;
    }

    private boolean isSameSpeedInfo(NavSpeedInfo newInfo, NavSpeedInfo lastInfo) {
        return newInfo != null && lastInfo != null && newInfo.getGpsSpeed() == lastInfo.getGpsSpeed()
                && newInfo.getSpeedIconKind() == lastInfo.getSpeedIconKind() && newInfo.getAverageSpeed() == lastInfo.getAverageSpeed()
                && newInfo.getRemanenDistance() == lastInfo.getRemanenDistance() && newInfo.getAverSpeedIconKind() == lastInfo.getAverSpeedIconKind();
    }

    private int getMaxCardHeight() {
        DiDiNavigationContract.NavigationView navView = this.navView;
        if (navView != null) {
            return navView.getTopHeight() - DisplayUtils2.dp2px(context, 7.0F);
        }
        return DisplayUtils2.dip2px(context, 266);
    }

    private int getBottomCardHeight() {
        DiDiNavigationContract.NavigationView navView = this.navView;
        if (navView != null && navView.getBottomCardHeight() > 0) {
            return this.navView.getBottomCardHeight();
        }
        return defaultBottomCardHeight;
    }

    // 左边距懒加载，宽屏模式下使用单独的边距
    private int getLeftMargin() {
        if (defaultLeftMargin == 0) {
            defaultLeftMargin = DisplayUtils2.dip2px(context, 13);
        }
        if (isWideMode()) {
            return wideModeLeftMargin;
        }
        return defaultLeftMargin;
    }

    private int getRightMargin() {
        if (defaultRightMargin == 0) {
            defaultRightMargin = DisplayUtils2.dip2px(context, 13);
        }
        return defaultRightMargin;
    }

    public boolean isWideMode() {
        if (displayMode == 3) {
            DiDiNavigationContract.NavigationView navView = this.navView;
            if (navView != null && navView.isWideScreen()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean checkIfShowCrossCEOnBack(String source) {
        String prefix = "checkIfShowCrossCEOnBack, source:" + source + ",";
        if (cachedBigViewData == null) {
            NavLogger.debug("DiDiNavigationV2", prefix + "Drawable == null return");
            return false;
        }
        if (stateMachine.isBigMode()) {
            NavLogger.debug("DiDiNavigationV2", prefix + "isBigMode return");
            return false;
        }
        if (!isNeedEffectCrossingEnlargement(source)) {
            return false;
        }
        NaviMissionListener missionListener = this.missionListener;
        if (missionListener != null) {
            missionListener.needHideMission();
        }
        assistState.dismissWindows();
        NavLogger.info("DiDiNavigationV2", prefix + "true, show");
        BigViewData bigViewData = cachedBigViewData;
        showBigView("cachedBigViewData", bigViewData, bigViewData.getBigViewType());
        return true;
    }

    private boolean isNeedEffectCrossingEnlargement(String source) {
        String prefix = "isNeedEffectCrossingEnlargement, source:" + source + ",";
        if (!assistState.isWindowFree()) {
            NavLogger.debug("DiDiNavigationV2", prefix + "false, has window");
            return false;
        }
        if (this.navView != null && navigationAdapter != null) {
            if (!isInFullNav()) {
                NavLogger.debug("DiDiNavigationV2", prefix + "false:!isInFullNav()");
                return false;
            }
            if (!stateMachine.isAllowChangeToBigView()) {
                NavLogger.debug("DiDiNavigationV2", prefix + "false, not allowChangeToBigView");
                return false;
            }
            if (isOnTouchingClose) {
                NavLogger.debug("DiDiNavigationV2", prefix + "false, isOnTouchingClose");
                return false;
            }
            return true;
        }
        NavLogger.debug("DiDiNavigationV2", prefix + "false:navView == null || navigation == null");
        return false;
    }
}
