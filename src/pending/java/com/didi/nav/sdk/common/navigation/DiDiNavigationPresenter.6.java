package com.didi.nav.sdk.common.navigation;

import android.view.View;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.BaseNavigationView;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.model.MultiRouteEtaEdaInfo;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.NavigationUtils;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardState;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardStateMachine;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.TtsTextInfo;

import java.util.ArrayList;
import java.util.List;

public class DiDiNavigationPresenter extends BaseNavigationView implements
        DiDiNavigationContract.NavigationContract {

    private static final String TAG = "DiDiNavigationV2";

    protected NavigationAdapter navigationAdapter;

    private int orderStage;

    private int nextPointIndex = -1;

    private boolean isTrafficBarShown = false;

    private MultiRouteCardStateMachine stateMachine;

    private MultiRouteCardState assistState;

    private int defaultViewMode = 3;

    private NaviPoi naviPoi;

    private long selectedMapLine;

    private View.OnClickListener navQuickSettingClickListener;

    private ArrayList<DiDiNavigationContract.NavigationContract.NavView> dayNightChangeListeners;

    private boolean enabled = true;

    private DiDiNavigationContract.NavigationContract.OnMapOperationCallback mapOperationCallback;

    private View.OnClickListener navReportClickListener;

    private String routeId = "";
    private int index;

    private boolean isDolphin = false;

    private boolean navVoiceOpen;

    private boolean parallelOffRouteEnabled = false;

    private boolean navigating;

    private NavigationUtils navigationUtils;

    private NaviMissionListener missionListener;

    private long orderTravelStartTime;

    private DynamicRouteListener dynamicRouteListener;

    private DiDiNavigationContract.NavigationPresenter navView;

    private DiDiNavigationContract.NavigationContract.ArrivalListener navPassPointListener;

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


    @Override
    public void setParallelOffRouteEnable(boolean canOffRouteExisted) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setParallelOffRouteEnable (" + canOffRouteExisted + ")");
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.setParallelOffRouteEnable(canOffRouteExisted);
    }

    @Override
    public void setNextPointIndex(int nextPointIndex) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setNextPointIndex (" + nextPointIndex + ")");
        this.nextPointIndex = nextPointIndex;
    }

    @Override
    public void isUseSdkDefaultEda(boolean result) {
        NavLog.log(TAG,
                "DiDiNavigationV2: isUseSdkDefaultEda (" + result + ")");
        this.enabled = result;
    }

    @Override
    public void updatePassengerTraceId(String traceId) {
        NavLog.log(TAG,
                "DiDiNavigationV2: updatePassengerTraceId (" + traceId + ")");
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.updatePassengerTraceId(traceId);
    }

    @Override
    public void addDayNightChangeListener(DiDiNavigationContract.NavigationContract.NavView dayNightChangeListener) {
        NavLog.log(TAG,
                "DiDiNavigationV2: addDayNightChangeListener (" + dayNightChangeListener + ")");
        if (dayNightChangeListeners == null) {
            dayNightChangeListeners = new ArrayList<>();
        }
        dayNightChangeListeners.add(dayNightChangeListener);
    }

    @Override
    public void setOrderPoints(List<DriverRouteParamReq.RouteParam> routeParams) {
        if (navigationAdapter == null) {
            return;
        }
        String logInfo = "setOrderPoints, ";
        if (routeParams != null && routeParams.size() > 0) {
            for (DriverRouteParamReq.RouteParam p : routeParams) {
                logInfo = logInfo + "(" +
                        p.orderId + ", " +
                        p.pointType + ", " +
                        p.latLng +
                        ")";
            }
        } else {
            logInfo = "setOrderPoints, " + "null";
        }

        NavLog.log(TAG, logInfo);
        navigationAdapter.setOrderPoints(routeParams);
    }

    @Override
    public void setNavMissionListener(NaviMissionListener missionListener) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setNavMissionListener (" + missionListener + ")");
        this.missionListener = missionListener;
    }

    @Override
    public void setRouteSwitchTime(long routeSwitchTime) {
        NavLog.log(TAG,
                "DiDiNavigationV2: naviMissionDialogShow (" + routeSwitchTime + ")");
        if (!stateMachine.allowShowMissionWindow()) {
            NavLog.log(TAG,
                    "naviMissionDialogShow, but not allowShowMissionWindow");
            return;
        }
        if (navigationAdapter != null) {
            navigationAdapter.naviMissionDialogShow(routeSwitchTime);
            onDialogEvent("naviMissionDialogShow");
        }
    }

    @Override
    public void dismissNaviMissionDialog() {
        NavLog.log(TAG,
                "DiDiNavigationV2: naviMissionDialogDisMiss ()");
        if (navigationAdapter != null) {
            navigationAdapter.naviMissionDialogDismiss();
        }
    }


    @Override
    public void setNavPassPointListener(DiDiNavigationContract.NavigationContract.ArrivalListener listener) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setNavPassPointListener (" + listener + ")");
        this.navPassPointListener = listener;
    }

    @Override
    public void setSpecialLightMode(boolean show) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setSpecialLightMode (" + show + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setSpecialLightMode(show);
        }
    }

    @Override
    public void selectMapLine(long lineId) {
        NavLog.log(TAG,
                "DiDiNavigationV2: selectMapLine (" + lineId + ")");
        if (navigationAdapter != null) {
            navigationAdapter.selectMapLine(lineId);
        }
    }

    @Override
    public void setDynamicRouteListener(DynamicRouteListener listener) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setDynamicRouteListener (" + listener + ")");
        this.dynamicRouteListener = listener;
    }

    @Override
    public void setLatLng(LatLng latlng) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setDestinationPosition (" + latlng + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setDestinationPosition(latlng);
        }
    }

    @Override
    public void setEndNaviPoi(NaviPoi poi) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setEndNaviPoi (" + poi + ")");
        this.naviPoi = poi;
        if (navigationAdapter != null) {
            navigationAdapter.setEndNaviPoi(poi);
        }
    }

    @Override
    public MultiRouteEtaEdaInfo getMultiRouteEtaEdaInfo(String key) {
        NavLog.log(TAG,
                "DiDiNavigationV2: getMultiRouteEtaEdaInfo (" + key + ")");
        if (navigationAdapter != null) {
            return navigationAdapter.getMultiRouteEtaEdaInfo(key);
        }
        return null;
    }

    @Override
    public void setOnOrderTravel(boolean isOnOrderTravel) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setOnOrderTravel (" + isOnOrderTravel + ")");
        if (navigationAdapter != null)
            navigationAdapter.setOnOrderTravel(isOnOrderTravel);
    }

    @Override
    public List<Long> getOptionalNavRouteIds() {
        NavLog.log(TAG,
                "DiDiNavigationV2: getOptionalNavRouteIds ()");
        if (navigationAdapter != null) {
            return navigationAdapter.getOptionalNavRouteIds();
        }
        return null;
    }

    @Override
    public void setMapOperationCallback(DiDiNavigationContract.NavigationContract.OnMapOperationCallback callback) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setMapOperationCallback (" + callback + ")");
        this.mapOperationCallback = callback;
    }

    @Override
    public void setNavReportClickCallback(View.OnClickListener listener) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setNavReportClickCallback (" + listener + ")");
        this.navReportClickListener = listener;
    }

    @Override
    public void setMapSettingWindowCallBack(DiDiNavigationContract.NavigationContract.MapSettingWindowCallBack callBack) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setMapSettingWindowCallBack (" + callBack + ")");
        assistState.setMapSettingWindowCallBack(callBack);
    }

    @Override
    public void setMapReportWindowCallBack(DiDiNavigationContract.NavigationContract.StateQuery stateQuery) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setMapReportWindowCallBack (" + stateQuery + ")");
        assistState.setMapReportWindowCallBack(stateQuery);
    }

    @Override
    public void setQuickSettingListener(View.OnClickListener listener) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setNavQuickSettingClickCallback (" + listener + ")");
        navQuickSettingClickListener = listener;
    }

    @Override
    public void setNavVoiceOpen(boolean navVoiceOpen) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setNavVoiceOpen (" + navVoiceOpen + ")");
        this.navVoiceOpen = navVoiceOpen;
        if (navView != null) {
            navView.setNavVoiceOpen(navVoiceOpen);
        }
    }

    @Override
    public void setOrderId(String orderId) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setOrderId (" + orderId + ")");
        this.routeId = orderId;
    }

    @Override
    public String getOrderId() {
        NavLog.log(TAG,
                "DiDiNavigationV2: getOrderId ()");
        return this.routeId;
    }

    @Override
    public void setOmegaOrderStage(int orderStage) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setOmegaOrderStage (" + orderStage + ")");
        this.index = orderStage;
    }

    @Override
    public void setNavStatus(int naviType) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setNaviType (" + naviType + ")");
        this.defaultViewMode = naviType;
    }

    @Override
    public void setIsDolphin(boolean isDolphin) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setIsDolphin (" + isDolphin + ")");
        this.isDolphin = isDolphin;
    }

    private boolean getRouteModel() {
        return this.isDolphin;
    }

    @Override
    public int getNaviType() {
        NavLog.log(TAG,
                "DiDiNavigationV2: getNaviType ()");
        return defaultViewMode;
    }

    @Override
    public void setOrderStage(int pointType) {
        NavLog.log(TAG,
                "DiDiNavigationV2: setOrderStage (" + pointType + ")");
        orderStage = pointType;
    }

    @Override
    public void updateSendOffStatus(boolean trafficBarShown) {
        NavLog.log(TAG,
                "DiDiNavigationV2: updateSendOffStatus (" + trafficBarShown + ")");
        this.isTrafficBarShown = trafficBarShown;
    }
}
