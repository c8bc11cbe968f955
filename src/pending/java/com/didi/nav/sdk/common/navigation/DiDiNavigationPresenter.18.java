package com.didi.nav.sdk.common.navigation;

import android.view.ViewGroup;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.nav.sdk.common.BaseNavigationView;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.model.RouteItem;
import com.didi.nav.sdk.common.model.TimeRange;
import com.didi.nav.sdk.common.state.AssistState;
import com.didi.nav.sdk.common.state.StateMachine;
import com.didi.nav.sdk.common.utils.ApolloUtils;
import com.didi.nav.sdk.common.utils.ClickTrackUtil;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavHelper;
import com.didi.nav.sdk.common.utils.NavLogger;
import com.didi.nav.sdk.common.utils.ToastUtils;
import com.didi.nav.sdk.common.widget.fullv2.NavTouchToCloseView;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.navi.outer.navigation.TtsTextInfo;
import com.didi.navi.outer.model.RemainTrafficInfo;
import com.didi.sdk.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiDiNavigationPresenter extends BaseNavigationView implements DiDiNavigationContract.NavigationContract {

    public static final int DEFAULT_MODE = 0;

    private boolean fullAllMode;
    private boolean navigating;

    private int defaultBottom;
    private int currentBottom;

    private int baseTopMargin;
    private int baseEdgeTop;
    private int topLineMargin;
    private int bottomLineMargin;
    private int bottomLineMargin2;

    private List<DidiMap.ViewBounds> fullScreenViewBounds;
    private int fullScreenFlag;
    private List<RouteItem> allRoutes;
    private int fullScreenEdgeTop;

    private int fullScreenMarginTop;
    private int fullScreenMarginRight;
    private int fullScreenMarginBottom;

    private List<DidiMap.ViewBounds> bigInfoViewBounds;
    private int adaptiveWidth;

    private int bigInfoMarginTop;
    private int bigInfoMarginRight;
    private int bigInfoMarginBottom;

    private boolean hasPanelOffset;

    private NavTouchToCloseView.CloseStatusListener touchCloseListener;

    private int orderStage;
    private List<LatLng> guidelinePoints;

    private DynamicRouteListener.RouteSimpleInfo routeSimpleInfo;
    private int index;

    private DiDiNavigationContract.NavigationPresenter navView;
    private NavRouteInfo cachedNavigationData = new NavRouteInfo();
    private boolean isTrafficBarShown = false;
    private String guideText = "";
    private boolean inFullNav = false;
    private TrafficCauseInfo trafficCauseInfo = null;

    private String routeId = "";
    private boolean isViewModeLocked = false;
    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;
    private int displayMode = 1;
    private int lastIndex = -1;
    private long lastTime = 0L;
    private boolean firstShow = true;
    private boolean enabled = true;
    private ViewGroup rootView = null;
    private ViewGroup bigModeRootView = null;
    public boolean finished = false;
    protected NavigationAdapter navigationAdapter;
    private NavHelper navHelper;
    private StateMachine stateMachine;
    private AssistState assistState;

    @Override
    public TrafficCauseInfo getTrafficCauseInfo() {
        if (trafficCauseInfo == null) {
            NavLogger.log("DiDiNavigationV2", "getTrafficCauseInfo trafficCauseInfo is null ");
        } else {
            NavLogger.log("DiDiNavigationV2", "getTrafficCauseInfo trafficCauseInfo=" + trafficCauseInfo + " isShow=" + trafficCauseInfo.isShow()
                    + " id=" + trafficCauseInfo.getMessageId() + " json=" + trafficCauseInfo.getJsonStr());
        }
        return trafficCauseInfo;
    }

    @Override
    public String getNavigationInfo() {
        NavLogger.log("DiDiNavigationV2", "DiDiNavigationV2: getNavigationInfo ()");
        if (navigationAdapter == null) {
            return "";
        } else {
            return navigationAdapter.getNavigationInfo();
        }
    }

    @Override
    public void clearTrafficCauseInfo() {
        NavLogger.log("DiDiNavigationV2", "DiDiNavigationV2: clearTrafficCauseInfo ()");
        this.trafficCauseInfo = null;
        this.navView.setTrafficCauseInfo(null);
    }

    /**
     * 获取距离最近拥堵事件的距离
     */

    @Override
    public int getDistanceToNextEvent() {
        NavLogger.log("DiDiNavigationV2", "DiDiNavigationV2: getDistanceToNextEvent ()");
        if (cachedNavigationData == null) {
            return -1;
        } else {
            return cachedNavigationData.getSegmentIndex();
        }
    }

    @Override
    public void onCloseStatusChanged(DiDiNavigationContract.TouchToCloseStatus status) {
        NavLogger.log("DiDiNavigationV2", "DiDiNavigationV2: onCloseStatusChanged (" + status + ")");

        if (status == DiDiNavigationContract.TouchToCloseStatus.ACTION_DOWN) {
            navigating = true;
        } else {
            navigating = false;
            if (status == DiDiNavigationContract.TouchToCloseStatus.ACTION_UP_EXECUTE) {
                ClickTrackUtil.track(routeId, index, 0);
            } else if (status == DiDiNavigationContract.TouchToCloseStatus.ACTION_UP_CANCEL) {
                ClickTrackUtil.track(routeId, index, 1);
                useCrossingCache("onCloseStatusChanged-UP-CANCEL");
            } else if (status == DiDiNavigationContract.TouchToCloseStatus.ACTION_CANCEL) {

            }
        }

        if (touchCloseListener != null) {
            touchCloseListener.onCloseStatusChanged(status);
        }
    }

    @Override
    public void setGuideInfo(NaviPoi endPoi, String recommendInfo) {
        NavLogger.log("DiDiNavigationV2", "DiDiNavigationV2: setGuideInfo (" + endPoi + "," + recommendInfo + ")");
        NavLogger.log("DiDiNavigationV2", "setGuideInfo, endPoi:" + endPoi + "recommendInfo size = " + (recommendInfo == null ? "null" : recommendInfo
                .length()));

        if (navigationAdapter != null) {
            navigationAdapter.setGuideInfo(endPoi, recommendInfo);
        }
    }

    @Override
    public void setElementsInDestBestView(Map<MapElement, Integer> list, boolean needRefresh) {
        NavLogger.log("DiDiNavigationV2", "DiDiNavigationV2: setElementsInDestBestView (" + list + "," + needRefresh + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setElementsInDestBestView(list, needRefresh);
        }
    }

    /**
     * 判断是否满足多路线弹卡条件
     * true 满足，false 不满足
     */
    @Override
    public boolean checkMultiRouteReady() {
        NavLogger.log("DiDiNavigationV2", "DiDiNavigationV2: checkMultiRouteReady ()");
        int currentRoutes = allRoutes != null ? allRoutes.size() : 0;
        boolean br = ApolloUtils.isMultiRouteAllowed();
        NavLogger.log("DiDiNavigationV2", "checkMultiRouteReady mode=" + viewMode + ", currentRoutes size=" + currentRoutes + ",allow=" + br
                + ",isSendOffStatus=" + isTrafficBarShown);
        return br && isTrafficBarShown && currentRoutes > 1;
    }

    @Override
    public void showMultiRouteCard(String from) {
        NavLogger.log("DiDiNavigationV2", "DiDiNavigationV2: showMultiRouteCard (" + from + ")");
        boolean isInFullNav = isInFullNav2();
        boolean isCanShow = ApolloUtils.isMultiRouteAllowed();
        boolean hasRoutes = !CommonUtils.ListUtils.isEmpty(allRoutes);
        boolean hasPassPoint = !CommonUtils.ListUtils.isEmpty(navigationAdapter.getPassPoints());
        NavLogger.log("DiDiNavigationV2", "showMultiRouteCard source="
                + from
                + ",isInFullNav=" + isInFullNav
                + ",hasRoutes="
                + hasRoutes
                + ",state=" + stateMachine.getState()
                + ",isSendOffStatus=" + isTrafficBarShown
                + ",apolloAllow=" + isCanShow
                + ",hasPassPoint=" + hasPassPoint);
        if (!isCanShow || hasPassPoint) {
            return;
        }
        if (isInFullNav && hasRoutes && isTrafficBarShown) {
            List<RouteItem> list = new ArrayList<>();
            for (RouteItem routeItem : allRoutes) {
                TimeRange timeRange = navigationAdapter.getRouteTime(routeItem.routeId);
                RouteItem item = new RouteItem(routeItem.routeId, routeItem.routeName, routeItem.routeTag);
                item.startTime = timeRange.startTime;
                item.endTime = timeRange.endTime;
                item.duration = timeRange.duration;
                list.add(item);
            }
            currentBottom = DisplayUtils2.dp2px(context, 205);
            navView.showRouteCard(rootView, isMultiRouteAllowed(), list, routeId);
            assistState.setState(5);
        }
    }

    @Override
    public void hideMultiRouteCard(String source, boolean needTrack) {
        NavLogger.log("DiDiNavigationV2", "hideMultiRouteCard source=" + source + ", show=" + assistState.isShowing());
        if (assistState.isShowing()) {
            currentBottom = defaultBottom;
            navView.hideRouteCard();
            if (needTrack) {
                ToastUtils.show(context, context.getString(R.string.nav_overview_multi_rotue_card_off_route_toast));
            }
            assistState.clearState(5);
        }
    }

    @Override
    public void resetZoomBackTimer() {
        NavLogger.log("DiDiNavigationV2", "DiDiNavigationV2: resetZoomBackTimer ()");
        startZoomBackTimer(8000L);
    }

    public void passengerRouteDestinationChanged() {
        NavLogger.log("DiDiNavigationV2", "DiDiNavigationV2: passengerRouteDestinationChanged ()");
        this.hideMultiRouteCard("passengerMultiRouteWithRouteId", false);
    }

    private void resetTopLineMargin(boolean isPCWithText) {
        boolean isInFullNav = isInFullNav2();
        boolean isLandscape = isBigMode();
        String logPrefix = "resetTopLineMarginWhenNextDirectionChanged, isShow:" + isPCWithText + ", isInFullNav:" + isInFullNav
                + ", isLandscape:" + isLandscape + ", isFullAllMode:" + fullAllMode;
        if (!isInFullNav || isLandscape) {
            NavLogger.log("DiDiNavigationV2", logPrefix + ", return");
            return;
        }

        int detalHeight = navView.getDetailHeight();

        // 是否发生了变化
        boolean hasChanged;
        int currentEdgeTop;
        if (isPCWithText) {
            topLineMargin = baseTopMargin + detalHeight;
            currentEdgeTop = baseEdgeTop + detalHeight;
        } else {
            topLineMargin = baseTopMargin;
            currentEdgeTop = baseEdgeTop;
        }

        hasChanged = fullScreenEdgeTop != currentEdgeTop;
        fullScreenEdgeTop = currentEdgeTop;

        notifyNavigationEvent(getAdaptiveWidth(), getDefaultWidth(), topLineMargin, currentBottom);

        // 只有全览状态才需要刷新
        if (fullAllMode) {
            if (hasChanged) {
                refreshFullScreenViewBounds(1);
            }
        }

        NavLogger.log("DiDiNavigationV2", logPrefix + ", do, topLineMargin:" + topLineMargin + ", fullScreenEdgeTop:" + fullScreenEdgeTop +
                ", detalHeight:" + detalHeight + ", Changed:" + hasChanged);
    }

    @Override
    public RemainTrafficInfo getRemainTrafficInfo(long toLinkNextId) {
        NavLogger.log("DiDiNavigationV2", "DiDiNavigationV2: getRemainTrafficInfo (" + toLinkNextId + ")");
        if (navigationAdapter != null) {
            return navigationAdapter.getRemainTrafficInfo(toLinkNextId);
        }

        return null;
    }

    @Override
    public void setNeedIncreasePlayPriority(boolean needIncreasePlayPriority) {
        NavLogger.log("DiDiNavigationV2", "DiDiNavigationV2: setNeedIncreasePlayPriority (" + needIncreasePlayPriority + ")");
        inFullNav = needIncreasePlayPriority;
    }

    private void updateViewBounds() {
        if (isBigInfoMode()) {
            navigationAdapter.setViewBounds(bigInfoViewBounds, adaptiveWidth,
                    bigInfoMarginTop + (hasPanelOffset ? fullScreenMarginBottom : 0), bigInfoMarginRight, bigInfoMarginBottom);
        } else {
            int bottom = fullScreenMarginRight;
            // While a route card is up, keep the larger of the two bottom margins
            if ((assistState.hasAnyState() || assistState.isShowing()) && currentBottom > fullScreenMarginRight) {
                bottom = currentBottom;
            }
            navigationAdapter.setViewBounds(fullScreenViewBounds, fullScreenFlag,
                    fullScreenEdgeTop + (hasPanelOffset ? fullScreenMarginBottom : 0), fullScreenMarginTop, bottom);
        }
    }

    @Override
    public boolean isPanelReady() {
        return isNewTravelV9() && bigModeRootView != null;
    }

    @Override
    public int getOrderStage() {
        NavLogger.log("DiDiNavigationV2", "DiDiNavigationV2: getOrderStage ()");
        return orderStage;
    }

    private int getDisplayLevel() {
        return isSimpleMode() ? 1 : 4;
    }

    @Override
    public void notifyClickRouteInPanel(long id) {
        NavLogger.log("DiDiNavigationV2", "DiDiNavigationV2: notifyClickRouteInPanel (" + id + ")");
        if (navigationAdapter != null) {
            navigationAdapter.notifyClickRouteInPanel(id);
        }

    }

    @Override
    public void onSettingWindowChanged() {
        NavLogger.log("DiDiNavigationV2", "DiDiNavigationV2: onSettingWindowChanged ()");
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
