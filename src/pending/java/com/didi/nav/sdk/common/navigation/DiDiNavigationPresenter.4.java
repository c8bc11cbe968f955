package com.didi.nav.sdk.common.navigation;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import com.didi.hawiinav.core.model.CrossingPicDrawable;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.core.element.TrafficEvent;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.BaseNavigationView;
import com.didi.nav.sdk.common.model.BigViewData;
import com.didi.nav.sdk.common.model.BigViewProgressData;
import com.didi.nav.sdk.common.model.NavEndData;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.model.RouteIdInfo;
import com.didi.nav.sdk.common.model.TimeInfo;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavLogger;
import com.didi.nav.sdk.common.utils.NavSwitches;
import com.didi.nav.sdk.common.utils.NavTrackUtils;
import com.didi.nav.sdk.common.utils.TrafficEventHandler;
import com.didi.nav.sdk.common.utils.ToastUtils;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.CameraEvent;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.LaneInfo;
import com.didi.navi.outer.navigation.NavOverlay;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.RouteGuide;
import com.didi.navi.outer.navigation.RouteZoomInfo;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.sdk.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DiDiNavigationPresenter extends BaseNavigationView implements DiDiNavigationContract.NavigationContract {
    private static final String TAG = "DiDiNavigationV2";
    private static final long DEFAULT_TIMEOUT = 12 * 1000;

    public static final int DEFAULT_MODE = 0;

    public static final int STATE_TWO = 2;

    private int base_edge_top;

    private boolean fastNavi;

    private boolean isGotoShown;

    private boolean isNavigating;
    private boolean fullAllMode;

    private Handler uiHander = new Handler();
    private NavRouteInfo cachedNavigationData = new NavRouteInfo();
    private boolean useRemainDistance = false;

    private boolean mjoShown = false;
    private String pendingText = "";

    private String noParkHint = "";
    private String guideText = "";
    private String traceId = "";
    private boolean allowTrafficCause = false;
    private boolean isInFullNav = false;
    private int lastStatusCode = -1;

    private int lastLeftPadding;
    private int bridgeParallelRoad;
    private int defaultBottom;
    private int currentBottom;
    private BigViewData bigPicture;
    private NavEndData navEndBigPicture;
    private int topLineMargin;
    private TrafficCauseInfo trafficCauseInfo = null;

    private boolean gpsGood = false;
    private int gpsType = 0;
    private int nextPointIndex = -1;
    private String routeId = "";
    private int naviIndex;
    private int currentRouteIndex2;


    private boolean autoBackEnabled = true;
    private int defaultViewMode = 3;
    private boolean isBigMode = false;
    private boolean isViewModeLocked = false;
    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;

    private int cardState = -1;
    private boolean hasPanelOffset = false;
    private boolean enabled2 = true;

    private boolean avoidJamFlag = false;
    private boolean isGotoDest = false;
    private List<RouteIdInfo> allRoutes;
    private List<LatLng> routeLatLngs;
    private CountDownTimer autoHideTimer = null;
    private NavSpeedInfo lastNavSpeedInfo;
    private StringBuilder speedLog = new StringBuilder();
    private String defaultSpeed = "-103";
    private StringBuilder distanceLog = new StringBuilder();
    private int defaultCode = -101;
    private String defaultDistance = "-102";

    private int orderStage;
    public boolean routeChangeFlag = false;
    private List<TrafficEvent> trafficEvents;
    private boolean useSdkDefaultEda = true;
    private NavigationTrafficResult trafficResult;
    private boolean isCarpool;
    private float lastZoom;
    private DynamicRouteListener.TextParam textParam;
    private DiDiNavigationContract.NavigationContract.CrossingCallback crossingCallback;
    private long lastEventTime;
    private long lastRefreshTime;
    private DiDiNavigationContract.NavView navView;
    private TrafficEventHandler handler;
    private ViewState viewState;

    private DiDiNavigationContract.NavigationContract.PassCrossingListener messageCallback;
    private DiDiNavigationContract.NavigationContract.GpsListener gpsListener;
    private DiDiNavigationContract.NavigationContract.TrafficDialogListener bigModeListener;
    private DiDiNavigationContract.NavigationContract.MapOperationCallback mapOperationCallback;
    private DiDiNavigationContract.NavigationContract.RouteChangeListener routeChangeListener;
    private DiDiNavigationContract.NavigationContract.RouteChangeNaviListener navListener2;
    private DiDiNavigationContract.NavigationContract.ArrivalListener destArrivalListener;
    private DiDiNavigationContract.NavigationContract.ArriveCallback arriveListener;
    private NaviPoi naviPoi;
    private DiDiNavigationContract.NavigationContract.EtaEdaCallback etaEdaCallback;
    private ArrayList<DiDiNavigationContract.NavigationContract.NavEventListener> dayNightChangeListeners;

    // Receives the navigation engine callbacks and forwards them to the view and the registered listeners.
    private NavigationCallbacks.NavigationListener navListener = new NavigationCallbacks.Adapter() {
        @Override
        public void onBetterRouteFound(String text) {
            NavLogger.debug(TAG, "onBetterRouteFound text:" + text);
            if (navView != null) {
                navView.showBetterRouteText(text);
            }
        }

        @Override
        public void onRouteChanged(String id, List<NaviRoute> route, int tip) {
            super.onRouteChanged(id, route, tip);
            if (naviEngine == null) {
                NavLogger.warn(TAG, "onRouteChanged navigation is null, routeId=" + id + " reason=" + tip);
                return;
            }
            if (!CommonUtils.ListUtils.isEmpty(route)) {
                List<RouteIdInfo> routes = new ArrayList<>();
                for (NaviRoute r : route) {
                    TimeInfo timeInfo = naviEngine.getRouteTime(r.getRouteId());
                    RouteIdInfo routeIdInfo = new RouteIdInfo(r.getRouteId(), r.getTag(), r.getDuration());
                    routeIdInfo.startTime = timeInfo.startTime;
                    routeIdInfo.endTime = timeInfo.endTime;
                    routeIdInfo.duration = timeInfo.duration;
                    routes.add(routeIdInfo);
                }
                allRoutes = routes;
                if (assistState != null && assistState.isRouteCardShowing()) {
                    updateRouteList("onRouteChanged");
                }
            } else {
                NavLogger.warn(TAG, "onRouteChanged allRoutes is null or empty, routeId=" + id + " reason=" + tip);
            }
        }

        @Override
        public void onDisplayTrafficCause(TrafficCauseInfo info) {
            if (info == null) {
                return;
            }
            NavLogger.debug(TAG, "onDisplayTrafficCause trafficCauseInfo = " + info + " isShow = " + info.isShow() + "id = " + info.getMessageId() + " json=" + info.getJsonStr());

            if (!allowTrafficCause) {
                NavLogger.debug(TAG, " not allow show traffic cause");
                return;
            }

            if (!isInFullNav2()) {
                NavLogger.debug(TAG, "onDisplayTrafficCause is not isInFullNav return:");
                trafficCauseInfo = null;
                return;
            }

            if (!info.isShow()) {
                trafficCauseInfo = null;
            } else {
                trafficCauseInfo = info;
            }

            navView.showTrafficCause(info);
        }

        @Override
        public void onFullScreen() {
            if (!isInFullNav2()) {
                NavLogger.debug(TAG, "onFullScreen is not isInFullNav return:");
                return;
            }
            NavLogger.debug(TAG, "onFullScreen is in Nav:" + isInFullNav2());
            if (autoBackEnabled) {
                if (assistState.isSelectingRoute()) {
                    scheduleAutoHide(13000L);
                } else if (cardState > 0) {
                    scheduleAutoHide((long) cardState);
                } else {
                    scheduleAutoHide(8000L);
                }
            }

            if (naviEngine != null) {
                notifyNavigationEvent(getAdaptiveWidth(), getDefaultWidth(), topLineMargin, defaultBottom);
            }

        }

        @Override
        public void onAdapterIdChanged(int id) {
            if (isInFullNav2()) {
                NavTrackUtils.trackNaviStatus(routeId, getAdapterId());
            } else {
                NavTrackUtils.trackLightStatus(routeId, getAdapterId());
            }
        }

        @Override
        public void onStatusReset() {
            if (navView != null) {
                navView.showStatusFlag(false, "", isButtonEffectNeeded());
            }
        }

        @Override
        public void onNearRoad(boolean nearRoad) {
            if (enabled2 == nearRoad) {
                return;
            }
            NavLogger.debug(TAG, "onNearRoad:nearRoad:" + nearRoad);
            enabled2 = nearRoad;
            if (navView != null) {
                navView.setNearRoadStatus(enabled2, isButtonEffectNeeded());
            }
            if (!enabled2) {
                clearNearRoad();
                handleOffRoute("onNearRoad");
            }

        }

        @Override
        public void onArriveBasicRouteDest() {
            NavLogger.debug(TAG, "onArriveBasicRouteDest");
            if (navView != null) {
                navView.setBasicArrived();
            }
        }

        @Override
        public void onRoadConditionChanged(String routeId, List<LatLng> list) {
            if (navView != null) {
                RoadConditionHolder holder = navView.getRoadConditionHolder();
                if (holder != null) {
                    holder.updateRouteLatLng(routeId, list);
                }
                routeLatLngs = list;
            }
        }

        @Override
        public void onGpsValidChanged(boolean isGoodSignal) {
            gpsGood = isGoodSignal;
            if (navView != null) {
                navView.setEntered(isGoodSignal);
            }
            if (gpsListener != null) {
                gpsListener.onGpsValid(isGoodSignal);
            }
        }

        @Override
        public void onGpsSignalChange(int gpsType) {
            NavLogger.debug(TAG, "onGpsSignalChange-gpsType:" + gpsType);
            boolean isGoodSignal = (gpsType == 1);

            DiDiNavigationPresenter.this.gpsGood = isGoodSignal;
            DiDiNavigationPresenter.this.gpsType = gpsType;

            if (navView != null) {
                navView.setEntered(isGoodSignal);
                navView.setProgress(gpsType);
            }
            if (gpsListener != null) {
                gpsListener.onGpsValid(isGoodSignal);
            }
        }

        @Override
        public void onResetState() {
            if(navView != null && isInFullNav2()) {
                NavLogger.debug(TAG, "onResetState is in Nav:" + isInFullNav2());
                if (autoHideTimer != null) {

                    autoHideTimer.cancel();
                    autoHideTimer = null;
                }
                fullAllMode = false;
                if (!assistState.isSelectingRoute() && navView.getRoadConditionHolder() != null && !navView.isOperatingVisible()) {
                    navView.getRoadConditionHolder().show();
                }
                if (stateMachine.isCardVisible() && navView.getRoadConditionHolder() != null) {
                    navView.getRoadConditionHolder().hide();
                }
            } else {
                NavLogger.debug(TAG, "onResetState return, is not isInFullNav or navView is null ?: " + String.valueOf(navView));
            }

        }

        @Override
        public void onTraceIdChanged(String id) {
            traceId = id;
        }

        @Override
        public void onExploreCameraEvent(ArrayList<CameraEvent> cameraEvents) {
            if (navView != null && !isInFullNav2()) {
                navView.onExploreCameraEvent(cameraEvents);
            }
        }

        @Override
        public void onArriveEvent(String eventId, NavArrivedEventBackInfo back) {
            NavTrackUtils.trackArriveEvent(routeId, eventId);
            if (destArrivalListener != null) {
                destArrivalListener.onArriveEvent(eventId, back);
            }
        }

        @Override
        public void onEnlargeVisibilityChanged(boolean visible) {
            if (navView != null) {
                navView.setAttached(visible);
            }
            if(dayNightChangeListeners != null) {
                for(DiDiNavigationContract.NavigationContract.NavEventListener listener: dayNightChangeListeners) {
                    listener.onEnlargeVisibility(visible);
                }
            }

        }

        @Override
        public void onHideCrossingEnlargement() {
            NavLogger.debug(TAG, "onHideCrossingEnlargement");
            int type = 0;
            if (bigPicture != null) {
                type = bigPicture.getBigViewType();
                bigPicture = null;
            }

            if (crossingCallback != null) {
                crossingCallback.onClose();
            }

            if (stateMachine.isBigMode() && navView != null) {
                navView.clearCrossingBubble();
                applyBigMode(false, true, type);
            } else {
                naviEngine.setCrossingState(true, (STATE_TWO == type));
            }


            BigViewProgressData progressData = new BigViewProgressData();
            progressData.progress = 0;
            progressData.source = "onHideCrossingEnlargement";
            navView.showBigViewProgress(progressData);
        }

        @Override
        public void onTurnDirection(int direction, long[] intervals) {
            cachedNavigationData.setTurnIcon(direction);
            cachedNavigationData.setIntervals(intervals);
            if (navView == null || iconCache == null) {
                return;
            }
            int index = direction;
            if (intervals != null && intervals.length > 0) {
                index = (int) intervals[0];
            }

            String key = String.valueOf(index);
            if (index == 60 || index == 61 || index == 62) {
                key = "nav_icon_end";
            }
            Bitmap bitmap = iconCache.getNormalIcon(key);
            Bitmap bigBitmap = iconCache.getBigIcon(key);
            if (bitmap != null && bigBitmap != null) {
                if (navView != null) {
                    navView.showTurnIcon(bitmap, bigBitmap);
                }
            }
            if (!isInFullNav2()) {
                navView.setSpeedText(key);
                NavLogger.debug(TAG, "onTurnDirection light " + index + ", key:" + key);
            }
            String directionText = null;
            switch (index) {
                case 60:
                case 61:
                case 62:
                    directionText = context.getResources().getString(R.string.nav_arrive_string);
                    break;
                default:
                    if (isGotoDest) {
                        directionText = context.getResources().getString(R.string.nav_goto_string);
                        break;
                    }
                    directionText = context.getResources().getString(R.string.nav_in_string);
                    break;
            }
            NavLogger.debug(TAG, "onTurnDirection all " + index + " normalBitmap" + bitmap + " bigBitmap " + bigBitmap + ", key:" + key + ", directionText:" + directionText);
            navView.setDirectionText(directionText);
        }

        @Override
        public void onContinueTurnDirection(long index, String name) {
            String logStr = "onContinueTurnDirection, index:" + index + ", name:" + name;
            if (navView == null || naviEngine == null || iconCache == null) {
                NavLogger.warn(TAG, logStr + ", navView == null || navigation == null || turnIcon == null, return");
                return;
            }
            cachedNavigationData.setTimestamp(index);
            cachedNavigationData.setGuideText(name);
            if (index == -1L) {
                NavLogger.debug(TAG, logStr + ", do hide");
                navView.showContinueTurnIcon(null, null, null);
                setTurnIconVisible(false);
            } else {
                int turnType = (int) index;
                String key = String.valueOf(turnType);
                if (turnType == 60 || turnType == 61 || turnType == 62) {
                    key = "nav_icon_end";
                }
                logStr += ", key:" + key;
                Bitmap bitmap = iconCache.getBigIcon(key);
                logStr += ", bitmap:" + bitmap;
                String directionText = context.getResources().getString(R.string.nav_in_string);
                NavLogger.debug(TAG, logStr + ", directionText:" + directionText);
                navView.showContinueTurnIcon(bitmap, name, directionText);
                setTurnIconVisible(true);
            }
        }

        @Override
        public void onShowCrossingEnlargement(String id, Drawable drawable, int type) {
            NavLogger.debug(TAG, "onShowCrossingEnlargement");
            if (drawable == null) {
                NavLogger.debug(TAG, "onShowCrossingEnlargement, drawable is null");
                return;
            }
            int lastType = 0;
            if (bigPicture == null) {
                bigPicture = new BigViewData(drawable);
            } else {
                lastType = bigPicture.getBigViewType();
                bigPicture.setDrawable(drawable);
            }

            if (!canShowCrossing("onShowCrossingEnlargement")) {
                return;
            }

            if (crossingCallback != null) {
                if (drawable instanceof CrossingPicDrawable) {
                    CrossingPicDrawable pdrawable = (CrossingPicDrawable) drawable;
                    String frontPicUrl = pdrawable.getFrontPicUrl();
                    String backPicUrl = pdrawable.getBackPicUrl();
                    //上传大图原图链接
                    crossingCallback.uploadCrossing(frontPicUrl, backPicUrl);
                }
            }

            if (NavSwitches.isTrackEnabled()) {
                NavTrackUtils.trackCrossingShow(routeId, type);
            }

            showBigView("onShowCrossingEnlargement", bigPicture, lastType);
        }

        @Override
        public void onShowLiveView(String s, Drawable drawable) {
            NavLogger.debug(TAG, "onShowLiveView");
            if (drawable == null || TextUtils.isEmpty(s)) {
                NavLogger.debug(TAG, "onShowLiveView, drawable or url is null");
                NavTrackUtils.trackLiveView(routeId, s, 1);
                return;
            }
            int lastType = 0;
            if (bigPicture == null) {
                bigPicture = new BigViewData(drawable);
            } else {
                lastType = bigPicture.getBigViewType();
                bigPicture.setDrawable(drawable);
            }

            if (!canShowCrossing("onShowLiveView")) {
                NavTrackUtils.trackLiveView(routeId, s, 2);
                return;
            }
            if (crossingCallback != null) {
                if (drawable instanceof CrossingPicDrawable) {
                    CrossingPicDrawable pdrawable = (CrossingPicDrawable) drawable;
                    String frontPicUrl = pdrawable.getFrontPicUrl();
                    String backPicUrl = pdrawable.getBackPicUrl();
                    //上传大图原图链接
                    crossingCallback.uploadCrossing(frontPicUrl, backPicUrl);
                }
            }
            showBigView("onShowLiveView", bigPicture, lastType);
            NavTrackUtils.trackCurrentIndex(routeId, currentRouteIndex2, s);
        }

        @Override
        public void onHideLiveView() {
            NavLogger.debug(TAG, "onHideLiveView");
            onHideCrossingEnlargement();
        }

        @Override
        public void onSetDistanceToNextEvent(int distNextEvent) {
            cachedNavigationData.setSegmentIndex(distNextEvent);
            String distance;
            String unit;
            if (distNextEvent < 1000) {
                distance = String.valueOf(distNextEvent);
                unit = "米后";
            } else {
                int num = distNextEvent / 1000;
                int dec = (distNextEvent - num * 1000) / 100;
                if (dec > 0) {
                    distance = num + "." + dec;
                } else {
                    distance = String.valueOf(num);
                }
                unit = "公里后";
            }
            if (navView != null && !defaultSpeed.equalsIgnoreCase(distance)) {
                defaultSpeed = distance;
                navView.showStatusPair(distNextEvent < 10, distance, unit);
                navView.setBigmodeTopMargin(distNextEvent);
                if (distNextEvent < 1000) {
                    if (distanceLog.length() > 60) {
                        NavLogger.debug(TAG, "onSetDistanceToNextEvent distance " + distanceLog.toString());
                        distanceLog.delete(0, distanceLog.length());
                    } else {
                        distanceLog.append(distance).append(unit).append(",");
                    }
                } else {
                    if (distanceLog.length() > 0) {
                        NavLogger.debug(TAG, "onSetDistanceToNextEvent distance " + distanceLog.toString());
                        distanceLog.delete(0, distanceLog.length());
                    }
                    NavLogger.debug(TAG, "onSetDistanceToNextEvent distance " + distance + unit);
                }
            }
            if (shouldReportDistance() || stateMachine.isNavEndShowing()) {
                BigViewProgressData progressData = new BigViewProgressData();
                progressData.source = "onSetDistanceToNextEvent";
                progressData.progress = naviEngine.getRouteDistance();
                navView.showBigViewProgress(progressData);
            }
        }

        @Override
        public void onHideLanePicture(int state, int size, long eventId) {
            cachedNavigationData.setEventInfo((LaneInfo) null);
            cachedNavigationData.setSourceText((String) null);
            NavLogger.debug(TAG, "onHideLanePicture: totalLaneNum=" + state + ", emptyCount=" + size + ", linkId = " + eventId);
            if (navView != null) {
                navView.showLanePicture(false, (LaneInfo) null);
            }
            if (size > 0) {
                NavTrackUtils.trackLaneStat(routeId, eventId, state, size);
            }
            hasPanelOffset = false;
            updateLaneState("onHideLanePicture");
            if (fullAllMode && isInFullNav2()) {
                syncLaneState(1);
            }
        }

        @Override
        public void onArriveDestination(NavArrivedEventBackInfo info) {
            NavTrackUtils.trackArrive(routeId);
            NavLogger.debug(TAG, "onArriveDestination >>>>>>:");
            hideMultiRouteCard("onArriveDestination", false);
            if (!isInFullNav2()) {
                if (naviEngine != null && naviEngine.getCurRoute() == null) {
                    return;
                }
                if (navView != null) {
                    navView.setDistanceTotalLeft(0, 0, 0);
                }
            }
            if (naviEngine != null) {
                naviEngine.clearRoute();
            }
            if (arriveListener != null) {
                arriveListener.onArrive(info, isInFullNav2());
            }
            if (autoHideTimer != null) {
                autoHideTimer.cancel();
                autoHideTimer = null;
            }

        }

        @Override
        public void onTrafficResult(NavigationTrafficResult result) {
            if (navView != null) {
                trafficResult = result;
                RoadConditionHolder holder = navView.getRoadConditionHolder();
                if (holder != null) {
                    holder.updateTrafficResult(result);
                }
            }

        }

        @Override
        public void onTrafficEventListChanged(List<TrafficEvent> list) {
            trafficEvents = list;
            RoadConditionHolder holder = navView.getRoadConditionHolder();
            if (holder != null) {
                holder.updateTrafficEvents(list, "onTrafficEventListChanged");
            }
        }

        @Override
        public void onOperationStatus(boolean operation) {
            if (isInFullNav2()) {
                if (navView == null) {
                    return;
                }
                if (isDestinationReached()) {
                    NavLogger.debug(TAG, "onOperationStatus return for isInModifyScene");
                    return;
                }
                isNavigating = operation;
                if (operation) {
                    fullAllMode = (viewMode == NavigationAdapter.ViewMode.FULL_2D);

                    if (stateMachine.isBigMode()) {
                        hideBigPicture(false, "onOperationStatus-True");
                    }

                    if (stateMachine.isNavEndShowing()) {
                        hideNavEndBigPicture(false, "onOperationStatus-True");
                    }

                    if (avoidJamFlag) {
                        refreshNoParkHint();
                    }
                } else {
                    hideMultiRouteCard("onOperationStatus", false);
                }
                if (!stateMachine.isCardVisible() && !stateMachine.isBigMode()) {
                    navView.setOperatingFlags(operation, isNeedEffectOnParallelRoad());
                } else if (operation) {
                    navView.setVisibleWithMode(false, 2);
                } else {
                    navView.setVisibleWithMode(false, 1);
                }
                navView.setExpanded(!operation);
                if (autoHideTimer != null) {
                    autoHideTimer.cancel();
                    autoHideTimer = null;
                }
                if (navView.getRoadConditionHolder() != null) {
                    navView.getRoadConditionHolder().setOperating(operation);
                }
                if (!operation) {
                    if (!isViewModeLocked) {
                        viewMode = NavigationAdapter.ViewMode.FULL_3D;
                    }
                    navView.setExitEnabled(false);
                }
                navView.setOperatingVisible(operation);
                NavLogger.debug(TAG, "onOperationStatus operation:" + operation);
            } else {
                if (mapOperationCallback != null) {
                    mapOperationCallback.onMapOperation(operation);
                }
            }

        }

        @Override
        public void onSetTrafficEvent(List<Long> trafficEvents) {
            NavLogger.debug(TAG, "onSetTrafficEvent:" + trafficEvents);
        }

        @Override
        public void onSetTrafficEventV2(List<TrafficEvent> trafficEvents) {
            NavLogger.debug(TAG, "onSetTrafficEventV2:" + (trafficEvents == null ? "null" : trafficEvents.size()));
            if (handler != null) {
                handler.onSetTrafficEvent(trafficEvents, routeId, getRouteStatus(), isInFullNav2(), defaultViewMode == DEFAULT_MODE ? 1 : 2);
            }
        }

        @Override
        public void onSetDistanceTotalLeft(int distance) {
            cachedNavigationData.setRoadIndex(distance);
            if (naviEngine == null || naviEngine.getCurRoute() == null) {
                return;
            }
            int finalDist;
            if (useSdkDefaultEda && nextPointIndex == -1) {
                finalDist = distance;
            } else {
                finalDist = naviEngine.getRemainDistance(nextPointIndex);
            }

            NavLogger.debug(TAG, "isUseSdkDefaultEda: " + useSdkDefaultEda + ", nextPointIndex: " + nextPointIndex + ", distance: " + distance + ", nextPointIndex" + nextPointIndex + ", getRemainDistance: " + naviEngine.getRemainDistance(nextPointIndex));
            currentRouteIndex2 = finalDist;

            String distanceString = DisplayUtils2.formatDistance(finalDist);
            int time = naviEngine.getRemainTime(nextPointIndex);
            int code = DisplayUtils2.toDisplayTime(time);
            if (navView != null && (defaultCode != code || !defaultDistance.equalsIgnoreCase(distanceString))) {
                defaultCode = code;
                defaultDistance = distanceString;
                navView.setDistanceTotalLeft(code, finalDist, time);
                NavLogger.debug(TAG, "onSetDistanceTotalLeft time $finalTime dist " + distanceString + "  finalTime:" + code + ", finalTimeSecond:" + time + ", finalDist:" + finalDist + ", nextPointIndex:" + nextPointIndex);
            }
            if (etaEdaCallback != null) {
                etaEdaCallback.onEtaChanged(finalDist, time);
            }
        }


        @Override
        public void onSetTurnType(int direction) {
            if (naviEngine != null && useRemainDistance) {
                direction = naviEngine.getTurnType(nextPointIndex);
            }
            cachedNavigationData.setLaneCount(direction);
            if (navView != null) {
                navView.setSpeed(direction);
            }
        }

        @Override
        public void onSetNextRoadName(String roadName) {
            cachedNavigationData.setRouteName(roadName);
            if (!TextUtils.isEmpty(roadName) && navView != null) {
                navView.showText(roadName);
            }
            NavLogger.debug(TAG, "onSetNextRoadName " + roadName);
        }

        @Override
        public void onGotoShow(String text) {
            cachedNavigationData.setParallelFlag(true);
            cachedNavigationData.setVoiceText(text);

            isGotoShown = true;
            isGotoDest = (text != null);
            if (navView != null) {
                navView.showGotoStatus(isGotoDest, DisplayUtils2.getStatusLabel(fastNavi, true), true);
                if (context != null && context.getResources() != null) {
                    navView.setDirectionText(context.getResources().getString(R.string.nav_goto_string));
                }
            }

        }

        @Override
        public void onGotoHide(String text) {
            cachedNavigationData.setParallelFlag(false);
            cachedNavigationData.setVoiceText(text);

            isGotoShown = false;
            isGotoDest = (text != null);
            if (navView != null) {
                navView.showGotoStatus(isGotoDest, DisplayUtils2.getStatusLabel(fastNavi, false), false);
                if (context != null && context.getResources() != null) {
                    navView.setDirectionText(context.getResources().getString(R.string.nav_goto_string));
                }
            }
        }

        @Override
        public void onParallelRoad(ParallelRoadInfo info) {
            cachedNavigationData.setParallelRoad(info);
            if (navView == null || naviEngine == null || !isInFullNav2() || info == null) {
                return;
            }
            boolean show = info.isShow();
            boolean isNeedEffect = isNeedEffectOnParallelRoad();
            NavLogger.debug(TAG, "onParallelRoad, " + info.toString() + ",isNeedEffect:" + isNeedEffect + ", isCarpool:" + isCarpool);
            switch (info.getRoadType()) {
                case 3:
                    if (show) {
                        lastLeftPadding = 1;
                    } else {
                        lastLeftPadding = 0;
                    }
                    navView.setParallelRoadState(show, 1, isNeedEffect);
                    break;
                case 4:
                    if (show) {
                        lastLeftPadding = 2;
                    } else {
                        lastLeftPadding = 0;
                    }
                    navView.setParallelRoadState(show, 2, isNeedEffect);
                    break;
                case 2:
                    if (show) {
                        bridgeParallelRoad = 2;
                    } else {
                        bridgeParallelRoad = 0;
                    }
                    NavTrackUtils.trackParallel(context, show, routeId, getTraceId(), false, isCarpool, orderStage == 1 ? 1 : 2, NavConfig.getInstance().isNewCardStyle());
                    NavTrackUtils.trackParallelBubble(context, show && isNeedEffect, routeId, getTraceId(), false);
                    navView.setParallelRoadVisible(show, 2, isNeedEffect);
                    break;
                case 1:
                    if (show) {
                        bridgeParallelRoad = 1;
                    } else {
                        bridgeParallelRoad = 0;
                    }
                    NavTrackUtils.trackParallel(context, show, routeId, getTraceId(), true, isCarpool, orderStage == 1 ? 1 : 2, NavConfig.getInstance().isNewCardStyle());
                    NavTrackUtils.trackParallelBubble(context, show && isNeedEffect, routeId, getTraceId(), true);
                    navView.setParallelRoadVisible(show, 1, isNeedEffect);
                    break;
            }
            if (gpsListener != null) {
                gpsListener.onParallelRoadShown(show, info.getRoadType());
            }

        }

        @Override
        public void onParallelRoadYaw(ParallelRoadInfo info) {
            NavLogger.debug(TAG, "onParallelRoadYaw:" + info + ", isCarpool:" + isCarpool);
            if (info == null || !isInFullNav2() || isCarpool) {
                return;
            }
            switch (info.getRoadType()) {
                case 3:
                case 6:
                    handleRoadYaw(info.getConfidence(), true, info.getMainSideYawType());
                    break;
                case 4:
                case 7:
                    handleRoadYaw(info.getConfidence(), false, info.getMainSideYawType());
                    break;
            }
        }

        @Override
        public void onDriverYawReason(DriverYawReason yawReason) {
            showYawReasonView(yawReason);
        }

        @Override
        public void onShowTipText(String tipText) {
            if (navView != null) {
                navView.showStatusFlag(true, tipText, isButtonEffectNeeded());
            }
            NavTrackUtils.trackTipText(routeId, tipText, context);
        }

        @Override
        public void onLaneLinePicture(int type, LaneInfo info) {
            NavLogger.debug(TAG, "onLaneLinePicture state:" + type + ", laneInfo：" + info);
            if (info == null) {
                return;
            }
            switch (type) {
                case 1:
                    //隐藏车道线
                    cachedNavigationData.setLaneState(type);
                    cachedNavigationData.setEventInfo((LaneInfo) null);
                    if (navView != null) {
                        navView.showLaneLinePicture(type, info, routeId);
                    }
                    hasPanelOffset = false;
                    updateLaneState("onLaneLinePicture STATE_LANE_LINE_HIDE");
                    if (fullAllMode && isInFullNav2()) {
                        syncLaneState(1);
                    }
                    break;
                case 0:
                    //显示车道线
                    cachedNavigationData.setLaneState(type);
                    cachedNavigationData.setEventInfo(info);
                    if (navView == null) {
                        return;
                    }
                    navView.showLaneLinePicture(type, info, routeId);
                    hasPanelOffset = true;
                    updateLaneState("onLaneLinePicture STATE_LANE_LINE_SHOW");
                    if (fullAllMode && isInFullNav2()) {
                        syncLaneState(1);
                    }
                    break;
                case 2:
                    cachedNavigationData.setLaneState(type);
                    cachedNavigationData.setEventInfo(info);
                    hasPanelOffset = true;
                    if (navView != null) {
                        navView.showLaneLinePicture(type, info, routeId);
                    }
                    break;
            }

        }

        @Override
        public void onShowLanePicture(String text, LaneInfo info) {
            cachedNavigationData.setSourceText(text);
            cachedNavigationData.setEventInfo(info);
            if (navView == null) {
                return;
            }
            if (info != null) {

                StringBuilder builder = new StringBuilder();
                builder.append("LaneInfo:").append("startIndex=").append(info.startIndex).
                        append(",mapPoint=").append(info.mapPoint).append(",flag=")
                        .append(info.flag).append(",lane=").append(info.lane).append(",laneBitmap=")
                        .append(info.laneBitmap != null).append(",laneCount=").append(info.laneCount)
                        .append(",emptyCount=").append(info.emptyCount);
                NavLogger.debug(TAG, "onShowLanePicture " + builder);
                navView.showLanePicture(true, info);
                hasPanelOffset = true;
                updateLaneState("onLaneLinePicture onShowLanePicture");
                if (fullAllMode && isInFullNav2()) {
                    syncLaneState(1);
                }
            } else {
                NavLogger.debug(TAG, "onShowLanePicture laneInfo:null");
            }

        }

        @Override
        public void onToast(int level, String tips) {
            if (level == 1 && context != null) {
                ToastUtils.showToast(context, tips);
            }
            if (level == -1 && context != null) {
                ToastUtils.showToast(context, tips);
            }
        }

        @Override
        public void onZoomChanged(int zoomLevel, double distance, float rotate) {
            if (navView == null) {
                return;
            }
            lastZoom = rotate;
            navView.animateScale(zoomLevel, (int) distance, rotate);
        }

        @Override
        public void onSpeedInfo(NavSpeedInfo speedInfo) {
            cachedNavigationData.setSpeedInfo(speedInfo);
            if (navView == null) {
                return;
            }
            if (speedInfo != null) {
                if (!isSameSpeedInfo(lastNavSpeedInfo, speedInfo)) {
                    lastNavSpeedInfo = speedInfo;
                    navView.showSpeedInfo(true, speedInfo);
                    if (lastNavSpeedInfo != null) {
                        NavConfig.getInstance().setLastGpsSpeed(lastNavSpeedInfo.getGpsSpeed());
                    }
                }

                if (speedLog.length() > 60) {
                    NavLogger.debug(TAG, "onShowSpeedIcon speed:" + speedLog.toString());
                    speedLog.delete(0, speedLog.length());
                } else {
                    speedLog.append(speedInfo.getGpsSpeed()).append(",");
                }
            }

        }

        @Override
        public boolean isMJOReady() {
            if (assistState.isWindowAllowed() && stateMachine.isMjoAllowed() && !isNavigating && !fullAllMode) {
                NavLogger.debug(TAG, "isMJOReady, return true");
                return true;
            }
            NavLogger.debug(TAG, "isMJOReady, return false, window allow:" + assistState.isWindowAllowed() + ", state allow:" + stateMachine.isMjoAllowed() + ", isOperation:" + isNavigating + ", isFullAllMode:" + fullAllMode);
            return false;
        }

        @Override
        public void onShowMJO() {
            NavLogger.debug(TAG, "onShowMJO,in-" + viewMode + ", isBigMode:" + stateMachine.isBigMode());
            if (stateMachine.isBigMode()) {
                return;
            }
            setMjoVisible(true);
        }

        @Override
        public void onHideMJO() {
            NavLogger.debug(TAG, "onHideMJO,in-" + viewMode + ", isBigMode:" + stateMachine.isBigMode());
            if (stateMachine.isBigMode()) {
                return;
            }
            setMjoVisible(false);
        }

        @Override
        public void onDestArrival() {
            if (destArrivalListener != null) {
                destArrivalListener.onDestArrival();
            }
        }

        @Override
        public void onDestCancelled() {
            if (destArrivalListener != null) {
                destArrivalListener.onDestCancel();
            }
        }

        @Override
        public void onShowNoParkHint(String title, String subTitle) {
            NavLogger.debug(TAG, "onShowNoParkHint title:" + title + " subTitle:" + subTitle);
            avoidJamFlag = true;
            noParkHint = title;
            if (navView != null) {
                navView.showTextPair(title, subTitle);
            }
            if (isInFullNav2()) {
                NavTrackUtils.trackNoParkShow(routeId, getTraceId(), noParkHint, orderStage);
            }
        }

        @Override
        public void onHideNoParkHint() {
            NavLogger.debug(TAG, "onHideNoParkHint");
            if (avoidJamFlag) {
                avoidJamFlag = false;
                if (navView != null) {
                    navView.clearNoParkHint();
                }
                if (isInFullNav2()) {
                    NavTrackUtils.trackNoParkHide(routeId, getTraceId(), orderStage, noParkHint, "turn");
                    noParkHint = "";
                }
            }
        }


        @Override
        public void onAccidentBubbleShow(TrafficEvent event) {
            NavLogger.debug(TAG, "onAccidentBubbleShow:" + event);
            if (event != null) {
                int accidentType = 0;
                if (TextUtils.isEmpty(event.getTitle())) {
                    if (TextUtils.isEmpty(event.getSubtitle())) {
                        accidentType = 0;
                    } else {
                        accidentType = 1;
                    }
                } else {
                    accidentType = 2;
                }
                if (event.getType() == 0) {
                    int bubbleType = 2;
                    if (defaultViewMode == 0) {
                        bubbleType = 1;
                    }
                    NavTrackUtils.trackAccident(bubbleType, isInFullNav2() ? 3 : 4, event.getEventId(), event.getLinkId(), getRouteStatus(), accidentType);
                } else if (event.getType() == 1) {
                    int bubbleType = 2;
                    if (defaultViewMode == 0) {
                        bubbleType = 1;
                    }
                    NavTrackUtils.trackAccidentWithExtra(bubbleType, isInFullNav2() ? 3 : 4, event.getEventId(), event.getLinkId(), getRouteStatus(), event.getExtra(), accidentType);
                }
            }

        }


        @Override
        public void onShowHighwayFacilities(ArrayList<NavHighwayFacility> list) {
            if (navView != null) {
                navView.showHighwayFacilities(list);
                cachedNavigationData.setFacilities(list);
            }

        }

        @Override
        public void onSetHighwayFacilities(ArrayList<NavHighwayFacility> list) {
            if (navView != null) {
                navView.setHighwayFacilities(list);
                cachedNavigationData.setFacilities(list);
            }
        }

        @Override
        public void onClearHighway() {
            if (navView != null) {
                navView.clearHighwayFacilities();
                cachedNavigationData.setFacilities((ArrayList<NavHighwayFacility>) null);
            }

        }

        @Override
        public void onRouteChangeNaviInner(NaviRoute route) {
            if (navListener2 != null) {
                navListener2.onRouteChanged(route);
            }
            setRouteFromNavi(route, "onRouteChangeNaviInner");
            if (navView != null) {
                navView.resetRouteCard();
            }
        }

        @Override
        public void onBigModeEvent(TrafficEvent trafficEvent, boolean show) {
            if (bigModeListener != null) {
                bigModeListener.onBigModeEvent(trafficEvent, show);
            }
        }

        @Override
        public void onRouteChangeAlert(String title) {
            super.onRouteChangeAlert(title);
            if (routeChangeListener != null) {
                routeChangeListener.onRouteChange(title);
            }
        }

        @Override
        public void onNewEnlargeMapShow(boolean horizontal) {
            NavLogger.debug(TAG, "onNotifyNewEnlargeMapShow");
            int lastType = 2;
            if (bigPicture == null) {
                if (horizontal) {
                    bigPicture = new BigViewData(2);
                } else {
                    bigPicture = new BigViewData(1);
                }
            } else {
                lastType = bigPicture.getBigViewType();
                if (horizontal) {
                    bigPicture.setBigViewType(2);
                } else {
                    bigPicture.setBigViewType(1);
                }
            }

            if (!canShowCrossing("onNotifyNewEnlargeMapShow")) {
                return;
            }

            showBigView("onNotifyNewEnlargeMapShow", bigPicture, lastType);
        }

        @Override
        public void onNewEnlargeMapHide(boolean horizontal) {
            NavLogger.debug(TAG, "onNotifyNewEnlargeMapHide");
            int type = 0;
            if (bigPicture != null) {
                type = bigPicture.getBigViewType();
                bigPicture = null;
            }

            if (stateMachine.isBigMode() && navView != null) {
                navView.clearCrossingBubble();
                applyBigMode(false, true, type);
                BigViewProgressData progressData = new BigViewProgressData();
                progressData.progress = 0;
                progressData.source = "onNotifyNewEnlargeMapHide";
                navView.showBigViewProgress(progressData);
            } else {
                naviEngine.setCrossingState(true, (STATE_TWO == type));

            }
        }

        @Override
        public void onNotifyTrafficDialogEvent(ClickBlockBubbleParam param) {
            if (bigModeListener != null) {
                bigModeListener.onNotifyTrafficDialogEvent(param);
            }
        }

        @Override
        public int getDialogState() {
            if (assistState.isPasswayDialogShowing()) {
                NavLogger.warn(TAG, "OnDynamicRouteFound isPasswayDialogShow is true, return");
                if (NavSwitches.isDebugEnabled() && context != null) {
                    ToastUtils.showToast(context, "Conflict state 0");
                }
                NavLogger.debug(TAG, "getDialogState, 0");
                return 0;
            } else if (assistState.isSettingWindowShowing()) {
                NavLogger.debug(TAG, "OnDynamicRouteFound butback cause isSettingOrOneKeyReportWindowShowing");
                if (NavSwitches.isDebugEnabled() && context != null) {
                    ToastUtils.showToast(context, "Conflict state 3");
                }
                NavLogger.debug(TAG, "getDialogState, 3");
                return 3;
            } else if (fullAllMode) {
                if (NavSwitches.isDebugEnabled() && context != null) {
                    ToastUtils.showToast(context, "Conflict state 4");
                }
                NavLogger.debug(TAG, "getDialogState, 4");
                return 4;
            } else {
                if (!stateMachine.isDialogBlocking()) {
                    if (stateMachine.isBigMode()) {
                        if (NavSwitches.isDebugEnabled() && context != null) {
                            ToastUtils.showToast(context, "Conflict state 2");
                        }
                        NavLogger.debug(TAG, "getDialogState, 2");
                        return 2;
                    } else if (stateMachine.isSettingShowing()) {
                        if (NavSwitches.isDebugEnabled() && context != null) {
                            ToastUtils.showToast(context, "Conflict state 1");
                        }
                        NavLogger.debug(TAG, "getDialogState, 1");
                        return 1;
                    } else {
                        if (NavSwitches.isDebugEnabled() && context != null) {
                            ToastUtils.showToast(context, "Conflict state 0");
                        }
                        NavLogger.debug(TAG, "getDialogState, 0");
                        return 0;
                    }
                } else {
                    if (NavSwitches.isDebugEnabled() && context != null) {
                        ToastUtils.showToast(context, "No Conflict state 10000");
                    }
                    NavLogger.debug(TAG, "getDialogState, 10000");
                    return 10000;
                }
            }
        }

        @Override
        public void onNotifyStreetViewOfDestShow(StreetViewOfDest data) {
            if (data != null && data.isActive() && data.getImg() != null) {
                NavLogger.debug(TAG, "onNotifyStreetViewOfDestShow : " + data);
                if (navEndBigPicture == null) {
                    navEndBigPicture = new NavEndData(data.getImg());
                } else {
                    navEndBigPicture.setDrawable(data.getImg());
                }

                if (!canShowNavEnd("showNavEnd")) {
                    NavLogger.warn(TAG, "onNotifyStreetViewOfDestShow, not allow");
                    return;
                }
                showNavEnd(data.getImg(), "onNotifyStreetViewOfDestShow");
                NavTrackUtils.trackStreetViewShow(getRouteStatus(),
                        isCountDownActive() ? 1 : 0, naviPoi != null ? naviPoi.uid : "");
            } else {
                NavLogger.warn(TAG, "onNotifyStreetViewOfDestShow : " + data + ", date fail");
            }

        }

        @Override
        public void onNotifyStreetViewOfDestHide() {
            NavLogger.debug(TAG, "onNotifyStreetViewOfDestHide");
            navEndBigPicture = null;
            hideNavEndBigPicture(true, "onNotifyStreetViewOfDestHide");
        }

        @Override
        public void onStatusTextChange(String text) {
            navView.setStatusText(text);
        }

        @Override
        public void onExitSelectRouteScene(int reason) {

            NavLogger.debug(TAG, "onExitSelectRouteScene: reason = " + reason);
            if (navView != null && assistState.isSelectingRoute()) {
                assistState.setSelectState(1);
                cachedNavigationData.setRouteDetail((NavRouteInfo.RouteDetail) null);
                cachedNavigationData.setRouteText((NavRouteInfo.RouteText) null);
                if (isInFullNav2()) {
                    NavLogger.debug(TAG, "onRouteChoosed, isInFullNav currentBottom:" + currentBottom + ", defaultBottom:" + defaultBottom);
                    if (isCountDownActive()) {
                        navView.restoreBottomPadding();
                    }
                    currentBottom = defaultBottom;
                    navView.dismissRouteSelect();
                    navView.clearRouteCard();

                    syncLaneState(2);
                } else {
                    NavLogger.debug(TAG, "onRouteChoosed, in lightnavi");
                    navView.dismissRouteSelect();
                }
            }
        }

        @Override
        public void onPassCrossing() {
            NavLogger.debug(TAG, "onPassCrossing");
            if (messageCallback != null) {
                messageCallback.onPassed();
            }
        }


        @Override
        public void onLaneCountChanged(long timestamp, int firstLane, int laneCount) {

        }

        @Override
        public void onDestinationMoved(LatLng points) {

        }

        @Override
        public void onOverlayUpdate(NavOverlay overlay) {

        }

        @Override
        public void onLiveViewHide(String id, Drawable drawable) {

        }

        @Override
        public void onLiveViewUpdate(String id, RouteGuide guide, RouteZoomInfo zoom) {

        }

        @Override
        public void onCameraEventsUpdate(String id, ArrayList<CameraEvent> events) {

        }

        @Override
        public void onRoutePointsUpdate(ArrayList<Integer> points, ArrayList<LatLng> latList) {

        }

        @Override
        public void onCardShowing(boolean operation) {

        }

        @Override
        public void onExtraHide() {

        }

        @Override
        public void onBlockEvent() {

        }

        @Override
        public void onCountChanged(int count) {

        }

        @Override
        public void onDialogToggle(boolean operation) {

        }

        @Override
        public void onRouteRefreshed() {

        }

        @Override
        public void onNaviStarted() {

        }

        @Override
        public void onNaviStopped() {

        }

        @Override
        public void onRouteSearching() {

        }

        @Override
        public void onPanelVisibleChanged(boolean visible) {

        }

        @Override
        public void onRouteSearchFinished() {

        }

        @Override
        public void onGpsWeak() {

        }

        @Override
        public void onGpsRecovered() {

        }

        @Override
        public void onTunnelEntered() {

        }

        @Override
        public void onTunnelExited() {

        }

        @Override
        public void onCameraCleared() {

        }

        @Override
        public void onDynamicRoute(boolean operation) {

        }

        @Override
        public void onExtraTextChanged(String text) {

        }

        @Override
        public void onFlagToggle(boolean operation) {

        }

        @Override
        public void onHideEnlarge(boolean forGuide) {

        }
    };

}
