package com.didi.nav.sdk.common.navigation;

import android.view.ViewGroup;

import com.didi.map.sdk.assistant.business.AssistantStatistics;
import com.didi.map.sdk.assistant.business.VoiceAssistantManager;
import com.didi.map.sdk.assistant.business.VoiceCommand;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.BaseNavigationView;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.dialogwindow.CardStateMachine;
import com.didi.nav.sdk.common.dialogwindow.NavViewStateHolder;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.utils.NavLogger;
import com.didi.nav.sdk.common.utils.NavSceneUtils;
import com.didi.nav.sdk.common.utils.NavStatistics;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.TtsTextInfo;
import com.didi.sdk.util.CommonUtils;

import java.util.List;

public class DiDiNavigationPresenter extends BaseNavigationView implements DiDiNavigationContract.NavigationPresenter {
    private static final String TAG = "DiDiNavigationV2";
    public static final int DEFAULT_MODE = 0;
    public static final int MODE_TWO = 2;
    private int currentBottom;
    private int defaultBottom;
    protected NavigationAdapter navigationAdapter;
    private NaviMissionListener missionListener;
    private DiDiNavigationContract.NavigationView navView;

    private long lastRouteTime;
    private DynamicRouteListener.RouteSimpleInfo primaryRoute;
    private DynamicRouteListener.RouteSimpleInfo secondaryRoute;
    private boolean fullAllMode;
    private int currentRouteIndex;
    private int bridgeParallelRoad;
    private int stateCode;
    private final int initMode;
    private DynamicRouteListener dynamicRouteListener;

    private boolean fastNaviEnabled;

    private DiDiNavigationContract.NavigationPresenter.MessageCallback messageCallback;

    private DiDiNavigationContract.NavigationPresenter.NavListener navListener2;

    private int orderStage;

    private boolean modeFlag = false;

    private String wakeType = "";

    private boolean inFullNav = false;

    private int avoidJamType = -1;

    private boolean pendingFlag = false;

    private RouteSwitchTts cachedTts;

    private class RouteSwitchTts {
        TtsTextInfo ttsTextInfo;
        long saveTime;

        public RouteSwitchTts(TtsTextInfo ttsInfo, long time) {
            this.ttsTextInfo = ttsInfo;
            this.saveTime = time;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{" +
                    "ttsTextInfo=" + ttsTextInfo +
                    ", savedTime=" + saveTime +
                    '}';
        }
    }

    private String routeId = "";

    private boolean isBigMode = false;
    private boolean refreshWhenLightNav = false;
    private NavViewStateHolder assistState;
    private CardStateMachine stateMachine;
    private NavRouteInfo cachedNavigationData = new NavRouteInfo();

    private ViewGroup dynamicDepsView = null;
    public boolean routeChanged = false;

    private DynamicRouteListener.TextParam textParam;

    // 监听动态算路结果
    private DynamicRouteListener routeListener = new DynamicRouteListener() {

        @Override
        public void OnDynamicRouteFound(DynamicRouteListener.TextParam textParam, final int type, final int windowType) {
            NavLogger.d(TAG, "OnDynamicRouteFound textParam:" + textParam + ", type:" + type + ", windowType:" + windowType
                    + ", currentBottom:" + currentBottom + " cacheTts=" + cachedTts);
            boolean isInconsistent = textParam.isInconsistentScence;
            DiDiNavigationPresenter.this.textParam = textParam;
            final long eta = textParam.eta;
            final String diffEda = textParam.diffEda;
            final int diffJamLen = textParam.diffJamLen;
            setAvoidJamType(textParam);
            final RouteSwitchTts ttsInfo = cachedTts;
            cachedTts = null;
            final WakeScene wakeScene = NavSceneUtils.getWakeScene(windowType);

            if (assistState.isPasswayDialogShow()) {
                NavLogger.e(TAG, "OnDynamicRouteFound isPasswayDialogShow is true, return");
                NavStatistics.trackDynamicRouteIntercept(0);
                playTtsBeforeReturnIfNeed(ttsInfo);
                if (navigationAdapter != null) {
                    navigationAdapter.onDynamicRouteIgnored();
                }
                return;
            }

            if (dynamicRouteListener != null) {
                dynamicRouteListener.OnDynamicRouteFound(textParam, type, windowType);
            }
            if (!refreshWhenLightNav && !isInFullNav2()) {
                playTtsBeforeReturnIfNeed(ttsInfo);
                if (navigationAdapter != null) {
                    navigationAdapter.onDynamicRouteIgnored();
                }
                return;
            }
            if (navView == null) {
                playTtsBeforeReturnIfNeed(ttsInfo);
                if (navigationAdapter != null) {
                    navigationAdapter.onDynamicRouteIgnored();
                }
                return;
            }

            // 多路侠正在展示
            if (assistState.isMultiRouteShow()) {
                NavLogger.d(TAG, "OnDynamicRouteFound butback cause isMultiRouteShow");
                NavStatistics.trackDynamicRouteIntercept(0);
                playTtsBeforeReturnIfNeed(ttsInfo);
                if (navigationAdapter != null) {
                    navigationAdapter.onDynamicRouteIgnored();
                }
                return;
            }

            // 设置或一键上报窗口正在展示
            if (assistState.isSettingOrOneKeyReportWindowShowing()) {
                NavLogger.d(TAG, "OnDynamicRouteFound butback cause isSettingOrOneKeyReportWindowShowing");
                NavStatistics.trackDynamicRouteIntercept(3);
                playTtsBeforeReturnIfNeed(ttsInfo);
                if (navigationAdapter != null) {
                    navigationAdapter.onDynamicRouteIgnored();
                }
                return;
            }
            if (isInconsistent == false && fullAllMode == true && isInFullNav2() == true) {
                NavStatistics.trackDynamicRouteIntercept(4);
                playTtsBeforeReturnIfNeed(ttsInfo);
                if (navigationAdapter != null) {
                    navigationAdapter.onDynamicRouteIgnored();
                }
                return;
            }
            // 所有卡片均被收起时才进行刷新
            if (!stateMachine.isAllCardsCollapsed()) {
                if (stateMachine.isDetailCardShow()) {
                    NavStatistics.trackDynamicRouteIntercept(2);
                } else if (stateMachine.isTipsCardShow()) {
                    NavStatistics.trackDynamicRouteIntercept(1);
                } else {
                    NavStatistics.trackDynamicRouteIntercept(0);
                }
                playTtsBeforeReturnIfNeed(ttsInfo);
                if (navigationAdapter != null) {
                    navigationAdapter.onDynamicRouteIgnored();
                }
                return;
            }

            if (missionListener != null) {
                missionListener.needHideMission();
            }
            assistState.dismissOtherWindows();
            currentRouteIndex = type;
            assistState.onRouteWindowShow(1);

            resetRouteState();

            hideOtherViews("OnDynamicRouteFound");

            wakeType = NavSceneUtils.getWakeType(windowType);
            handleWakeScene(wakeScene, ttsInfo);
            lastRouteTime = System.currentTimeMillis();

            showDynamicWindow(eta, diffEda, diffJamLen, type, windowType, 0L, textParam);

            cachedNavigationData.setRouteText(new NavRouteInfo.RouteText(type, windowType, textParam));
        }

        // 自动换路回调
        @Override
        public void onRapidAutoSwitchRoute(long routeID, String msg, int windowType) {
            NavLogger.d(TAG, "onRapidAutoSwitchRoute routeId:" + routeID + ", msg:" + msg);
            if (navView != null) {
                navView.showAutoSwitchTip(msg, windowType);
            }
        }

        @Override
        public void onRapidDynamicRouteFound(long routeID, String money, String msg, int windowType, int oid_type) {
            NavLogger.d(TAG, "onRapidDynamicRouteFound eta:" + routeID + ", tollMoney:" + money + ", chooseNewMsg:" + msg
                    + ", information_type:" + oid_type + ", isInFullNav():" + isInFullNav2() + ", isFastNavi:"
                    + fastNaviEnabled + " cacheTts=" + cachedTts
            );
            final RouteSwitchTts ttsInfo = cachedTts;
            cachedTts = null;
            if (navView == null || !fastNaviEnabled) {
                playTtsBeforeReturnIfNeed(ttsInfo);
                return;
            }

            if (assistState.isPasswayDialogShow()) {
                NavLogger.e(TAG, "onRapidDynamicRouteFound isPasswayDialogShow is true, return");
                playTtsBeforeReturnIfNeed(ttsInfo);
                return;
            }

            wakeType = "charge";
            if (isInFullNav2()) {
                // 所有卡片均被收起时才进行刷新
                if (!stateMachine.isAllCardsCollapsed()) {
                    playTtsBeforeReturnIfNeed(ttsInfo);
                    return;
                }
                if (missionListener != null) {
                    missionListener.needHideMission();
                }
                resetRouteState();
                hideOtherViews("onRapidDynamicRouteFound");

                handleWakeScene(WakeScene.RAPID_CHARGE, ttsInfo);
                lastRouteTime = System.currentTimeMillis();
                assistState.onRouteWindowShow(1);
                showRouteSwitchWindow(routeID, money, msg, oid_type, 0L);

                cachedNavigationData.setRouteDetail(new NavRouteInfo.RouteDetail(routeID, money, msg, oid_type));

            } else {
                handleWakeScene(WakeScene.RAPID_CHARGE, ttsInfo);
                assistState.onRouteWindowShow(1);
                navView.showRapidRouteWindow(dynamicDepsView, getViewMode(), routeID, money, msg, oid_type, routeId, 0L);
            }
            assistState.dismissOtherWindows();

        }

        private void playTtsBeforeReturnIfNeed(RouteSwitchTts routeSwitchOrAvoidJamTts) {
            if (messageCallback == null) return;
            if (routeSwitchOrAvoidJamTts == null) return;
            NavLogger.e(TAG, "playTtsBeforeReturnIfNeed routeSwitchOrAvoidJamTts=" + routeSwitchOrAvoidJamTts);
            // 缓存的播报超过1500ms视为过期，不再补播
            if (System.currentTimeMillis() - routeSwitchOrAvoidJamTts.saveTime > 1500) {
                NavLogger.e(TAG, "playTtsBeforeReturnIfNeed Play Tts error");
                AssistantStatistics.trackTtsError(1);
            } else {
                messageCallback.onMessage(buildRouteData(routeSwitchOrAvoidJamTts.ttsTextInfo));
            }
        }

        private void handleWakeScene(WakeScene wakeScene, RouteSwitchTts ttsText) {
            NavLogger.d(TAG, "wakescene=" + wakeScene + " ttsText=" + ttsText + " isInActive()=" + VoiceAssistantManager.getInstance().isInActive());
            if (!isInFullNav2()) {
                NavLogger.e(TAG, "handleWakeScene but is not fullnav , return");
                return;
            }
            if (wakeScene == null || ttsText == null) {
                playTtsBeforeReturnIfNeed(ttsText);
                return;
            }
            boolean isVoicePrActive = VoiceAssistantManager.getInstance().isInActive();
            if (isVoicePrActive) {
                VoiceAssistantManager.getInstance().wakeUp(context, "navi_page", wakeScene, null);
                return;
            }

            boolean isVoiceAssistantKeep = VoiceAssistantManager.getInstance().isWatchingWakeupWord();
            boolean wakeResult = isVoiceAssistantKeep && showVoiceAssistCard("navi_page", false, null, wakeScene, false);
            if (wakeResult) {
                VoiceAssistantManager.getInstance().
                        wakeUp(context, "navi_page", wakeScene, new VoiceCommand(ttsText.ttsTextInfo.text, ttsText.ttsTextInfo.type, ttsText.ttsTextInfo.priority, ttsText.ttsTextInfo.source, ttsText.ttsTextInfo.extra));

            } else {
                playTtsBeforeReturnIfNeed(ttsText);
            }
            NavLogger.d(TAG, "watchingWakeupWord=" + isVoiceAssistantKeep + " success=" + wakeResult);
        }

        @Override
        public void onRouteListUpdated(long routeRequestSendTime, List<NaviRoute> routes) {
            if (dynamicRouteListener != null) {
                dynamicRouteListener.onRouteListUpdated(routeRequestSendTime, routes);
            }
        }

        @Override
        public void onRouteChangeRequest(long sendTime, final int windowType) {
            if (dynamicRouteListener != null) {
                dynamicRouteListener.onRouteChangeRequest(sendTime, windowType);
            }
        }

        @Override
        public void onRouteStatusChanged(final int status) {
            if (dynamicRouteListener != null) {
                dynamicRouteListener.onRouteStatusChanged(status);
            }
            if (!isInFullNav2()) {
                return;
            }
            NavStatistics.trackRouteStatus(routeId);
        }

        @Override
        public void onRouteChoosed(final int randomId, final int type) {
            if (dynamicRouteListener != null) {
                dynamicRouteListener.onRouteChoosed(randomId, type);
            }

            if (navView == null || !assistState.isRouteWindowShow()) {
                return;
            }
            assistState.onRouteWindowHide(1);
            cachedNavigationData.setRouteDetail(null);
            cachedNavigationData.setRouteText(null);
            if (isInFullNav2()) {
                NavLogger.d(TAG, "onRouteChoosed, isInFullNav currentBottom:" + currentBottom
                        + ", defaultBottom:" + defaultBottom + ", type:" + randomId + ", chooseType:" + type);
                if (isCountDownActive()) {
                    navView.stopCountDown();
                }
                currentBottom = defaultBottom;
                navView.hideRouteWindow();
                navView.refreshBottomView();
                updateNavState(2);
                NavStatistics.trackRouteChoose(routeId, type, randomId, orderStage);
            } else {
                NavLogger.d(TAG, "onRouteChoosed, in lightnavi, type:" + randomId + ", chooseType:" + type);
                navView.hideRouteWindow();
            }
        }
    };

    private void setAvoidJamType(DynamicRouteListener.TextParam textParam) {
        if (textParam == null || CommonUtils.ListUtils.isEmpty(textParam.routeList) || textParam.routeList.size() < 2) {
            NavLogger.d(TAG, "setAvoidJamType: textParam data wrong");
            avoidJamType = -1;
            return;
        }
        List<DynamicRouteListener.RouteSimpleInfo> routes = textParam.routeList;
        if ((routes.get(0)).mainRoute) {
            primaryRoute = routes.get(0);
            secondaryRoute = routes.get(1);
        } else {
            primaryRoute = routes.get(1);
            secondaryRoute = routes.get(0);
        }
        long avoidTime = primaryRoute.eta - secondaryRoute.eta;
        avoidJamType = avoidTime > 3 * 60 ? 1 : 2;
    }

    private int defaultCode = -101;
    private String defaultSpeed = "-103";
    private String defaultDistance = "-102";

    private NaviMissionListener innerMissionListener = new NaviMissionListener() {
        @Override
        public void needShowMission(NaviMissionInfo info) {
            NavLogger.d(TAG, "needShowMission naviMissionInfo:" + info);
            if (!assistState.canShowMission() || !stateMachine.isMissionEnabled()) {
                NavStatistics.trackMissionShow(getAdapterId(),
                        info != null ? String.valueOf(info.missionId) : "",
                        true, "other");
                NavLogger.d(TAG, "needShowMission but return !");
                return;
            }
            if (missionListener != null) {
                NavLogger.d(TAG, "needShowMission to out");
                missionListener.needShowMission(info);
                hideOtherViews("needShowMission");
            }
        }

        @Override
        public void needHideMission() {
            NavLogger.d(TAG, "needHideMission call back");
            if (missionListener != null) {
                missionListener.needHideMission();
            }
        }
    };
    private StringBuilder speedLog = new StringBuilder();
    private StringBuilder distanceLog = new StringBuilder();
}
