package com.didi.nav.sdk.common.navigation;

import android.text.TextUtils;

import com.didi.map.sdk.assistant.business.VoiceAssistantManager;
import com.didi.nav.sdk.common.BaseNavigationView;
import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardState;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardStateMachine;
import com.didi.nav.sdk.common.model.TextMessage;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.common.utils.NavigationUtils;
import com.didi.nav.sdk.common.utils.RoadYawUtils;
import com.didi.nav.sdk.common.utils.ToastUtils;
import com.didi.nav.sdk.common.utils.TtsUtils;
import com.didi.navi.outer.navigation.RouteInfo;
import com.didi.navi.outer.navigation.TtsCallback;
import com.didi.navi.outer.navigation.TtsInfo;
import com.didi.navi.outer.navigation.callbacks.NavSearchCallback;

import java.util.ArrayList;

public class DiDiNavigationPresenter extends BaseNavigationView implements DiDiNavigationContract.Presenter {

    private static final String TAG = "DiDiNavigationV2";

    private final int sceneType;
    private int index;
    private int bridgeParallelRoad;
    private boolean navigating;

    private DiDiNavigationContract.View navView;
    private boolean navVoiceOpen;
    private boolean ttsMuted = false;

    // State
    private boolean inFullNav = false;
    private String routeId = "";


    // listener
    private DiDiNavigationContract.Presenter.TtsListener ttsListener;
    private DiDiNavigationContract.Presenter.MessageCallback messageCallback;

    // 偏航回调
    private DiDiNavigationContract.Presenter.OffRouteCallback offRouteCallback;

    // 暂存的切换路线或躲避拥堵播报
    private RouteSwitchTts routeSwitchTts;


    private long lastEventTime = 0;
    private long lastEventTime2 = 0;

    private boolean mapVisible = true;
    public boolean passengerRouteChanged = false;

    private MultiRouteCardStateMachine stateMachine;
    private MultiRouteCardState voiceAssistState;

    private class RouteSwitchTts {
        TtsInfo ttsInfo;
        long savedTime;

        public RouteSwitchTts(TtsInfo ttsInfo, long savedTime) {
            this.ttsInfo = ttsInfo;
            this.savedTime = savedTime;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{ttsTextInfo=" + ttsInfo + ", savedTime=" + savedTime + "}";
        }
    }

    private NavSearchCallback searchCallback = new NavSearchCallback() {

        @Override
        public void onBeginToSearch(int searchType) {
            LogUtils.d(TAG, "onBeginToSearch " + searchType);
        }

        @Override
        public void onFinishToSearch(ArrayList<RouteInfo> routeInfo, String code, boolean showToast) {
            LogUtils.d(TAG, "onFinishToSearch " + (routeInfo == null ? "null" : routeInfo.size()) + ", " + code + ", " + showToast);
            if (!TextUtils.isEmpty(code)) {
                int showType = -1;
                switch (code) {
                    case "30000":
                        showType = 0;
                        if (showToast) {
                            String message = context.getResources().getString(R.string.nav_off_route_for30000);
                            if (navView != null) {
                                navView.showNavText(message);
                            }
                            if (messageCallback != null) {
                                messageCallback.onMessage(new TextMessage(message));
                            }
                        }
                        break;
                    case "30012":
                        showType = 0;
                        if (showToast) {
                            String strMessage = context.getResources().getString(R.string.nav_off_route_close_failed);
                            if (navView != null) {
                                navView.showNavText(strMessage);
                            }
                            if (messageCallback != null) {
                                messageCallback.onMessage(new TextMessage(strMessage));
                            }
                        }
                        break;
                    case "30009":
                    case "31005":
                        showType = 0;
                        break;

                }

                if (showType == 0) {
                    finishSearch();
                    return;
                }
            }

            if (!TextUtils.isEmpty(code)) {
                if (code.equals("31013")) {
                    LogUtils.d(TAG, "off route code 31013 return");
                    return;
                } else if (code.equals("31012")) {
                    LogUtils.d(TAG, "off route code 31012 toast");
                    ToastUtils.show(context, "您已偏离规划路线");
                    NavigationUtils.report(routeId, isInFullNav2(), getAdapterId());
                }
            }
            int toastEvent = getOffRouteTipRes(code);
            if (routeInfo != null && routeInfo.size() > 0 && routeInfo.get(0) != null) {
                RouteInfo info = routeInfo.get(0);
                if (toastEvent != -1 && navView != null) {
                    navView.showNavText(context.getResources().getString(toastEvent));
                } else if (info.isVoiceEnabled() && messageCallback != null) {
                    messageCallback.onMessage(new TextMessage(info.getVoiceText()));
                }

                if (offRouteCallback != null) {
                    offRouteCallback.onOffRoute(info, code);
                }

                hideMultiRouteCard("offRoute", true);
                clearOffRouteFlag();

                trackOffRoute("onFinishToSearch");

            } else {
                if (toastEvent != -1 && navView != null) {
                    navView.showNavText(context.getResources().getString(toastEvent));
                } else {
                    long mSearchFailureToastTime = System.currentTimeMillis();
                    if (showToast && mSearchFailureToastTime - lastEventTime >= 12000) {
                        lastEventTime = mSearchFailureToastTime;
                        if (messageCallback != null) {
                            messageCallback.onMessage(new TextMessage(context.getResources().getString(R.string.nav_off_route_failed)));
                        }
                        if (navView != null) {
                            navView.showNavText(context.getResources().getString(R.string.nav_off_route_failed_later));
                        }
                    }
                }
                finishSearch();
                if (offRouteCallback != null) {
                    offRouteCallback.onOffRouteError(code);
                }
            }
        }

        @Override
        public void onSearchStart() {
        }

        @Override
        public void onSearchStop() {

        }

        @Override
        public void onSearchEmpty(ArrayList<RouteInfo> routeInfo, String code) {

        }

        @Override
        public void onOffRouteRequestTimeOut() {
            long myTime = System.currentTimeMillis();
            if (myTime - lastEventTime2 >= 12000) {
                lastEventTime2 = myTime;
                if (mapVisible && navView != null) {
                    navView.showNavText(context.getResources().getString(R.string.nav_off_route_failed_net));
                }
                LogUtils.d(TAG, " onOffRouteRequestTimeOut");
            }
        }

        @Override
        public void onRouteRequestEnd() {
            finishSearch();
        }

        @Override
        public void onFinishPassengerSyncRoud(ArrayList<RouteInfo> routeInfo, String code) {
            LogUtils.d(TAG, " onFinishPassengerSyncRoud:" + code);
            if (mapVisible && navView != null && "0".equals(code)) {
                navView.showNavText(context.getResources().getString(R.string.nav_off_route_by_passenger));
            }
        }

        private void finishSearch() {
            if (isInFullNav2()) {
                NavigationUtils.report(DiDiNavigationPresenter.this.routeId, DiDiNavigationPresenter.this.context);
            } else {
                NavigationUtils.cancel(DiDiNavigationPresenter.this.routeId);
            }
        }


        private int getOffRouteTipRes(String errorCode) {
            int toastEvent = -1;
            if (RoadYawUtils.isEnabled() && !TextUtils.isEmpty(errorCode)) {
                if (errorCode.equalsIgnoreCase("31010")) {
                    toastEvent = R.string.nav_roadyaw_toast_one_way_yaw;
                }
                if (errorCode.equalsIgnoreCase("31011")) {
                    toastEvent = R.string.nav_roadyaw_toast_one_way_road_onroad_error;
                }
            }
            return toastEvent;
        }
    };


    private TtsCallback ttsCallback = new TtsCallback() {
        @Override
        public void onInitTts() {
            LogUtils.d(TAG, " initTts");
        }

        @Override
        public void onTts(TtsInfo ttsInfo) {
            if(ttsInfo != null) {
                if (ttsListener != null) {
                    ttsListener.onTts(ttsInfo);
                }
                LogUtils.d(TAG, "textToSpeech  ttsInfo.text:" + ttsInfo.text + "ttsInfo.type:" + ttsInfo.type + ",isNavVoiceOpen:" + navVoiceOpen + " subType=" + ttsInfo.subType);
                if (navVoiceOpen) {
                    if (messageCallback != null) {

                        boolean shouldLog = TtsUtils.isWakeWordTts(ttsInfo);

                        if (isVoiceAssistActive() && shouldLog) {
                            boolean watchingWakeupWord = VoiceAssistantManager.getInstance().isWatchingWakeupWord();
                            boolean allowVoiceAssist = voiceAssistState.isVoiceAssistAllowed();

                            LogUtils.d(TAG, "textToSpeech watchingWakeupWord=" + watchingWakeupWord + " allowVoiceAssist=" + allowVoiceAssist);
                            // 正在监听唤醒词且允许语音助手时，先暂存该播报，不直接下发
                            if (allowVoiceAssist && watchingWakeupWord && !TextUtils.isEmpty(TtsUtils.getWakeWord(ttsInfo))) {
                                routeSwitchTts = new RouteSwitchTts(ttsInfo, System.currentTimeMillis());
                                LogUtils.d(TAG, "mRouteSwitchOrAvoidJamTts=" + routeSwitchTts);
                                return;
                            }
                        }

                        messageCallback.onMessage(buildTtsMessage(ttsInfo));
                    }
                }
            }
        }

        @Override
        public void onTtsMessage(String s) {
            if (navVoiceOpen) {
                if (messageCallback != null) {
                    messageCallback.onMessage(s);
                }
            }
        }
    };
    private long lastRouteRequestTime = 0;
    private boolean isNorthUp = false;

}
