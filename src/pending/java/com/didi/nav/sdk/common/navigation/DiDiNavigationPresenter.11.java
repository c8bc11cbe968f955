package com.didi.nav.sdk.common.navigation;

import android.os.CountDownTimer;
import android.os.Handler;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.BaseNavigationView;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardState;
import com.didi.nav.sdk.common.model.BigViewData;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.model.RouteIdentity;
import com.didi.nav.sdk.common.utils.NavDataUtils;
import com.didi.nav.sdk.common.utils.NavHandlerHelper;
import com.didi.nav.sdk.common.utils.NavLayoutHelper;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.widget.fullv2.NavTouchToCloseView;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NavigationInfoData;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.TtsTextInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiDiNavigationPresenter extends BaseNavigationView implements DiDiNavigationContract.NavigationContract {

    private static final String LOG_TAG = "DiDiNavigationV2";
    public static final int STATE_DEFAULT = 0;

    private DiDiNavigationContract.NavigationPresenter navView;

    private Handler uiHandler = new Handler();

    protected NavigationAdapter navigationAdapter;

    private NavHandlerHelper handler;

    private MultiRouteCardState multiRouteCard;

    private ArrayList<DiDiNavigationContract.NavigationContract.NavView> dayNightChangeListeners;

    private int currentProgress = 0;
    private boolean dayNightFlag = false;
    private String routeId = "";
    private boolean isBigMode = false;
    private int counter = 0;
    private List<RouteIdentity> allRoutes;
    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;
    private boolean isNorthUp = false;
    private boolean isNavigating;
    private int currentRouteIndex2;
    private boolean fullAllMode;
    private CountDownTimer autoHideTimer = null;
    private boolean assistantPauseEnabled;
    private boolean fastNaviEnabled;
    private boolean navVoiceOpen;
    private int lastLeftPadding;

    private long dynamicWindowStartTime;
    private long roadYawStartTime;
    private BigViewData bigPicture;
    private NavRouteInfo routeInfo = new NavRouteInfo();
    private boolean inFullNav = false;
    private NaviPoi naviPoi;
    private int bottomLineMargin;
    private int navState;
    private DiDiNavigationContract.NavigationContract.OnRouteChangeNaviInnerListener routeChangeInnerListener;

    private DiDiNavigationContract.NavigationContract.NavCloseCallback arriveListener;
    private NavTouchToCloseView.CloseStatusListener touchCloseListener;

    private float trafficBarScale;
    private NavigationTrafficResult trafficResult;
    private List<LatLng> routePoints;
    private List<com.didi.map.core.element.TrafficItem> trafficLines;
    private DynamicRouteListener.TextParam textParam;

    private NavDataUtils navDataUtils;
    private NavLayoutHelper layoutHelper;

    private class RouteSwitchTts {
        TtsTextInfo ttsTextInfo;
        long savedTime;

        public RouteSwitchTts(TtsTextInfo tts, long savedTime) {
            this.ttsTextInfo = tts;
            this.savedTime = savedTime;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{" +
                    "ttsTextInfo=" + ttsTextInfo +
                    ", savedTime=" + savedTime +
                    '}';
        }
    }

    @Override
    public void setNavigationModel(NavigationAdapter.ViewMode mode, boolean resetStatus) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setNavigationModel " + "(" + mode + "," + resetStatus + ")");
        if (navigationAdapter == null) {
            return;
        }
        if (this.counter == -1) {
            if (this.arriveListener != null) {
                this.arriveListener.onNavClose();
            }
        }
        this.viewMode = mode;
        if (viewMode == NavigationAdapter.ViewMode.FULL_3D_NORTH) {
            isNorthUp = true;
        } else {
            isNorthUp = false;
        }
        if (isInFullNav2()) {
            if (this.navView != null && resetStatus) {
                this.navView.applyCompactMode(false, -1, true);
                this.navView.applyCompactModeSecondary(false, -1, true);
            }
        }
        if (resetStatus) {
            clearData(false);
        }
        if (mode == NavigationAdapter.ViewMode.FULL_2D) {
            layoutRouteCard();
        }
        navigationAdapter.setViewMode(mode);
        openTrafficHolder("setNavigationModel-" + mode);
        resetViewState();
        if (mode == NavigationAdapter.ViewMode.FULL_2D) {
            fullAllMode = true;
        }
    }

    @Override
    public void changeToLightNav() {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: changeToLightNav " + "()");
        bigPicture = null;
        if (navigationAdapter != null && navView != null) {
            setNavigationModelUnused(NavigationAdapter.ViewMode.LIGHT);
            navView.setCounter(counter);
        }
    }

    @Override
    public void changeToFullNav(NavigationAdapter.ViewMode viewMode) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: changeToFullNav " + "(" + viewMode + ")");
        if (navigationAdapter != null && navView != null) {
            if (!isInFullNav2()) {
                navView.showRouteWithVoice(routeId, navVoiceOpen);
            }
            setNavigationModelUnused(viewMode);
            navView.setCounter(counter);
            navView.setVisible(true);
            navView.setTouchEnabled(false);
            switch (this.viewMode) {
                case FULL_2D:
                    navView.setVisibleWithMode(true, 2);
                    navView.setOverlayVisible(false);
                    if (navView.getRoadConditionHolder() != null) {
                        navView.getRoadConditionHolder().show();
                    }
                    break;
                case FULL_3D:
                case FULL_3D_NORTH:
                    isNavigating = false;
                    navView.setVisibleWithMode(true, 1);
                    navView.setOverlayVisible(true);
                    if (navView.getRoadConditionHolder() != null) {
                        navView.getRoadConditionHolder().hide();
                    }
                    break;
            }
        }
    }

    @Override
    public void exchangePortraitAndLandscape() {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: exchangePortrailAndLandscape " + "()");
        if (navigationAdapter != null && this.navView != null && isInFullNav2()) {
            if (this.viewMode == NavigationAdapter.ViewMode.FULL_2D) {
                fullAllMode = true;
            }
            openTrafficHolder("exchangePortrailAndLandscape");
            if (!isRoadConditionSettingAllowed()) {
                navView.setCounter(counter);
            } else {
                showVoiceAssistCard("navi_page", false, null, null, true);
            }
            navView.setCurRoadNameFlag(dayNightFlag);
            navView.setVisible(true);
            navView.setOverlayVisible(true);
            navView.setProgressValue(currentProgress);
            clearData(false);
            if (navListener != null) {
                if (routeInfo.hasSpeedInfo()) {
                    navListener.showSpeedInfo(routeInfo.getSpeedInfo());
                } else {
                    navListener.hideSpeedInfo(routeInfo.getSpeedInfo());
                }
                if (routeInfo.getRemainDistance() >= 0) {
                    navListener.setRemainInfo(routeInfo.getRemainDistance(), routeInfo.getRemainTime());
                }
                navListener.setRouteTimeInfo(routeInfo.getTimestamp(), routeInfo.getRouteArrowText());
                navListener.setRouteDistance(routeInfo.getRouteDistance());
                navListener.onSetDistanceToNextEvent(routeInfo.getSegmentIndex());
                navListener.setTrafficLevel(routeInfo.getTrafficLevel());
                navListener.setCongestionInfo(routeInfo.getCongestionInfo());
                navListener.setSpeedLimit(routeInfo.getSpeedLimit());
                navListener.setLaneInfo(routeInfo.getLaneInfo(), routeInfo.getLaneCount());
                navListener.setParallelLaneInfo(routeInfo.getTurnIndex(), routeInfo.getLaneCount());
                navListener.setRouteArrow(routeInfo.getRouteArrow());
                navListener.setFacilitiesInfo(routeInfo.getFacilities());
            }
            if (fullAllMode) {
                applyOrientation(1);
            } else {
                navListener.setNavigatingState(isNavigating);
                if (isNavigating) {
                    if (isCountDownActive()) {
                        navView.setVisibleWithMode(true, 1);
                    }
                } else {
                    String city = isCountDownActive() ? "landscape" : "portrail";
                    String tag = "exchangeTo:" + city;
                    boolean playExchangeTip = useCrossingCache(tag);
                    if (!playExchangeTip) {
                        playExchangeTip(tag);
                    }
                }
            }
            if (isNavigating && isCountDownActive()) {
                navView.setVisibleWithMode(true, isNeedEffectOnParallelRoad());
            }
            String desc = "exchangePLS,";
            if (multiRouteCard.isDynamicViewShow()) {
                // elapsed time rounded down to whole seconds, capped at 12 s
                long allreadyCountTime = ((System.currentTimeMillis() - dynamicWindowStartTime) / 1000) * 1000;
                desc += "isDynamicViewShow,allreadyCountTime:" + allreadyCountTime + ",";
                if (allreadyCountTime > 12000L) {
                    allreadyCountTime = 12000L;
                }
                if (routeInfo.getRouteText() != null) {
                    desc += "showDynmicWindow";
                    showDynamicWindow(routeInfo.getRouteText().windowId, routeInfo.getRouteText().windowText,
                            routeInfo.getRouteText().style, routeInfo.getRouteText().offsetX,
                            routeInfo.getRouteText().offsetY, allreadyCountTime, routeInfo.getRouteText().textParam);
                } else if (routeInfo.getRouteDetail() != null) {
                    desc += "showFastRoadView";
                    showRouteSwitchWindow(routeInfo.getRouteDetail().windowId, routeInfo.getRouteDetail().windowText,
                            routeInfo.getRouteDetail().style, routeInfo.getRouteDetail().offsetX, allreadyCountTime);
                } else {
                    desc += "null";
                    multiRouteCard.setRecoverState(1);
                }
                NavLog.log(LOG_TAG, desc);
            } else if (multiRouteCard.isRoadYawViewShow()) {
                long allreadyCountTime = ((System.currentTimeMillis() - roadYawStartTime) / 1000) * 1000;
                desc += "isRoadYawViewShow,allreadyCountTime:" + allreadyCountTime + ",";
                if (routeInfo.getCounters() != null && allreadyCountTime > 0) {
                    desc += "show";
                    showRoadYawWindow(routeInfo.getCounters(), allreadyCountTime);
                } else {
                    desc += "null";
                    multiRouteCard.setRecoverState(2);
                }
                NavLog.log(LOG_TAG, desc);
            } else if (isDestinationReached()) {
                getRoutePoints();
            }
            reportStateChange("exchangePortrailAndLandscape");
        }
    }

    private void openTrafficHolder(String from) {
        if (!isInFullNav2() || this.navView == null) {
            return;
        }
        RoadConditionHolder roadConditionHolder = this.navView.getRoadConditionHolder();
        if (roadConditionHolder != null) {
            if (routePoints != null) {
                roadConditionHolder.setRoadPoints(getAdapterId(), routePoints);
            }
            if (trafficResult != null) {
                roadConditionHolder.setTrafficCause(trafficResult);
            }
            roadConditionHolder.setTrafficHolderItems(this.trafficLines, "openTrafficHolder-" + from);
            this.navView.animateScale(0, 0, this.trafficBarScale);
        }
    }

    private void resetViewState() {
        if (navView == null) {
            return;
        }
        navView.setCurRoadNameFlag(dayNightFlag);
        navView.setProgressValue(currentProgress);
        navView.setNavigationInfo(false, (NavigationInfoData) null);
        navView.showRouteInfo(1, null, routeId);
    }

    @Override
    public void setIsNorthMode(boolean isNorthMode) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setIsNorthMode " + "(" + isNorthMode + ")");
        isNorthUp = isNorthMode;
    }

    @Override
    public void stopNav() {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: stopNav " + "()");

        clearData(true);
        routeInfo.clearRoute();

        if (autoHideTimer != null) {
            autoHideTimer.cancel();
            autoHideTimer = null;
        }
        if (navigationAdapter != null) {
            navigationAdapter.destroy();
            navigationAdapter = null;
        }
        if (navView != null) {
            navView.destroy();
            navView = null;
        }
        if (layoutHelper != null) {
            layoutHelper.release();
            layoutHelper = null;
        }
        if (handler != null) {
            handler.release();
            handler = null;
        }
        if (multiRouteCard != null) {
            multiRouteCard.reset();
        }
        if (dayNightChangeListeners != null) {
            dayNightChangeListeners.clear();
            dayNightChangeListeners = null;
        }
        allRoutes = null;
        trafficResult = null;
        routePoints = null;
        routeSwitchCallback = null;
        searchRouteListener = null;
        navListener = null;
        ttsCallback = null;
        navDataUtils = null;
        searchCallback = null;
        navigationRequestStateListener = null;
        touchCloseListener = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void stopSDKNav() {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: stopSDKNav " + "()");
        if (navigationAdapter != null) {
            navigationAdapter.stopSDKNav();
        }

    }

}
