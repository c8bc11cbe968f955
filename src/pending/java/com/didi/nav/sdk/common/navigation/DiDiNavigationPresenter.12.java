package com.didi.nav.sdk.common.navigation;

import android.os.Handler;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.BaseNavigationView;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardState;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardStateMachine;
import com.didi.nav.sdk.common.model.NavMessage;
import com.didi.nav.sdk.common.navigation.event.MarginChangedEvent;
import com.didi.nav.sdk.common.test.FourIntHolder;
import com.didi.nav.sdk.common.utils.NavDataUtils;
import com.didi.nav.sdk.common.utils.NavDebugUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.NavSessionUtils;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiDiNavigationPresenter extends BaseNavigationView implements DiDiNavigationContract.NavigationContract {
    private static final String TAG = "DiDiNavigationV2";
    private static final long DEFAULT_TIMEOUT_MS = 12000L;
    private boolean fullAllMode;
    private boolean assistantPauseEnabled;
    private boolean newTravelV9;
    private int basePadding;
    private int currentBottom;
    private int baseTopMargin;
    private int baseEdgeTop;
    private int topLineMargin;
    private DiDiNavigationContract.NavigationContract.TrafficDialogListener bigModeListener;
    private long startTimeMillis;
    private NaviPoi naviPoi;
    private long lastTimeMillis;
    private DiDiNavigationContract.NavigationContract.ArrivalListener arrivalListener;
    private List<LatLng> routePoints;
    private DynamicRouteListener.TextParam textParam;
    private DynamicRouteListener.RouteSimpleInfo routeSimpleInfo;
    private DiDiNavigationContract.NavigationPresenter presenter;
    private Handler handler = new Handler();
    private NavMessage navMessage = new NavMessage();
    private boolean initialized = false;
    private boolean active = false;
    private String currentText = "";
    private String lastText = "";
    private boolean paused = false;
    private int lastState = -1;
    private boolean switching = false;
    private int counter = 0;
    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;
    private boolean mapVisible = true;
    private boolean refreshWhenLightNav = false;
    protected NavigationAdapter adapter;
    private NavDataUtils navDataUtils;
    private NavSessionUtils navSessionUtils;
    private final int defaultMargin;
    private MultiRouteCardStateMachine stateMachine;
    private MultiRouteCardState assistState;

    @Override
    public void notifyNavigationEvent(int left, int top, int bottom, int right) {
        if (adapter != null) {
            adapter.setMargins(left, top, bottom, right);
            if (NavDebugUtils.isDebugMode()) {
                EventBus.getDefault().post(new FourIntHolder(left, top, bottom, right));
            }
            EventBus.getDefault().post(new MarginChangedEvent(left, top, bottom, right, isNavModeActive()));
        }
    }

    @Override
    public void setIsAllowVoiceAssist(boolean allow) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: setIsAllowVoiceAssist (").append(allow).append(")").toString());
        if (presenter == null) {
            return;
        }
        assistantPauseEnabled = allow;
        presenter.setVoiceAssistAllowed(allow);
        showRoadConditionView(true);
    }

    @Override
    public boolean isAllowVoiceAssist() {
        NavLog.log(TAG, "DiDiNavigationV2: isAllowVoiceAssist ()");
        return assistState.isAllowed();
    }

    @Override
    public boolean isNavigating() {
        if (adapter == null) {
            return false;
        }
        return adapter.isNavigating();
    }

    @Override
    public void setMjoEnabled(boolean enabled) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: setEnableMJO (").append(enabled).append(")").toString());
        if (adapter == null) {
            return;
        }
        adapter.setMjoEnabled(enabled);
    }

    @Override
    public void setNewTravelV9Enabled(boolean enabled) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: setIsNewTravelV9 (").append(enabled).append(")").toString());
        newTravelV9 = enabled;
    }

    @Override
    public boolean isNewTravelV9() {
        return newTravelV9;
    }

    @Override
    public void updateDefaultPosition(DIDILocation location) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: updateDefaultPosition (").append(location).append(")").toString());
        if (adapter == null) {
            return;
        }
        adapter.updateDefaultPosition(location);
    }

    @Override
    public void onReceiveSettingsChanged() {
        NavLog.log(TAG, "DiDiNavigationV2: onReceiveSettingsChanged ()");
        if (presenter == null) {
            return;
        }
        RoadConditionHolder holder = presenter.getRoadConditionHolder();
        if (holder != null) {
            holder.onSettingsChanged();
        }
    }

    @Override
    public boolean isInFullNav2() {
        return viewMode != NavigationAdapter.ViewMode.LIGHT;
    }

    @Override
    public NavigationAdapter.ViewMode getViewMode() {
        return viewMode;
    }

    @Override
    public String getNavAdapterId() {
        return getAdapterId();
    }

    @Override
    public String getETAText() {
        NavLog.log(TAG, "DiDiNavigationV2: getETAText ()");
        return presenter.getETAText();
    }

    @Override
    public String getEDAText() {
        NavLog.log(TAG, "DiDiNavigationV2: getEDAText ()");
        return presenter.getEDAText();
    }

    @Override
    public String getFormatETAText() {
        NavLog.log(TAG, "DiDiNavigationV2: getFormatETAText ()");
        return presenter.getFormatETAText();
    }

    @Override
    public boolean isFullAllMode() {
        NavLog.log(TAG, "DiDiNavigationV2: getIsFullAllMode ()");
        return fullAllMode;
    }

    @Override
    public String getNextBroadcast() {
        NavLog.log(TAG, "DiDiNavigationV2: getNextBroadcast ()");
        return adapter.getNextBroadcast();
    }

    @Override
    public void setPassPointNavMode(int mode) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: setPassPointNavMode (").append(mode).append(")").toString());
        if (adapter == null) {
            return;
        }
        adapter.setPassPointMode(mode);
    }

    @Override
    public float getZoomLevel() {
        if (adapter == null) {
            return 0;
        }
        return adapter.getZoomLevel();
    }

    @Override
    public void zoomToLeftRoute(List<com.didi.map.outer.model.hundredtwentyfiveudimz> routes, List<LatLng> latLngs, int width) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: zoomToLeftRoute (").append(routes).append(",").append(latLngs).append(",").append(width).append(")").toString());
        if (adapter == null) {
            return;
        }
        adapter.zoomToLeftRoute(routes, latLngs, width);
    }

    @Override
    public void zoomToLeftRouteWithPadding(List<com.didi.map.outer.model.hundredtwentyfiveudimz> routes, List<LatLng> pointList, int mapSpace, List<DidiMap.ViewBounds> boundList, int topPadding, int leftPadding, int bottomPadding, int rightPadding) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: zoomToLeftRoute (").append(routes).append(",").append(pointList).append(",").append(mapSpace).append(",").append(boundList).append(",").append(topPadding).append(",").append(leftPadding).append(",").append(bottomPadding).append(",").append(rightPadding).append(")").toString());
        if (adapter == null) {
            return;
        }
        adapter.zoomToLeftRouteWithPadding(routes, pointList, mapSpace, boundList, topPadding, leftPadding, bottomPadding, rightPadding);
    }

    @Override
    public RoutePlanner getPlanner() {
        NavLog.log(TAG, "DiDiNavigationV2: getPlanner ()");
        return searchRouteListener;
    }

    @Override
    public void setDynamicRouteState(boolean enabled) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: setDynamicRouteState (").append(enabled).append(")").toString());
        if (adapter == null) {
            return;
        }
        adapter.setDynamicRouteEnabled(enabled);
    }

    @Override
    public void showRoadConditionView(boolean show) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: showRoadConditionView (").append(show).append(")").toString());
        if (presenter == null) {
            return;
        }
        RoadConditionHolder holder = presenter.getRoadConditionHolder();
        if (holder != null) {
            if (show) {
                holder.show();
            } else {
                holder.hide();
            }
        }
    }

    @Override
    public void setRoadConditionsSettingAllow(boolean allow) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: setRoadConditionsSettingAllow (").append(allow).append(")").toString());
        if (presenter == null) {
            return;
        }
        RoadConditionHolder holder = presenter.getRoadConditionHolder();
        if (holder != null) {
            holder.setAllowed(allow);
            holder.bindPresenter(this);
        }
    }

    @Override
    public boolean isAssistOpen() {
        return assistState.isOpen();
    }

    @Override
    public void setRefreshWhenLightNav(boolean allow) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: setIsAllowRefreshRouterWhenLightNav (").append(allow).append(")").toString());
        refreshWhenLightNav = allow;
        if (adapter != null) {
            adapter.setRefreshWhenLightNav(allow);
        }
    }

    @Override
    public void onMapVisibility(final boolean visibility) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: onMapVisibility (").append(visibility).append(")").toString());
        if (presenter == null) {
            return;
        }
        mapVisible = visibility;
        presenter.setMapVisible(visibility);
        if (adapter != null) {
            adapter.setMapVisible(visibility);
        }
    }

    @Override
    public boolean isCardExpanded() {
        return stateMachine.isCardExpanded();
    }

    @Override
    public boolean isCardSelected() {
        return stateMachine.isCardSelected();
    }

    @Override
    public boolean isCardShown() {
        return stateMachine.isCardShown();
    }

    private void applyBigMode(boolean bigMode, boolean isTingZhao, int naviType) {
        if (presenter == null || adapter == null) {
            return;
        }
        presenter.setBigMode(bigMode);
        if (bigModeListener != null) {
            bigModeListener.onBigModeChanged(bigMode);
        }
        stateMachine.setState(bigMode ? 1 : 0, "setBigMode:" + bigMode);
        if (presenter.getRoadConditionHolder() != null) {
            presenter.getRoadConditionHolder().setBigMode(bigMode);
        }
        if (!bigMode) {
            notifyNavigationEvent(getAdaptiveWidth(), getDefaultWidth(), topLineMargin, currentBottom);
            adapter.applyRouteMode(isTingZhao, naviType == 2);
        } else {
            notifyNavigationEvent(getAdaptiveWidth(), getDefaultWidth(), getBottomPadding(), getLastTopMargin());
        }
        if (bigMode) {
            refreshViewMode(2, false, false);
        }
        updateBigModeState(bigMode);
        logState("setBigMode-" + bigMode);
    }

    private void applyVoiceAssistMode(boolean voiceAssist) {
        boolean wasBigMode = stateMachine.isVoiceAssist();
        stateMachine.setState(
                voiceAssist ? (wasBigMode ? 5 : 3) : (wasBigMode ? 4 : 0),
                "setIsVoiceAssistMode:" + voiceAssist);
        if (presenter.getRoadConditionHolder() != null) {
            presenter.getRoadConditionHolder().setVoiceAssistMode(voiceAssist);
        }
        if (voiceAssist) {
            adapter.setVoiceAssistState(1);
        } else {
            adapter.setVoiceAssistState(0);
        }
    }

    private class RouteSwitchTts {
        com.didi.navi.outer.navigation.hundredtwentyfivebyhdqr ttsTextInfo;
        long savedTime;

        public RouteSwitchTts(com.didi.navi.outer.navigation.hundredtwentyfivebyhdqr ttsTextInfo, long savedTime) {
            this.ttsTextInfo = ttsTextInfo;
            this.savedTime = savedTime;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{ttsTextInfo=" + this.ttsTextInfo + ", savedTime=" + this.savedTime + '}';
        }
    }
}
