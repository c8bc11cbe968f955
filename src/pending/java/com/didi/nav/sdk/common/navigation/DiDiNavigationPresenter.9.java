package com.didi.nav.sdk.common.navigation;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import com.didi.nav.sdk.common.BaseNavigationView;
import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardState;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardStateMachine;
import com.didi.nav.sdk.common.utils.AvoidEventUtil;
import com.didi.nav.sdk.common.utils.ClickTrackUtil;
import com.didi.nav.sdk.common.utils.EventTrackUtil;
import com.didi.nav.sdk.common.utils.NavLogUtil;
import com.didi.nav.sdk.common.utils.NavSwitchUtil;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.TtsTextInfo;

public class DiDiNavigationPresenter extends BaseNavigationView implements DiDiNavigationContract.NavigationContract {

    private static final String TAG = "DiDiNavigationV2";
    /**
     * 默认模式
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * 还原模式
     */
    public static final int MODE_RESTORE = 2;
    private Handler uiHandler = new Handler();


    private DiDiNavigationContract.NavigationPresenter navView;
    private DiDiNavigationContract.NavigationContract.NavCloseCallback arriveListener;
    private DiDiNavigationContract.NavigationContract.RouteListener closeClickCallback;
    private DiDiNavigationContract.NavigationContract.MapOperationCallback mapOperationCallback;
    private DiDiNavigationContract.NavigationContract.NavListener navListener2;
    private View.OnClickListener navReportClickListener;

    private NavigationTrafficResult trafficResult;

    private int defaultBottom;
    private int topLineMargin;
    private int bottomLineMargin;
    private int bottomLineMargin2;
    private int extraMargin;
    private int currentBottom;
    protected NavigationAdapter navigationAdapter;
    private boolean isNavigating;
    private boolean isCarpool;
    private boolean newTravelV9 = false;

    private int orderStage;
    private long startTime;
    private String traceId = "";

    private int type;
    private boolean inFullNav = false;

    private int routeChangeType = -1;
    private boolean mjoState = false;

    private String routeId = "";

    private boolean fullAllMode;

    private MultiRouteCardStateMachine stateMachine;
    private MultiRouteCardState assistState;
    private final int sceneType;

    private boolean fastNaviEnabled;


    private int currentRouteIndex;

    private boolean isReportingCar;
    private int currentRouteIndex2;

    private NavRouteInfo cachedNavigationData = new NavRouteInfo();

    private DynamicRouteListener.TextParam textParam;
    private DynamicRouteListener.RouteSimpleInfo pendingFromRoute;
    private DynamicRouteListener.RouteSimpleInfo pendingToRoute;

    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;
    private int mapMode = 1;
    private int cardState = -1;

    private CountDownTimer autoHideTimer = null;

    private boolean isNorthUp = false;

    private static final String NAV_STYLE_LIGHT = "light";
    private static final String NAV_STYLE_NAV = "navi";

    private void refreshViewMode(int mode, boolean updateZoom, boolean force) {
        if (null == navView || navigationAdapter == null) {
            return;
        }

        if (!isInFullNav2()) {
            return;
        }
        if (stateMachine.isInMjo()) {
            NavLogUtil.debug(TAG, "fullScreen but in mjo, ret");
            return;
        }

        if (!force && mapMode == 2 && assistState.isAssistActive() && mode == MODE_RESTORE) {
            NavLogUtil.debug(TAG, "fullScreen-back, but isDynamicViewShow, ret");
            return;
        }

        if (isDestinationReached()) {
            NavLogUtil.debug(TAG, "fullScreen but in isInModifyScene, ret");
            return;
        }

        if (mode == MODE_RESTORE) {//恢复模式
            hideMultiRouteCard("zoom-back", false);
            if (useCrossingCache("fullScreen-back")) {
                NavLogUtil.debug(TAG, "fullScreen-back, but useCrossingCache, ret");
                return;
            }
            if (useNavEndCache("fullScreen-back")) {
                NavLogUtil.debug(TAG, "fullScreen-back, but useNavEndCache, ret");
                return;
            }
        }

        if (updateZoom) {
            notifyNavigationEvent(getAdaptiveWidth(), getDefaultWidth(), topLineMargin, currentBottom);
        }

        switch (mode) {

            case 1://缩略模式
                viewMode = hasPassPoint() && isCarpool ? NavigationAdapter.ViewMode.FULL_2D_PASSPOINT
                        : NavigationAdapter.ViewMode.FULL_2D;
                fullAllMode = true;
                layoutRouteCard();
                if (null != navView.getRoadConditionHolder()) {
                    navView.getRoadConditionHolder().refreshRoadCondition();
                }


                navigationAdapter.setViewMode(hasPassPoint() && isCarpool ? NavigationAdapter.ViewMode.FULL_2D_PASSPOINT
                        : NavigationAdapter.ViewMode.FULL_2D);
                navView.setMapMode(true, 2);
                navView.updateMapLayout();
                navView.setGuideVisible(false);
                if (null != navView.getRoadConditionHolder()) {
                    navView.getRoadConditionHolder().refreshRoadCondition();
                }

                int routePannelShow = 0;
                if (navView.getTrafficStatus() != -1 ) {
                    if (navView.getTrafficStatus() == 0) {
                        routePannelShow = 1;
                    } else if (navView.getTrafficStatus() == 1) {
                        routePannelShow = 3;
                    }
                }




               navView.setOverviewVisible(true);
                EventTrackUtil.trackEvent("com_map_fullView_ck", routeId, assistState.isAssistActive(),
                        assistState.isAssistActive() ? currentRouteIndex : -1, orderStage,
                        (navView.getTrafficStatus() == -1 ? 1 : 2
                        ), routePannelShow, NavConfig.getInstance().getNavStyle(), getCardStyle());
                break;
            case MODE_RESTORE://恢复模式
                cardState = -1;
                if (isNorthUp) {
                    viewMode = NavigationAdapter.ViewMode.FULL_3D_NORTH;
                    navigationAdapter.setViewMode(NavigationAdapter.ViewMode.FULL_3D_NORTH);
                } else {
                    viewMode = NavigationAdapter.ViewMode.FULL_3D;
                    navigationAdapter.setViewMode(NavigationAdapter.ViewMode.FULL_3D);
                }
                navView.setMapMode(true, 1);
                navView.resetRouteCard();
                navView.setOverviewVisible(false);
                navView.setGuideVisible(true);
                if (NavSwitchUtil.isEnabled()) {
                    EventTrackUtil.trackEvent("com_map_reset_ck", routeId, assistState.isAssistActive(),
                            assistState.isAssistActive() ? currentRouteIndex : -1, orderStage);
                }
                break;
        }
    }

    private void zoomToFullRoute() {
        if (null != navView.getRoadConditionHolder()) {
            navView.getRoadConditionHolder().refreshRoadCondition();
        }
        if (isNorthUp) {
            navigationAdapter.setViewMode(NavigationAdapter.ViewMode.FULL_3D_NORTH);
        } else {
            navigationAdapter.setViewMode(NavigationAdapter.ViewMode.FULL_3D);
        }

        hideBigPicture(false, "zoomAllInFullNav");

        // 延迟切到 2D 全览
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == navigationAdapter || navView == null) {
                    return;
                }
                navigationAdapter.setViewMode(hasPassPoint() && isCarpool ? NavigationAdapter.ViewMode.FULL_2D_PASSPOINT
                        : NavigationAdapter.ViewMode.FULL_2D);
                navView.setMapMode(true, 2);
                navView.updateMapLayout();
                navView.setGuideVisible(false);
                if (null != navView.getRoadConditionHolder()) {
                    navView.getRoadConditionHolder().refreshRoadCondition();
                }
                int routeViewType = getRouteViewType();
                EventTrackUtil.trackEvent("com_map_fullView_ck", routeId, assistState.isAssistActive(),
                        assistState.isAssistActive() ? currentRouteIndex : -1, orderStage,
                        (navView.getTrafficStatus() == -1 ? 1 : 2), routeViewType,
                        NavConfig.getInstance().getNavStyle(), isNavigating ? 2 : 1);
            }
        }, 30);

    }

    private int getRouteViewType() {
        int routeViewType = 0;
        if(navView.getTrafficStatus() != -1) {
            if (navView.getTrafficStatus() == 0) {
                routeViewType = 1;
            } else if (navView.getTrafficStatus() == 1) {
                routeViewType = 3;
            }
        }
        return routeViewType;
    }

    @Override
    public void resetToDefaultZoomBack() {
        NavLogUtil.debug(TAG, "DiDiNavigationV2: resetToDefaltZoomBack ()");
        NavLogUtil.debug(TAG, "resetToDefaltZoomBack currentBottom:" + currentBottom + " , defaultBottom:" + defaultBottom);

        currentBottom = defaultBottom;
        changeZoomMode(MODE_RESTORE);
    }

    @Override
    public void onCloseClick() {
        NavLogUtil.debug(TAG, "DiDiNavigationV2: onCloseClick ()");
        if (null == navView) {
            return;
        }

        if (stateMachine.isInMjo()) {
            //跳出多车俯瞰
            setMjoState(false);
        }

        if (assistState.isAssistActive() && navigationAdapter != null) {

            assistState.setAssistMode(1);
            cachedNavigationData.setRouteDetail(null);
            cachedNavigationData.setRouteText(null);
            currentBottom = defaultBottom;


            if (null != navView) {
                navView.resetZoomState();

                String navStyle = this.isInFullNav2() ? NAV_STYLE_NAV : NAV_STYLE_LIGHT;
                String routeStatus = getRouteStatus();
                // 引导时长
                long time = System.currentTimeMillis();
                long duration = (time - startTime) / 1000;
                ClickTrackUtil.trackClick(navStyle, "other", routeStatus, traceId,
                        duration, fastNaviEnabled ? "fast" : "normal", routeId, true,
                        textParam == null ? "" : textParam.avoidEventId,
                        getAvoidEventCode(textParam == null ? "" : textParam.avoidEventId),
                        AvoidEventUtil.getAvoidEventType(textParam),
                        routeChangeType);
            }

            navigationAdapter.setRouteClosed(true);



            if (isCarpool) {	//顺风车
                ClickTrackUtil.trackClick(routeId, 0, pendingFromRoute, pendingToRoute);
                pendingFromRoute = null;
                pendingToRoute = null;
            }
        }

        hideMultiRouteCard("onCloseClick", false);
        clearNavView();
        clearNavigationState("onCloseClick");

        if (null != arriveListener) {
            arriveListener.onNavClose();
        }

        if (navView != null) {
            RoadConditionHolder roadConditionHolder = navView.getRoadConditionHolder();
            if (roadConditionHolder != null) {
                roadConditionHolder.release();
            }
        }

        if (autoHideTimer != null) {
            autoHideTimer.cancel();
            autoHideTimer = null;
        }

        EventTrackUtil.trackPageExit(routeId);
        EventTrackUtil.trackAction("4");
        if (null != closeClickCallback) {
            closeClickCallback.onClose();
        }
    }

    @Override
    public void onDataRetryClick() {
        NavLogUtil.debug(TAG, "DiDiNavigationV2: onDataRetryClick ()");
        if (null != arriveListener) {
            arriveListener.onRetry();
        }
        EventTrackUtil.trackRetry(routeId);
    }


    @Override
    public void onClickReport() {
        NavLogUtil.debug(TAG, "DiDiNavigationV2: onClickReport ()");
        if (null != navReportClickListener) {
            navReportClickListener.onClick(null);
        }
        clearNavView();
        clearNavigationState("onClickReport");
    }

    @Override
    public void audioPermissionForbiden(boolean needShowToast) {
        NavLogUtil.debug(TAG, "DiDiNavigationV2: audioPermissionForbiden (" + needShowToast + ")");
        if (navView != null) {
            navView.setAudioForbidden(needShowToast);
        }
    }

    @Override
    public void audioPermissionForbiddenInCallState(boolean needShowToast) {
        NavLogUtil.debug(TAG, "DiDiNavigationV2: audioPermissionForbiddenInCallState (" + needShowToast + ")");
        if (navView != null) {
            navView.setAudioForbiddenInCall(needShowToast);
        }
    }

    @Override
    public void setNavigationViewBottomMargin(int bottom) {
        NavLogUtil.debug(TAG, "DiDiNavigationV2: setNavigationViewBottomMargin (" + bottom + ")");
        NavLogUtil.debug(TAG, "setNavigationViewBottomMargin currentBottom:" + currentBottom + " , defaultBottom:" + defaultBottom + ", bottomMargin:" + bottom);

        if (bottom < 0) {
            currentBottom = defaultBottom;
        } else {
            currentBottom = bottom;
        }
        notifyNavigationEvent(getAdaptiveWidth(), getDefaultWidth(), topLineMargin, currentBottom);
    }

    private class RouteSwitchTts {
        TtsTextInfo ttsTextInfo;
        long savedTime;

        public RouteSwitchTts(TtsTextInfo ttsTextInfo, long savedTime) {
            this.ttsTextInfo = ttsTextInfo;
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
}
