package com.didi.nav.sdk.common.navigation;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.BaseNavigationView;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.model.BigViewData;
import com.didi.nav.sdk.common.model.NavEndData;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.model.RouteItem;
import com.didi.nav.sdk.common.utils.NavHandler;
import com.didi.nav.sdk.common.utils.SearchRouteUtils;
import com.didi.nav.sdk.common.widget.fullv2.NavTouchToCloseView;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.ArrayList;
import java.util.List;

public class DiDiNavigationPresenter extends BaseNavigationView implements DiDiNavigationContract.NavigationContract {

    protected NavigationAdapter navigationAdapter;
    private Handler mainHandler = new Handler();
    private NavRouteInfo cachedNavigationData = new NavRouteInfo();
    private boolean isTrafficBarShown = false;
    private boolean routeLocked = false;
    private boolean flagActive = false;
    private String routeNameText = "";
    private String defaultText = "";
    private String guideText = "";
    private String voiceText = "";
    private boolean speedAnimEnabled = false;
    private boolean inFullNav = false;
    private int lastRoadIndex = -1;
    private TrafficCauseInfo trafficCauseInfo = null;
    // Searches a navigation route through the adapter and hands the converted result to the caller.
    private RouteSearcher routeSearcher = new RouteSearcher() {
        @Override
        public void searchRoute(NaviPoi startPoi, NaviPoi endPoi,
                List<DriverRouteParamReq.WayPoint> wayPoints,
                RouteSearcher.RouteResultCallback callback) {
            requestRoute(startPoi, endPoi, wayPoints, new RouteSearcher.WrapperCallback() {
                @Override
                public void onResult(SearchRouteResultWrapper wrapper) {
                    com.didi.navi.outer.navigation.RouteResult route = SearchRouteUtils.toRouteResult(wrapper);
                    if (route != null && wrapper != null) {
                        callback.onRouteFound(route, wrapper.getRecommendInfo());
                    } else {
                        callback.onRouteError(SearchRouteUtils.getErrorMessage(wrapper));
                    }
                }

                @Override
                public void onError(String message) {
                    callback.onRouteError(message);
                }

                @Override
                public void onFailed() {
                    callback.onRouteFailed();
                }
            });
        }

        @Override
        public void requestRoute(NaviPoi startPoi, NaviPoi endPoi,
                List<DriverRouteParamReq.WayPoint> wayPoints,
                RouteSearcher.WrapperCallback callback) {
            if (DiDiNavigationPresenter.this.navigationAdapter == null) {
                return;
            }
            DiDiNavigationPresenter.this.navigationAdapter.searchNavigationRoute(startPoi, endPoi, wayPoints,
                    NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRAW_NAV,
                    new com.didi.navi.outer.navigation.RouteSearch.Callback() {
                @Override
                public void onSearchFinished(SearchRouteResultWrapper wrapper) {
                    callback.onResult(wrapper);
                }

                @Override
                public void onSearchFailed() {
                    callback.onFailed();
                }

                @Override
                public void onSearchStarted() {}
            });
        }
    };
    private boolean forceRefresh = false;
    private int retryCount = 0;
    private int nextPointIndex = -1;
    private int counter = 0;
    private String routeId = "";
    private boolean autoBackEnabled = true;
    private int defaultViewMode = 3;
    private boolean isBigMode = false;
    private boolean isViewModeLocked = false;
    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;
    private int mapMode = 1;
    private int cardState = -1;
    private long lastEventTime = 0;
    private long lastEventTime2 = 0;
    private boolean enabled2 = true;
    private boolean avoidJamFlag = false;
    private boolean mapVisible = true;
    private boolean refreshWhenLightNav = false;
    private boolean isGotoDest = false;
    private boolean navigating;
    private CountDownTimer autoHideTimer = null;
    private boolean isNavigating;
    private ViewGroup dynamicDepsView = null;
    private ViewGroup bigModeRootView = null;
    private List<DidiMap.ViewBounds> fullScreenViewBounds;
    private int fullScreenFlag;
    private int yawReasonType = -1;
    private int baseTopMargin;
    private int baseEdgeTop;
    private DiDiNavigationContract.NavigationView.ViewListener dialogCallback;
    private int topLineMargin;
    private int bottomLineMargin;
    private int bottomLineMargin2;
    private int fullScreenEdgeTop;
    private int fullScreenMarginTop;
    private int fullScreenMarginRight;
    private int fullScreenMarginBottom;
    private List<DidiMap.ViewBounds> bigInfoViewBounds;
    private int adaptiveWidth;
    private int bigInfoMarginTop;
    private int bigInfoMarginRight;
    private int bigInfoMarginBottom;
    private int bigInfoMarginExtra;
    private boolean hasPanelOffset;
    private DiDiNavigationContract.NavigationView navView;
    private boolean fullAllMode;
    private ArrayList<DiDiNavigationContract.NavigationContract.DayNightChangeListener> dayNightChangeListeners;
    private boolean navVoiceOpen;
    private BigViewData bigPicture;
    private DiDiNavigationContract.NavigationContract.MessageCallback messageCallback;
    private DiDiNavigationContract.NavigationContract.OffRouteCallback offRouteCallback;
    private DiDiNavigationContract.NavigationContract.GpsListener gpsListener;
    private int pageType;
    private com.didi.map.outer.map.MapProject mapProject;
    private long linkId;
    private int bridgeParallelRoad;
    private int currentRouteIndex;
    private int defaultBottom;
    private int currentBottom;
    public boolean routeChangeEnabled = false;
    private NavHandler navHandler;
    private DynamicRouteListener dynamicRouteListener;
    private NavSpeedInfo lastNavSpeedInfo;
    private long lastRouteTime;
    private boolean newTravelV9;
    private List<com.didi.map.core.element.MapElement> mapElements;
    private boolean fastNaviEnabled;
    private DiDiNavigationContract.NavigationContract.ZoomToBestParamsGetter zoomToBestParamsGetter;
    private DiDiNavigationContract.NavigationContract.BigModeListener bigModeListener;
    private DiDiNavigationContract.NavigationContract.CloseClickCallback closeClickCallback;
    private DiDiNavigationContract.NavigationContract.MapOperationCallback mapOperationCallback;
    private View.OnClickListener navReportClickListener;
    private View.OnClickListener navQuickSettingClickListener;
    private List<RouteItem> allRoutes;
    private int orderStage;
    private float scaleFactor;
    private boolean isGotoShown;
    private NavEndData navEndBigPicture;
    private NaviPoi naviPoi;
    private NavTouchToCloseView.CloseStatusListener touchCloseListener;
    private DiDiNavigationContract.NavigationContract.ArriveListener arriveListener;
    private DiDiNavigationContract.NavigationContract.DestinationListener destinationListener;
    private List<LatLng> latLngList;
    private DynamicRouteListener.RouteSimpleInfo simpleRouteInfo;
    private DynamicRouteListener.TextParam textParam;
    private int lastLeftPadding;
    private DynamicRouteListener.RouteSimpleInfo lastSimpleRouteInfo;
    private boolean assistantPauseEnabled;
    private DiDiNavigationContract.NavigationContract.UploadListener uploadListener;
    private DiDiNavigationContract.NavigationContract.ZoomToBestPointGetter zoomToBestPointGetter;
    private boolean isCarpool;
    private long lastCheckTime;
    private int index;
    private DiDiNavigationContract.NavigationContract.ServerErrorListener serverErrorListener;
    private DiDiNavigationContract.NavigationContract.RouteChangeInnerListener routeChangeInnerListener;
    private NavigationTrafficResult trafficResult;
    private DiDiNavigationContract.NavigationContract.EtaEdaCallback etaEdaCallback;
    private NaviMissionListener missionListener;
    private RouteSwitchTts routeSwitchTts;


    // Pending TTS text for a route switch or jam avoidance, with the time it saves.
    private class RouteSwitchTts {
        long savedTime;
        com.didi.navi.outer.navigation.TtsTextInfo ttsTextInfo;

        public RouteSwitchTts(com.didi.navi.outer.navigation.TtsTextInfo textInfo, long reqId) {
            ttsTextInfo = textInfo;
            savedTime = reqId;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{" +
                    "ttsTextInfo=" + ttsTextInfo +
                    ", savedTime=" + savedTime +
                    '}';
        }
    }

    private static final String LOG_TAG = "DiDiNavigationV2";
    private static final long LONG_TIMEOUT_MS = 12000L;
    public static final int MODE_TWO = 2;
    public static final int MODE_ONE = 1;
    private static final int TIMEOUT_MS = 9000;
    public static final int DEFAULT_MODE = 0;
}
