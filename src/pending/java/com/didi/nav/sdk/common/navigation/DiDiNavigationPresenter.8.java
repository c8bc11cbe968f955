package com.didi.nav.sdk.common.navigation;

import android.os.Handler;
import com.didi.nav.sdk.common.BaseNavigationView;
import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.dialogwindow.DialogWindowController;
import com.didi.nav.sdk.common.dialogwindow.NavViewStateHolder;
import com.didi.nav.sdk.common.model.BigViewData;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.utils.ClickTrackUtil;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.DynamicRouteUtil;
import com.didi.nav.sdk.common.utils.LogUtil;
import com.didi.nav.sdk.common.utils.StatUtil;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.TtsTextInfo;

public class DiDiNavigationPresenter extends BaseNavigationView
        implements DiDiNavigationContract.DiDiNavigationNavigation {

    public static final int FULL_SCREEN_MODE = 2;
    public static final int DEFAULT_MODE = 0;

    private NavRouteInfo navRouteInfo;
    private boolean fastNaviEnabled;
    private DiDiNavigationContract.DiDiNavigationNavigation.Callback navigationCallback;
    private int currentRouteStage;
    private long startTimeMillis;
    private DynamicRouteListener.RouteSimpleInfo altRouteInfo;
    private DynamicRouteListener.TextParam textParam;
    private DynamicRouteListener.RouteSimpleInfo routeInfo;
    private boolean isCarpool;
    private Handler handler = new Handler();
    private BigViewData cachedNavigationData = new BigViewData();
    private String orderId = "";
    private String passengerTraceId = "";
    private boolean inFullNav = false;
    private int routeIndex = -1;
    private String routeId = "";
    private int fullScreenTimeAtOnce = -1;
    private boolean mapVisible = true;
    protected NavigationAdapter mNavigationAdapter;
    private final int sceneType;
    private DialogWindowController dialogWindowController;
    private NavViewStateHolder assistState;

    // Pairs a TTS text with the time saved by a route switch or jam avoidance.
    private class RouteSwitchOrAvoidJamTts {
        TtsTextInfo ttsTextInfo;
        long savedTime;

        public RouteSwitchOrAvoidJamTts(TtsTextInfo ttsTextInfo,
                long savedTime) {
            this.ttsTextInfo = ttsTextInfo;
            this.savedTime = savedTime;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{ttsTextInfo=" + ttsTextInfo + ", savedTime="
                    + savedTime + "}";
        }
    }

    @Override
    public void chooseDynamicRoute(String passengerTraceId) {
        LogUtil.d("DiDiNavigationV2", "DiDiNavigationV2: chooseDynamicRoute (" + passengerTraceId + ")");
        NavigationAdapter adapter = this.mNavigationAdapter;
        if (adapter == null) {
            return;
        }
        adapter.setDynamicRouteVisible(true);
        StatUtil.trackEvent("6_2");

        String scene = isInFullNav2() ? "navi" : "light";
        String stage = getStageTag();
        String orderId = this.orderId;
        long nowTime = System.currentTimeMillis();
        long durationS = (nowTime - startTimeMillis) / 1000L;
        String routeType = fastNaviEnabled?"fast":"normal";
        String routeId = this.routeId;
        boolean mapVisible = this.mapVisible;
        String avoidEventId = textParam == null ? "" : textParam.avoidEventId;
        int avoidEventCode = getAvoidEventCode(textParam == null ? "" : textParam.avoidEventId);
        String trackParam = DynamicRouteUtil.toTrackParam(textParam);

        int routeIndex = this.routeIndex;

        ClickTrackUtil.trackDynamicRoute(scene, passengerTraceId, stage, orderId, durationS, routeType, routeId, mapVisible, avoidEventId, avoidEventCode, trackParam,routeIndex);
        if(isCarpool) {
            ClickTrackUtil.trackRouteSwitch(this.routeId,1,this.routeInfo,altRouteInfo);
            this.routeInfo = null;
            altRouteInfo = null;
        }

        // 进入全览
        if (isInFullNav2()) {
            fullScreen(2);
        }
    }

    @Override
    public void cancelDynamicRoute(String passengerTraceId) {
        LogUtil.d("DiDiNavigationV2", "DiDiNavigationV2: cancelDynamicRoute (" + passengerTraceId + ")");
        NavigationAdapter adapter = this.mNavigationAdapter;
        if (adapter == null) {
            return;
        }
        adapter.setDynamicRouteVisible(false);
        StatUtil.trackEvent("6_3");

        String scene = isInFullNav2() ? "navi" : "light";
        String stage = getStageTag();
        String orderId = this.orderId;
        long nowTime = System.currentTimeMillis();
        long durationS = (nowTime - startTimeMillis) / 1000L;
        String routeType = fastNaviEnabled?"fast":"normal";
        String routeId = this.routeId;
        boolean mapVisible = this.mapVisible;
        String avoidEventId = textParam == null ? "" : textParam.avoidEventId;
        int avoidEventCode = getAvoidEventCode(textParam == null ? "" : textParam.avoidEventId);
        String trackParam = DynamicRouteUtil.toTrackParam(textParam);
        int routeIndex = this.routeIndex;

        ClickTrackUtil.trackDynamicRoute(scene, passengerTraceId, stage, orderId, durationS, routeType, routeId, mapVisible, avoidEventId, avoidEventCode, trackParam,routeIndex);

        if(isCarpool) {
            ClickTrackUtil.trackRouteSwitch(this.routeId,0,this.routeInfo,altRouteInfo);
            this.routeInfo = null;
            altRouteInfo = null;
        }

        // 恢复全览
        if (isInFullNav2()) {
            fullScreen(2);
        }
    }

    @Override
    public void hideDynamicRouteScene() {
        LogUtil.d("DiDiNavigationV2", "DiDiNavigationV2: hideDynamicRouteScene ()");
        NavigationAdapter adapter = this.mNavigationAdapter;
        if (adapter != null) {
            adapter.hideDynamicRouteScene();
        }
    }

    @Override
    public void switchToYawRoadType(boolean isOffline) {
        LogUtil.d("DiDiNavigationV2", "DiDiNavigationV2: switchToYawRoadType (" + isOffline + ")");
        if (mNavigationAdapter == null) {
            return;
        }
        clearBigPicture();
        assistState.setState(2);
        cachedNavigationData.setCounters((BigViewData.Counters) null);
        mNavigationAdapter.setYawRoadType(isOffline);
    }

    @Override
    public void highLightAvoidJamMapLine(long eventId) {
        LogUtil.d("DiDiNavigationV2", "DiDiNavigationV2: highLightAvoidJamMapLine (" + eventId + ")");
        NavigationAdapter adapter = this.mNavigationAdapter;
        if (adapter == null) {
            return;
        }
        adapter.highlightAvoidJam(eventId);
    }

    @Override
    public void jumpToPay(String payScheme) {
        LogUtil.d("DiDiNavigationV2", "DiDiNavigationV2: jumpToPay (" + payScheme + ")");
        prepareForPay();
        recordPageAction("jumpToPay");
        DisplayUtils2.adjustNavLayout(context);
        StatUtil.trackPay(context, routeId, payScheme);
    }

    @Override
    public boolean switchBridge(int action) {
        LogUtil.d("DiDiNavigationV2", "DiDiNavigationV2: switchBridge (" + action + ")");
        NavigationAdapter adapter = this.mNavigationAdapter;
        if (adapter == null || action == 3) {
            return false;
        }
        boolean success = false;
        switch (action) {
            case 1:
                success = adapter.switchRoad(NavigationAdapter.RoadType.UPSTAIRS);
                break;
            case 2:
                success = adapter.switchRoad(NavigationAdapter.RoadType.DOWNSTAIRS);
                break;
        }

        StatUtil.trackBridgeSwitch(routeId,
                getPassengerTraceId(), context, action == 1 ? "2" : "1", isCarpool,
                this.currentRouteStage==1?1:2, NavConfig.getInstance().getRoutePlanType());

        if (success) {
            hideNavEndBigPicture(true, "switchBridge-"+action);
            hideMultiRouteCard("switchBridge",false);
        }
        return success;
    }

    @Override
    public boolean switchMainRoad(int action) {
        LogUtil.d("DiDiNavigationV2", "DiDiNavigationV2: switchMainRoad (" + action + ")");
        NavigationAdapter adapter = this.mNavigationAdapter;
        if (adapter == null || action == 3) {
            return false;
        }

        boolean success = false;
        switch (action) {
            case 1:
                success = adapter.switchRoad(NavigationAdapter.RoadType.MAIN_ROAD);
                break;
            case 2:
                success = adapter.switchRoad(NavigationAdapter.RoadType.SERVING_ROAD);
                break;
        }

        boolean hasRoad = (mNavigationAdapter.getRoadCount() != 0);
        StatUtil.trackMainRoadSwitch(String.valueOf(action), routeId,
                hasRoad, currentRouteStage == 1 ? 1 : 2, NavConfig.getInstance().getRoutePlanType());
        StatUtil.trackEvent("10_3");

        if (success) {
            hideNavEndBigPicture(true, "switchMainRoad-" + action);
            hideMultiRouteCard("switchMainRoad", false);
        }
        return success;
    }

    @Override
    public void showAdvantageRoute() {
        LogUtil.d("DiDiNavigationV2", "DiDiNavigationV2: showAdvantageRoute ()");
        setShowFullScreenTimeAtOnce(3000);
        fullScreen(1);
    }

    /**
     * 设置全览态的展示时长
     *
     * @param second
     */
    @Override
    public void setShowFullScreenTimeAtOnce(int second) {
        LogUtil.d("DiDiNavigationV2", "DiDiNavigationV2: setShowFullScreenTimeAtOnce (" + second + ")");
        fullScreenTimeAtOnce = second;
    }

    @Override
    public void fullScreen(int status) {
        LogUtil.d("DiDiNavigationV2", "DiDiNavigationV2: fullScreen (" + status + ")");
        refreshViewMode(status, true, false);
    }

    @Override
    public void fullScreenByAssistant(int status) {
        LogUtil.d("DiDiNavigationV2", "DiDiNavigationV2: fullScreenByAssistant (" + status + ")");
        refreshViewMode(status, true, true);
    }

}
