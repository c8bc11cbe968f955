/*
 * Couples a navigation engine adapter to a swappable navigation view and to the outer app
 * callbacks. The constructor builds the NavigationAdapter and the card state holders; startNav
 * registers the anonymous listeners (navListener, searchCallback, ttsCallback,
 * requestStateListener), which turn engine events such as turns, distances, lanes, enlarged
 * pictures, route offers, off-route searches and TTS into view calls and outward callbacks.
 * viewMode decides full versus light navigation through isInFullNav2, stateMachine and assistState
 * (one object with cardState) decide which card may appear, and cachedNavigationData keeps the
 * latest engine values to refill a new view or a rotation. The expected order is constructor,
 * setCurrentNavView, setLineMargins, startNav, stopNav.
 */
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
import android.text.TextUtils;
import com.didi.map.sdk.assistant.business.VoiceAssistantManager;
import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardState;
import com.didi.nav.sdk.common.dialogwindow.MultiRouteCardStateMachine;
import com.didi.nav.sdk.common.dialogwindow.ViewState;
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
import com.didi.map.sdk.assistant.business.AssistantStatistics;
import com.didi.map.sdk.assistant.business.VoiceCommand;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.dialogwindow.NavViewStateHolder;
import com.didi.nav.sdk.common.utils.NavLogger;
import com.didi.nav.sdk.common.utils.NavSceneUtils;
import com.didi.nav.sdk.common.utils.NavStatistics;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.TtsTextInfo;
import com.didi.sdk.util.CommonUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.didi.hawiinav.core.model.CrossingPicDrawable;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.core.element.TrafficEvent;
import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.model.BigViewProgressData;
import com.didi.nav.sdk.common.model.RouteIdInfo;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavSwitches;
import com.didi.nav.sdk.common.utils.NavTrackUtils;
import com.didi.nav.sdk.common.utils.TrafficEventHandler;
import com.didi.nav.sdk.common.utils.TravelDetail;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.CameraEvent;
import com.didi.navi.outer.navigation.LaneInfo;
import com.didi.navi.outer.navigation.NavOverlay;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.RouteGuide;
import com.didi.navi.outer.navigation.RouteZoomInfo;
import android.content.Context;
import com.didi.nav.sdk.common.utils.DensityUtils;
import com.didi.nav.sdk.common.utils.NavDataUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.NavPageUtils;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.nav.sdk.common.model.MultiRouteEtaEdaInfo;
import android.widget.RelativeLayout;
import com.didi.map.outer.map.Projection;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.MapRoute;
import com.didi.nav.sdk.common.utils.ClickTrackUtil;
import com.didi.nav.sdk.common.utils.DynamicRouteUtil;
import com.didi.nav.sdk.common.utils.LogUtil;
import com.didi.nav.sdk.common.utils.StatUtil;
import com.didi.nav.sdk.common.utils.AvoidEventUtil;
import com.didi.nav.sdk.common.utils.EventTrackUtil;
import com.didi.nav.sdk.common.utils.NavLogUtil;
import com.didi.nav.sdk.common.utils.NavSwitchUtil;
import com.didi.map.sdk.assistant.AssistantCallback;
import com.didi.map.sdk.assistant.business.AssistantBusiness;
import com.didi.map.sdk.assistant.ui.VoiceView;
import com.didi.nav.sdk.common.assistant.AssistantInfo;
import com.didi.map.sdk.assistant.business.AssistantManager;
import com.didi.nav.sdk.common.assistant.VoiceAssistQuitEvent;
import com.didi.nav.sdk.common.test.IntHolder;
import com.didi.nav.sdk.common.utils.AssistHelper;
import com.didi.nav.sdk.common.utils.NavHelper;
import com.didi.nav.sdk.common.utils.RouteStateUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.didi.nav.sdk.common.utils.NavHandlerHelper;
import com.didi.nav.sdk.common.utils.NavLayoutHelper;
import com.didi.navi.outer.navigation.NavigationInfoData;
import com.didi.nav.sdk.common.model.NavMessage;
import com.didi.nav.sdk.common.navigation.event.MarginChangedEvent;
import com.didi.nav.sdk.common.test.FourIntHolder;
import com.didi.nav.sdk.common.utils.NavDebugUtils;
import com.didi.nav.sdk.common.utils.NavSessionUtils;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didi.nav.sdk.common.utils.LayoutHelper;
import com.didi.nav.sdk.common.utils.ProjectManager;
import com.didi.nav.sdk.common.widget.skin.NightSkin;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.navi.outer.navigation.StartMarkerInfo;
import com.didi.map.core.element.MapElementInfo;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.map.sdk.assistant.orange.SystemVoicePlayAssistant;
import android.graphics.PointF;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.nav.sdk.common.model.TextParam;
import com.didi.map.core.element.MapTrafficIcon;
import com.didi.nav.sdk.common.utils.NavReportUtils;
import org.json.JSONException;
import org.json.JSONObject;
import com.didi.nav.sdk.common.model.TimeRange;
import com.didi.nav.sdk.common.utils.ApolloUtils;
import com.didi.navi.outer.model.RemainTrafficInfo;
import com.didi.map.outer.map.MapCallback;
import com.didi.nav.sdk.common.data.NavData;
import com.didi.navi.outer.event.RouteEvent;
import java.util.Map;

public class DiDiNavigationPresenter extends BaseNavigationView
        implements DiDiNavigationContract.NavigationContract, DiDiNavigationContract.Presenter, DiDiNavigationContract.DiDiNavigationNavigation {

    /**
     * Engine adapter created in the constructor and destroyed and nulled by stopNav. Most public
     * methods return early or give a default value when it is null, so after stopNav the presenter
     * does almost nothing and startNav returns false.
     */
    protected NavigationAdapter navigationAdapter;
    private Handler mainHandler = new Handler();

    /**
     * Latest engine values: turn icon, distances, lanes, speed, facilities, parallel road, the
     * cached route-window texts and the road-yaw counters. setCurrentNavView and
     * exchangePortraitAndLandscape replay parts of it into a fresh view, startNavigation passes it
     * to startNav, and getDistanceToNextEvent reads from it. It is created once and never
     * reassigned; stopNav only clears its route.
     */
    private NavRouteInfo cachedNavigationData = new NavRouteInfo();

    /**
     * Set by updateSendOffStatus. checkMultiRouteReady and showMultiRouteCard require it before a
     * multi-route card can appear, and showDynamicWindow passes it to the view.
     */
    private boolean isTrafficBarShown = false;
    private boolean routeLocked = false;
    private boolean flagActive = false;
    private String routeNameText = "";
    private String defaultText = "";
    private String guideText = "";
    private String voiceText = "";
    private boolean speedAnimEnabled = false;

    // State
    private boolean inFullNav = false;
    private int lastRoadIndex = -1;

    /**
     * Last traffic cause that should stay visible in full navigation. It is replaced on each shown
     * cause, set to null when the engine hides it, when the callback arrives in light navigation,
     * when a new view is attached, and by clearTrafficCauseInfo; getTrafficCauseInfo returns it.
     */
    private TrafficCauseInfo trafficCauseInfo = null;
    // Searches a navigation route through the adapter and hands the converted result to the caller.
    private RouteSearcher routeSearcher = new RouteSearcher() {
        // Converts the raw search wrapper through SearchRouteUtils and reports success only when
        // both the converted route and the wrapper are non-null. Any other outcome, a null wrapper
        // included, goes to onRouteError with the message taken from that same wrapper, so a
        // search that finished without a usable route is reported as an error rather than a
        // failure.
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
            // Without an adapter (after stopNav) the request is dropped and the callback is never
            // called, so a caller must not wait on it.
            if (DiDiNavigationPresenter.this.navigationAdapter == null) {
                return;
            }
            // Every search made here uses the CALC_TYPE_DRAW_NAV scene. The start notification is
            // ignored; finished and failed are passed straight to the wrapper callback, which
            // searchRoute then converts.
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

    /**
     * Way point index for the remaining distance and time; -1 means none. onSetDistanceTotalLeft
     * shows the engine's own distance only when this is -1 and useSdkDefaultEda is on; otherwise
     * it asks the adapter for the distance at this index. The remaining time is always asked for
     * this index.
     */
    private int nextPointIndex = -1;

    /**
     * Navigation status from startNavByType, reset to 0 by startNav when a route is given, and
     * passed to the view. Values 1, 2 and 3 make voiceEnterModifyDest and showVoiceAssistCard
     * refuse; -1 makes setNavigationModel report a close to the arrive listener before switching.
     */
    private int counter = 0;

    /**
     * Key for most tracking and reporting calls. setOrderId writes the order id here and
     * setRouteFromNavi overwrites it with the engine's route id after an inner route change, so
     * getOrderId and getRouteId can return either, depending on which came last.
     */
    private String routeId = "";


    /**
     * When true, onFullScreen starts the timer that brings the map back from overview;
     * setUseOperationAutoBack writes it together with the adapter's own flag.
     */
    private boolean autoBackEnabled = true;

    /**
     * Navigation type from setNavStatus and returned by getNaviType. DEFAULT_MODE (0) gives bubble
     * type 1 in accident tracking, 1 instead of 2 for the traffic event handler, and sets the
     * default flag of the dynamic route window.
     */
    private int defaultViewMode = MAP_MODE_3D_LANDSCAPE;

    /**
     * Written by setUseNavFullViewV2 and overwritten by every applyBigMode through
     * updateBigModeState. In portrait reset3DOffset uses it to choose a top offset of 40 instead
     * of 20, and while it is true resetTopLineMargin does nothing.
     */
    private boolean isBigMode = false;
    /**
     * Set by setUseNavNewQuickBtn; while true, the end of a map operation leaves viewMode as it is
     * instead of forcing FULL_3D.
     */
    private boolean isViewModeLocked = false;

    /**
     * Current display mode. LIGHT is light navigation; every other value, the overview modes
     * included, makes isInFullNav2 true, and that choice switches the branch taken by most
     * listener callbacks.
     */
    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;

    /**
     * Map view type from setCurNavViewType. MAP_MODE_3D_LANDSCAPE (3) makes isCountDownActive
     * true, the landscape test used throughout; value 2 lets the rapid and road-yaw windows raise
     * currentBottom, enables the start marker, and lets an assist window block a non-forced
     * restore.
     */
    private int mapMode = MAP_MODE_CAR;

    /**
     * Window and card state. The constructor assigns this same object to assistState, so changes
     * made through either name are one state.
     */
    private MultiRouteCardState cardState = new MultiRouteCardState();


    /**
     * Time of the last search-failure text in onFinishToSearch; another is shown only 12000 ms or
     * more later.
     */
    private long lastEventTime = 0;
    /**
     * Separate throttle timestamp for the off-route request timeout text, independent of
     * lastEventTime.
     */
    private long lastEventTime2 = 0;
    /**
     * Last near-road value from onNearRoad, starting true; only a change is acted on.
     */
    private boolean enabled2 = true;

    /**
     * True from onShowNoParkHint until onHideNoParkHint. While true, the start of a map operation
     * re-shows the hint and a map gesture during an operation in full navigation resets the zoom.
     */
    private boolean avoidJamFlag = false;

    /**
     * Map visibility from onMapVisibility. The off-route timeout and passenger-sync texts and the
     * road-yaw window appear only while it is true.
     */
    private boolean mapVisible = true;
    /**
     * When false, a dynamic route offer in light navigation is not shown and the adapter is told
     * it was ignored. setRefreshWhenLightNav writes it and the adapter's copy.
     */
    private boolean refreshWhenLightNav = false;
    /**
     * True when the last onGotoShow or onGotoHide carried non-null text; onTurnDirection then uses
     * the goto text instead of the in text for ordinary turns.
     */
    private boolean isGotoDest = false;

    /**
     * Set on a touch-to-close down and cleared on any other touch status; setNavigating also
     * writes it.
     */
    private boolean navigating;

    /**
     * Timer that returns the map from overview; when it finishes in full navigation it restores
     * the 3D mode. It is cancelled and nulled by onResetState, onOperationStatus, a landscape
     * gesture, arrival, onCloseClick, setAutoSetNaviMode(false) and stopNav.
     */
    private CountDownTimer autoHideTimer = null;
    /**
     * True while the user operates the map in full navigation, as reported by onOperationStatus,
     * and also written by setNavigating. It blocks MJO, gates the gesture handling in
     * onMapOperation, and makes getRouteStatus report navi or light instead of none.
     */
    private boolean isNavigating = false;
    
    /**
     * Parent view for the dynamic, rapid, road-yaw, yaw-reason and multi-route windows.
     */
    private ViewGroup dynamicDepsView = null;
    /**
     * Used instead of dynamicDepsView as parent of the road-yaw and yaw-reason windows when
     * isPanelReady is true, that is, with new travel V9 and this view set.
     */
    private ViewGroup bigModeRootView = null;

    /**
     * Bounds and flag given to the adapter by updateViewBounds outside big-info mode; set by
     * initFullScreenViewBounds and updateFullScreenViewBounds.
     */
    private List<DidiMap.ViewBounds> fullScreenViewBounds;
    private int fullScreenFlag;

    /**
     * Type parsed from the last shown yaw reason's JSON; reused when that window is reported as
     * closed.
     */
    private int yawReasonType = -1;

    /**
     * Unraised bases for the top margin and the overview top edge; resetTopLineMargin adds the
     * detail panel height to them or returns to them.
     */
    private int baseTopMargin;
    private int baseEdgeTop;

    /**
     * Outer view listener from setNavigationClickListener or setViewListener; handed to each newly
     * attached view before the presenter sets itself.
     */
    private DiDiNavigationContract.NavigationPresenter.ViewListener dialogCallback;
    /**
     * Margins from setLineMargins. topLineMargin is the normal top value sent through
     * notifyNavigationEvent and raised by resetTopLineMargin; bottomLineMargin is returned by
     * getBottomPadding and used for big-mode layouts and the map shrink ratio.
     */
    private int topLineMargin;
    private int bottomLineMargin;
    private int bottomLineMargin2;
    private int fullScreenEdgeTop;

    /**
     * From initFullScreenViewBounds. updateViewBounds adds fullScreenMarginBottom to the top edge
     * while a lane panel shows, passes fullScreenMarginTop as the fourth value, and uses
     * fullScreenMarginRight as the smallest bottom it sends.
     */
    private int fullScreenMarginTop;
    private int fullScreenMarginRight;
    private int fullScreenMarginBottom;

    /**
     * Bounds and margins that updateViewBounds uses when big mode is on and these bounds exist
     * (isBigInfoMode).
     */
    private List<DidiMap.ViewBounds> bigInfoViewBounds;
    /**
     * Holds the cardFullMarginFlag given to initFullScreenViewBoundsInBigInfo. getAdaptiveWidth
     * returns it as the first value sent through notifyNavigationEvent, and updateViewBounds
     * passes it as the big-info flag.
     */
    private int adaptiveWidth;

    private int bigInfoMarginTop;
    private int bigInfoMarginRight;
    private int bigInfoMarginBottom;
    private int bigInfoMarginExtra;
    /**
     * True while a lane picture is shown. reset3DOffset then uses the lane offsets, and
     * updateViewBounds moves the top edge down by the extra margin.
     */
    private boolean hasPanelOffset = false;


    /**
     * Attached view. setCurrentNavView replaces it, falling back to DefaultNavigationView when
     * given null, and stopNav destroys and nulls it. Most callbacks check it for null before use.
     */
    private DiDiNavigationContract.NavigationPresenter navView;

    /**
     * True in overview. Set by refreshViewMode mode 1, by setNavigationModel(FULL_2D), by
     * setOverviewMode, by exchangePortraitAndLandscape in FULL_2D, and by the start of an
     * operation when the mode is FULL_2D; cleared by onResetState. It blocks consistent dynamic
     * route offers in full navigation, MJO and the yaw reason view.
     */
    private boolean fullAllMode;

    /**
     * Extra views told about enlarged-map visibility; created on the first add, kept with
     * duplicates, cleared and nulled by stopNav.
     */
    private ArrayList<DiDiNavigationContract.NavigationContract.NavView> dayNightChangeListeners;

    /**
     * Gate for TTS: ttsCallback forwards broadcasts and messages to messageCallback only while it
     * is true. setNavVoiceOpen mirrors it to the view.
     */
    private boolean navVoiceOpen;

    /**
     * Cached enlarged junction or live-view picture. Hides without the clear flag keep it, so
     * checkIfShowCrossCEOnBack can show it again when the map returns from overview or another
     * window closes. The hide callbacks, changeToLightNav, clearBigPicture and stopNav drop it.
     */
    private BigViewData bigPicture;
    /**
     * Receives TTS texts, plain voice messages, off-route notices and the crossing-passed event;
     * set by setNavTtsCallback.
     */
    private DiDiNavigationContract.NavigationContract.MessageCallback messageCallback;
    /**
     * Told of each off-route search result with its route and code, or of the error code; set by
     * setOffRouteListener.
     */
    private DiDiNavigationContract.NavigationContract.OffRouteCallback offRouteCallback;
    /**
     * Set by setNavigationInfoListener; gets GPS validity changes and which parallel road is
     * shown.
     */
    private DiDiNavigationContract.NavigationContract.GpsListener gpsListener;
    private int pageType;
    private Projection mapProject;
    private long linkId;
    /**
     * 1 or 2 while a bridge parallel road (engine road types 1 and 2) is offered, 0 when hidden.
     * getBridgeParallelRoad returns it, and updateStateByType restores the matching overlay state
     * card after a request.
     */
    private int bridgeParallelRoad;
    /**
     * Type of the last shown dynamic route offer. Overview and reset tracking send it as the route
     * index while an assist window is active, and getRouteIndex returns it.
     */
    private int currentRouteIndex = 0;

    /**
     * defaultBottom is the bottom margin from setLineMargins and is also what getDefaultWidth
     * returns; currentBottom is the bottom in force now, raised while a route window or card shows
     * and set back to defaultBottom when it closes.
     */
    private int defaultBottom;
    private int currentBottom;
    public boolean routeChangeEnabled = false;
    private NavHandler navHandler;

    /**
     * Outer dynamic route listener. routeListener forwards offers to it after the passway check,
     * and forwards list, request, status and choice events unconditionally.
     */
    private DynamicRouteListener dynamicRouteListener;
    /**
     * Last speed info shown. onSpeedInfo redraws only when the new one differs, and clearData
     * nulls it so the next one always redraws.
     */
    private NavSpeedInfo lastNavSpeedInfo;

    private long lastRouteTime;
    /**
     * Set by setNewTravelV9Enabled; together with bigModeRootView it makes isPanelReady true.
     */
    private boolean newTravelV9 = false;
    private List<com.didi.map.core.element.MapElement> mapElements;

    /**
     * Fast navigation flag. Rapid route offers are ignored while it is false; tracking labels
     * events fast or normal from it; toggleNaviMode flips it.
     */
    private boolean fastNaviEnabled;
    private DiDiNavigationContract.NavigationContract.ZoomToBestParamsGetter zoomToBestParamsGetter;

    /**
     * Outer listener for big-mode changes, traffic dialogs and traffic icon clicks.
     * setLocalNavigationListener and setTrafficDialogListener both write it, so the later call
     * wins.
     */
    private DiDiNavigationContract.NavigationContract.TrafficDialogListener bigModeListener;

    private DiDiNavigationContract.NavigationContract.CloseClickCallback closeClickCallback;
    /**
     * In light navigation the start and end of a map operation go only to this callback.
     */
    private DiDiNavigationContract.NavigationContract.MapOperationCallback mapOperationCallback;

    private View.OnClickListener navReportClickListener;

    private View.OnClickListener navQuickSettingClickListener;
    /**
     * Routes from the last non-empty onRouteChanged, each with the adapter's time range. The
     * multi-route card needs more than one; hasRoute, getRouteLabel and isRouteAvailable read it;
     * stopNav nulls it.
     */
    private List<RouteItem> allRoutes;

    /**
     * Order stage from setOrderStage. getOrderStateName names 1 pickup and 4 trip, and many
     * tracking calls send it, some reduced to 1 or 2.
     */
    private int orderStage;
    private float scaleFactor;

    private boolean isGotoShown;

    /**
     * Cached destination street-view picture. Like bigPicture it survives a non-clearing hide, so
     * checkNeedShowNavEndOnBack can bring it back; onNotifyStreetViewOfDestHide and clearing hides
     * drop it.
     */
    private NavEndData navEndBigPicture;

    /**
     * End poi from setEndNaviPoi; its uid is tracked when the destination picture shows.
     */
    private NaviPoi naviPoi;

    private NavTouchToCloseView.CloseStatusListener touchCloseListener;

    /**
     * Gets arrive, close and retry events. startNav also hands it to the adapter, so it must be
     * set before startNav to reach the engine side.
     */
    private DiDiNavigationContract.NavigationContract.NavCloseCallback arriveListener;
    private DiDiNavigationContract.NavigationContract.DestinationListener destinationListener;
    private List<LatLng> latLngList;
    private DynamicRouteListener.RouteSimpleInfo simpleRouteInfo;

    /**
     * Last dynamic route text parameters; choose, cancel and close tracking read its avoidEventId.
     */
    private DynamicRouteListener.TextParam textParam;

    /**
     * 1 or 2 while a main/side parallel road (engine road types 3 and 4) is offered, 0 when
     * hidden. getMainSideParallelRoad returns it, and updateStateByType restores the matching
     * state card after a request.
     */
    private int lastLeftPadding;
    private DynamicRouteListener.RouteSimpleInfo lastSimpleRouteInfo;
    /**
     * Set by setIsAllowVoiceAssist; only then does MJO visibility pause and resume the system
     * voice player and toggle the view's voice assist permission.
     */
    private boolean assistantPauseEnabled;
    private DiDiNavigationContract.NavigationContract.UploadListener uploadListener;
    private DiDiNavigationContract.NavigationContract.ZoomToBestPointGetter zoomToBestPointGetter;
    /**
     * Carpool flag from setIsCarpool. It adds route-switch tracking on choose, cancel and close,
     * selects the pass-point overview mode when pass points exist, and makes parallel road yaw
     * events be ignored.
     */
    private boolean isCarpool;
    private long lastCheckTime;// 播报

    /**
     * Order stage from setOmegaOrderStage, kept apart from orderStage; only touch-to-close
     * tracking sends it.
     */
    private int index;
    private DiDiNavigationContract.NavigationContract.ServerErrorListener serverErrorListener;
    private DiDiNavigationContract.NavigationContract.RouteChangeInnerListener routeChangeInnerListener;

    /**
     * Last traffic result; openTrafficHolder and refreshTrafficInfo reapply it to the road
     * condition holder. stopNav nulls it.
     */
    private NavigationTrafficResult trafficResult;
    /**
     * Gets every remaining distance and time from onSetDistanceTotalLeft, whether or not the view
     * changed.
     */
    private DiDiNavigationContract.NavigationContract.EtaEdaCallback etaEdaCallback;

    /**
     * Outer mission listener. It is asked to hide its mission whenever a route window, big view or
     * destination picture takes the screen.
     */
    private NaviMissionListener missionListener;

    // 暂存的切换路线或躲避拥堵播报
    private RouteSwitchTts routeSwitchTts;


    // Pending TTS text for a route switch or jam avoidance, with the time it saves.
    private class RouteSwitchTts {
        /**
         * Wall-clock time at caching; playTtsBeforeReturnIfNeed drops the text once more than 1500
         * ms have passed.
         */
        long savedTime;
        TtsTextInfo ttsTextInfo;

        public RouteSwitchTts(com.didi.navi.outer.navigation.TtsTextInfo ttsTextInfo, long savedTime) {
            this.ttsTextInfo = ttsTextInfo;
            this.savedTime = savedTime;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{ttsTextInfo=" + this.ttsTextInfo + ", savedTime=" + this.savedTime + '}';
        }
        TtsInfo ttsInfo;

        /**
         * Fills ttsInfo and savedTime only; ttsCallback uses this form when it holds back a
         * wake-word broadcast.
         */
        public RouteSwitchTts(TtsInfo ttsInfo, long savedTime) {
            this.ttsInfo = ttsInfo;
            this.savedTime = savedTime;
        }
        long saveTime;
    }

    private static final String LOG_TAG = "DiDiNavigationV2";
    private static final long LONG_TIMEOUT_MS = 12000L;
    public static final int MODE_TWO = 2;
    public static final int MODE_ONE = 1;
    private static final int TIMEOUT_MS = 9000;
    /**
     * 默认模式
     */
    public static final int DEFAULT_MODE = 0;

    private static final String TAG = "DiDiNavigationV2";

    /** Portrait 3D-offset margin of the navigation line. */
    private int sceneType;
    private boolean ttsMuted = false;


    // listener
    private DiDiNavigationContract.Presenter.TtsListener ttsListener;
    public boolean passengerRouteChanged = false;

    private MultiRouteCardStateMachine stateMachine;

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
                                navView.setText(message);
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
                                navView.setText(strMessage);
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
                    navView.setText(context.getResources().getString(toastEvent));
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
                    navView.setText(context.getResources().getString(toastEvent));
                } else {
                    long mSearchFailureToastTime = System.currentTimeMillis();
                    if (showToast && mSearchFailureToastTime - lastEventTime >= 12000) {
                        lastEventTime = mSearchFailureToastTime;
                        if (messageCallback != null) {
                            messageCallback.onMessage(new TextMessage(context.getResources().getString(R.string.nav_off_route_failed)));
                        }
                        if (navView != null) {
                            navView.setText(context.getResources().getString(R.string.nav_off_route_failed_later));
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
                    navView.setText(context.getResources().getString(R.string.nav_off_route_failed_net));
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
                navView.setText(context.getResources().getString(R.string.nav_off_route_by_passenger));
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

                        if (isAllowVoiceAssist() && shouldLog) {
                            boolean watchingWakeupWord = VoiceAssistantManager.getInstance().isWatchingWakeupWord();
                            boolean allowVoiceAssist = assistState.isVoiceAssistAllowed();

                            LogUtils.d(TAG, "textToSpeech watchingWakeupWord=" + watchingWakeupWord + " allowVoiceAssist=" + allowVoiceAssist);
                            // 正在监听唤醒词且允许语音助手时，先暂存该播报，不直接下发
                            if (allowVoiceAssist && watchingWakeupWord && !TextUtils.isEmpty(TtsUtils.getWakeWord(ttsInfo))) {
                                cachedTts = new RouteSwitchTts(ttsInfo, System.currentTimeMillis());
                                LogUtils.d(TAG, "mRouteSwitchOrAvoidJamTts=" + cachedTts);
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
    private long lastRouteRequestTime = 0L;

    private boolean isNorthUp = false;
    private DynamicRouteListener.RouteSimpleInfo primaryRoute;
    private DynamicRouteListener.RouteSimpleInfo secondaryRoute;
    private int stateCode;
    private int initMode;

    private DiDiNavigationContract.NavigationContract.RouteChangeNaviInnerListener navListener2;

    private boolean modeFlag = false;

    private String wakeType = "";

    private int avoidJamType = -1;

    private boolean pendingFlag = false;

    private RouteSwitchTts cachedTts;

    private MultiRouteCardState assistState;
    private TurnIconCache iconCache;
    private TravelDetail travelDetail;
    public boolean routeChanged = false;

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
            if (System.currentTimeMillis() - routeSwitchOrAvoidJamTts.savedTime > 1500) {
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
                        wakeUp(context, "navi_page", wakeScene, new VoiceCommand(ttsText.ttsTextInfo.type, ttsText.ttsTextInfo.text, ttsText.ttsTextInfo.extra, ttsText.ttsTextInfo.eventId, ttsText.ttsTextInfo.priority));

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
    private static final long DEFAULT_TIMEOUT = 12 * 1000;

    public static final int STATE_TWO = 2;

    private int base_edge_top;

    private boolean fastNavi;

    private Handler uiHander = new Handler();
    private boolean useRemainDistance = false;

    private boolean mjoShown = false;
    private String pendingText = "";

    private String noParkHint = "";
    private String traceId = "";
    private boolean allowTrafficCause = false;
    private boolean isInFullNav = false;
    private int lastStatusCode = -1;

    private boolean gpsGood = false;
    private int gpsType = 0;
    private int naviIndex;
    private int currentRouteIndex2;
    private List<LatLng> routeLatLngs;
    public boolean routeChangeFlag = false;
    private List<TrafficEvent> trafficEvents;
    private boolean useSdkDefaultEda = true;
    private float lastZoom;
    private DiDiNavigationContract.NavigationContract.CrossingCallback crossingCallback;
    private long lastRefreshTime;

    private TrafficEventHandler handler = new TrafficEventHandler();
    private ViewState viewState;
    private DiDiNavigationContract.NavigationContract.RouteChangeListener routeChangeListener;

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
            if (navigationAdapter == null) {
                NavLogger.warn(TAG, "onRouteChanged navigation is null, routeId=" + id + " reason=" + tip);
                return;
            }
            if (!CommonUtils.ListUtils.isEmpty(route)) {
                List<RouteItem> routes = new ArrayList<>();
                for (NaviRoute r : route) {
                    TimeRange timeInfo = navigationAdapter.getRouteTime(r.getRouteId());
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
                    startAutoHideTimer(13000L);
                } else if (fullScreenTimeAtOnce > 0) {
                    startAutoHideTimer((long) fullScreenTimeAtOnce);
                } else {
                    startAutoHideTimer(8000L);
                }
            }

            if (navigationAdapter != null) {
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
                navView.showStatusText(false, "", isButtonEffectNeeded());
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
                    holder.setRoadPoints(routeId, list);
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
            if (navPassPointListener != null) {
                navPassPointListener.onArriveEvent(eventId, back);
            }
        }

        @Override
        public void onEnlargeVisibilityChanged(boolean visible) {
            if (navView != null) {
                navView.setAttached(visible);
            }
            if(dayNightChangeListeners != null) {
                for(DiDiNavigationContract.NavigationContract.NavView listener: dayNightChangeListeners) {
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
                navigationAdapter.setCrossingState(true, (STATE_TWO == type));
            }


            BigViewProgressData progressData = new BigViewProgressData();
            progressData.progress = 0;
            progressData.source = "onHideCrossingEnlargement";
            if (navView != null) {
                navView.setBigViewProgress(progressData);
            }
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
                    navView.setBitmaps(bitmap, bigBitmap);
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
            if (navView == null || navigationAdapter == null || iconCache == null) {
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

            if (!isNeedEffectCrossingEnlargement("onShowCrossingEnlargement")) {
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

            if (!isNeedEffectCrossingEnlargement("onShowLiveView")) {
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
                progressData.progress = navigationAdapter.getRouteDistance();
                navView.setBigViewProgress(progressData);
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
                if (navigationAdapter != null && navigationAdapter.getCurRoute() == null) {
                    return;
                }
                if (navView != null) {
                    navView.setDistanceTotalLeft(0, 0, 0);
                }
            }
            if (navigationAdapter != null) {
                navigationAdapter.clearRoute();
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
                    holder.setTrafficCause(result);
                }
            }

        }

        @Override
        public void onTrafficEventListChanged(List<TrafficEvent> list) {
            trafficEvents = list;
            if (navView == null) {
                return;
            }
            RoadConditionHolder holder = navView.getRoadConditionHolder();
            if (holder != null) {
                holder.setTrafficHolderItems(list, "onTrafficEventListChanged");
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
            if (navigationAdapter == null || navigationAdapter.getCurRoute() == null) {
                return;
            }
            int finalDist;
            if (useSdkDefaultEda && nextPointIndex == -1) {
                finalDist = distance;
            } else {
                finalDist = navigationAdapter.getRemainDistance(nextPointIndex);
            }

            NavLogger.debug(TAG, "isUseSdkDefaultEda: " + useSdkDefaultEda + ", nextPointIndex: " + nextPointIndex + ", distance: " + distance + ", nextPointIndex" + nextPointIndex + ", getRemainDistance: " + navigationAdapter.getRemainDistance(nextPointIndex));
            currentRouteIndex2 = finalDist;

            String distanceString = DisplayUtils2.formatDistance(finalDist);
            int time = navigationAdapter.getRemainTime(nextPointIndex);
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
            if (navigationAdapter != null && useRemainDistance) {
                direction = navigationAdapter.getTurnType(nextPointIndex);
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
                navView.showStatusText(isGotoDest, DisplayUtils2.getStatusLabel(fastNavi, true), true);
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
                navView.showStatusText(isGotoDest, DisplayUtils2.getStatusLabel(fastNavi, false), false);
                if (context != null && context.getResources() != null) {
                    navView.setDirectionText(context.getResources().getString(R.string.nav_goto_string));
                }
            }
        }

        @Override
        public void onParallelRoad(ParallelRoadInfo info) {
            cachedNavigationData.setParallelRoad(info);
            if (navView == null || navigationAdapter == null || !isInFullNav2() || info == null) {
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
                navView.showStatusText(true, tipText, isButtonEffectNeeded());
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
            onMjoVisibility(true);
        }

        @Override
        public void onHideMJO() {
            NavLogger.debug(TAG, "onHideMJO,in-" + viewMode + ", isBigMode:" + stateMachine.isBigMode());
            if (stateMachine.isBigMode()) {
                return;
            }
            onMjoVisibility(false);
        }

        @Override
        public void onDestArrival() {
            if (navPassPointListener != null) {
                navPassPointListener.onDestArrival();
            }
        }

        @Override
        public void onDestCancelled() {
            if (navPassPointListener != null) {
                navPassPointListener.onDestCancel();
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

            if (!isNeedEffectCrossingEnlargement("onNotifyNewEnlargeMapShow")) {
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
                navView.setBigViewProgress(progressData);
            } else {
                navigationAdapter.setCrossingState(true, (STATE_TWO == type));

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

                if (!isNeedEffectNavEnd("showNavEnd")) {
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

    public static final int SECOND_MODE = 2;
    private boolean enabled = false;

    private NavDataUtils navDataUtils;

    private NavPageUtils layoutHelper;
    private final int cardWidthPx;
    private final int cardHeightPx;
    private final int cardMarginPx;

    private DynamicRouteListener.RouteSimpleInfo routeSimpleInfo;

    // 导航请求是否进行中
    public boolean navRequestLoading = false;

    // 导航播报tts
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
            return "RouteSwitchOrAvoidJamTts{" + "ttsTextInfo=" + ttsTextInfo + ", savedTime=" + savedTime + '}';
        }
    }

    public DiDiNavigationPresenter(Context context, DidiMap map, NavigationParams params) {
        this(context, map, params, new NavPageUtils(context, map));
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: DiDiNavigationV2 (" + context + "," + map + "," + params + ")");
    }

    public DiDiNavigationPresenter(Context context, DidiMap map, NavigationParams params, TravelDetail travelDetail) {
        this(context, map, params);
        this.travelDetail = travelDetail;
    }

    public DiDiNavigationPresenter(Context context, DidiMap map, NavigationParams params, NavPageUtils layoutHelper) {
        super(context);

        navigationAdapter = new NavigationAdapter(context, map, params);
        navDataUtils = new NavDataUtils(context);
        this.layoutHelper = layoutHelper;

        cardWidthPx = DensityUtils.dipToPx(context, 73.97959f);
        cardHeightPx = DensityUtils.dipToPx(context, 86.734695f);
        cardMarginPx = DensityUtils.dipToPx(context, 12.755102f);

        stateMachine = new MultiRouteCardStateMachine();
        assistState = cardState;
        iconCache = new TurnIconCache(context);
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: DiDiNavigationV2 (" + context + "," + map + "," + params + ","
            + layoutHelper + ")");
    }

    @Override
    public boolean isNavigationRequestLoading() {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: getNavigationRequestLoadingStatus ()");
        return navRequestLoading;
    }

    public void clearData(boolean isRestore) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: clearData (" + isRestore + ")");
        if (isRestore) {
            bigPicture = null;
        }
        lastNavSpeedInfo = null;
        defaultCode = -101;
        defaultDistance = "-102";
        defaultSpeed = "-103";
        if (speedLog != null && speedLog.length() > 0) {
            NavLog.log("DiDiNavigationV2", "onShowSpeedIcon speed:" + speedLog.toString());
            speedLog.delete(0, speedLog.length());
        }
        if (distanceLog != null && distanceLog.length() > 0) {
            NavLog.log("DiDiNavigationV2", "onSetDistanceToNextEvent distance " + distanceLog.toString());
            distanceLog.delete(0, distanceLog.length());
        }

        if (stateMachine.hasLeftCard()) {
            hideBigPicture(isRestore, "clearData");
        }

        if (stateMachine.hasRightCard()) {
            hideNavEndBigPicture(isRestore, "clearData");
        }

    }

    private void startAutoHideTimer(long millis) {
        if (autoHideTimer != null) {
            autoHideTimer.cancel();
        }
        autoHideTimer = null;

        autoHideTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (navigationAdapter != null && isInFullNav2()) {
                    notifyCloseCallback(SECOND_MODE);
                }

            }
        }.start();
    }

    @Override
    public void onMapOperation(boolean gestureOperation) {
        if (isNavigating && gestureOperation && stateMachine.hasLeftCard()) {
            hideBigPicture(false, "onMapOperation-MOVR");
            NavStatistics.record("9");
        }

        if (isNavigating && gestureOperation && stateMachine.hasRightCard()) {
            hideNavEndBigPicture(false, "onMapOperation-MOVR");
        }

        if (isNavigating && gestureOperation) {
            if (navView != null) {
                navView.setVisible(true);
                navView.setExpanded(true);
            }
        }
        if (isCountDownActive() && gestureOperation && autoHideTimer != null) {
            NavLog.log("DiDiNavigationV2", "remove timer for onMapOperation");
            autoHideTimer.cancel();
            autoHideTimer = null;
        }
        if (isNavigating && gestureOperation && avoidJamFlag && navListener != null) {
            if (isInFullNav2()) {
                resetToDefaultZoomBack();
            }

        }
    }

    @Override
    public void setGuidelineDest(LatLng destPosition) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: setGuidelineDest (" + destPosition + ")");
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.setGuidelineDest(destPosition);
    }

    @Override
    public boolean isGuidelineDestSet() {
        if (navigationAdapter == null) {
            return false;
        }
        return navigationAdapter.isGuidelineDestSet();
    }

    @Override
    public void setNavTtsCallback(DiDiNavigationContract.NavigationContract.NavTtsCallback callback) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: setNavTtsCallback (" + callback + ")");
        messageCallback = callback;
    }

    @Override
    public void setNavCloseCallback(DiDiNavigationContract.NavigationContract.NavCloseCallback callback) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: setNavCloseCallback (" + callback + ")");
        arriveListener = callback;
    }

    @Override
    public void setTouchCloseListener(NavTouchToCloseView.CloseStatusListener touchCloseListener) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: setTouchToCloseStatusChangedListener (" + touchCloseListener + ")");
        this.touchCloseListener = touchCloseListener;
    }

    @Override
    public void setEtaEdaInfoCallback(DiDiNavigationContract.NavigationContract.EtaEdaInfoCallback callback) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: setEtaEdaInfoCallback (" + callback + ")");
        etaEdaCallback = callback;
    }

    @Override
    public void setCloseClickCallBack(DiDiNavigationContract.NavigationContract.CloseClickCallback callBack) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: setCloseClickCallBack (" + callBack + ")");
        closeClickCallback = callBack;
    }

    @Override
    public void forcePassNext() {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: forcePassNext ()");
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.forcePassNext();
    }

    @Override
    public void sendActionToNg(int action) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: sendActionToNG (" + action + ")");
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.sendAction(action);
    }

    private com.didi.navi.outer.navigation.NavigationRequest.StateListener requestStateListener = new com.didi.navi.outer.navigation.NavigationRequest
        .StateListener() {
        @Override
        public void onBegin(NavigationStateWrapper stateWrapper) {
            // 纠偏、换路等请求开始
            NavLog.log("DiDiNavigationV2", "navigationRequestStateListener--onBegin");
            if (stateWrapper != null && navView != null) {
                int scene = stateWrapper.getType();
                boolean isParallelRoad = isNeedEffectOnParallelRoad();
                if (scene == 1 || scene == 2) {
                    if (navView.isNavViewOverlayReady()) {
                        navView.showStateCardAlt(true, 3, isParallelRoad);
                    }
                } else if (scene == 3 || scene == 4) {
                    if (navView.isNavViewReady()) {
                        navView.showStateCard(true, 3, isParallelRoad);
                    }
                }
                navView.refreshView();
                navRequestLoading = true;
            }
        }

        @Override
        public void onFinish(NavigationStateWrapper stateWrapper) {
            NavLog.log("DiDiNavigationV2", "navigationRequestStateListener--onFinish");
            resetLoadingState();
            handleErrorState(stateWrapper);
        }

        @Override
        public void onCancel(NavigationStateWrapper stateWrapper) {
            NavLog.log("DiDiNavigationV2", "navigationRequestStateListener--onCancel");
            resetLoadingState();
            handleCancelState(stateWrapper);
        }

        @Override
        public void onTimeout(NavigationStateWrapper stateWrapper) {
            NavLog.log("DiDiNavigationV2", "navigationRequestStateListener--onTimeout");
            ToastUtils.show(context, "请求超时，稍后再试");
            resetLoadingState();
            handleCancelState(stateWrapper);
        }

        private void handleErrorState(NavigationStateWrapper stateWrapper) {
            if (stateWrapper != null && navView != null) {
                int errorCode = stateWrapper.getErrorCode();
                int scene = stateWrapper.getType();
                if (errorCode != 0) {
                    if (errorCode == 90001) {
                        ToastUtils.show(context, "网络故障，稍后再试");
                    }
                    updateStateByType(scene);
                }
            }
        }

        private void handleCancelState(NavigationStateWrapper stateWrapper) {
            if (stateWrapper != null && navView != null) {
                int scene = stateWrapper.getType();
                updateStateByType(scene);
            }
        }

        private void updateStateByType(int scene) {
            boolean isParallelRoad = isNeedEffectOnParallelRoad();
            if (scene == 1 || scene == 2) {
                if (navView.isNavViewOverlayReady()) {
                    if (bridgeParallelRoad == 1) {
                        navView.showStateCardAlt(true, 1, isParallelRoad);
                    }
                    if (bridgeParallelRoad == 2) {
                        navView.showStateCardAlt(true, 2, isParallelRoad);
                    }
                }
            } else if (scene == 3 || scene == 4) {
                if (navView.isNavViewReady()) {
                    if (lastLeftPadding == 1) {
                        navView.showStateCard(true, 1, isParallelRoad);
                    }
                    if (lastLeftPadding == 2) {
                        navView.showStateCard(true, 2, isParallelRoad);
                    }
                }
            }
        }

        private void resetLoadingState() {
            navRequestLoading = false;
            if (navView != null) {
                navView.resetView();
            }
        }
    };

    private long selectedMapLine;

    private boolean isDolphin = false;

    private boolean parallelOffRouteEnabled = false;

    private NavigationUtils navigationUtils;

    private long orderTravelStartTime;

    private DiDiNavigationContract.NavigationContract.ArrivalListener navPassPointListener;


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
        this.useSdkDefaultEda = result;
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
                        p.id + ", " +
                        p.type + ", " +
                        p.point +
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
    private String chargeType = "";
    private String illegalParkingSource = "";
    private boolean carpoolTrip = false;
    private boolean illegalParkingVisible = false;

    @Override
    public void updateCarpoolTrip(boolean updateCarpoolTrip) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: updateCarpoolTrip (" + updateCarpoolTrip + ")");
        carpoolTrip = updateCarpoolTrip;
    }

    @Override
    public boolean isInCarpoolTrip() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: isInCarpoolTrip ()");
        return carpoolTrip;
    }

    @Override
    public boolean isDriverDistanceInfoValid() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: isDriverDistanceInfoValid ()");
        if (navigationAdapter != null) {
            return navigationAdapter.isDriverDistanceValid();
        }
        return false;
    }

    @Override
    public List<Integer> getAvoidCircleParams() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: getAvoidCircleParams ()");
        if (navigationAdapter != null) {
            return navigationAdapter.getAvoidCircleList();
        }
        return null;
    }

    @Override
    public DiDiNavigationContract.NavigationPresenter getView() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: getView ()");
        return navView;
    }

    @Override
    public void setUseNavFullViewV2(boolean value) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: setUseNavFullViewV2 (" + value + ")");
        isBigMode = value;
    }

    @Override
    public void setUseNavNewQuickBtn(boolean value) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: setUseNavNewQuickBtn (" + value + ")");
        isViewModeLocked = value;
    }

    @Override
    public void setUseOperationAutoBack(boolean value) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: setUseOperationAutoBack (" + value + ")");
        autoBackEnabled = value;
        navigationAdapter.setAutoBackEnabled(value);
    }

    @Override
    public void setNGVoicePlayMode(int mode) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: setNGVoicePlayMode (" + mode + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setVoicePlayMode(mode);
        }
    }

    @Override
    public void setDynamicDependenciesView(ViewGroup dynamicDepsView) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: setDynamicDependenciesView (" + dynamicDepsView + ")");
        this.dynamicDepsView = dynamicDepsView;
    }

    @Override
    public void attachViewContainer(ViewGroup viewGroup) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: setDynamicDependenciesViewV2 (" + viewGroup + ")");
        this.bigModeRootView = viewGroup;
    }

    @Override
    public void setCurrentNavView(ViewGroup parent, DiDiNavigationContract.NavigationPresenter navView) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: setCurrentNavView (" + parent + "," + navView + ")");
        trafficCauseInfo = null;
        if (this.navView != null) {
            NavLogger.d("DiDiNavigationV2", "setCurrentNavView  this.navView not  null remove !");
            this.navView.release();
            parent.removeView(this.navView.getNavigationView());
        }
        this.navView = navView;
        if (this.navView == null) {
            NavLogger.d("DiDiNavigationV2", "setCurrentNavView  this.navView is null and new!");
            this.navView = new DefaultNavigationView(context, null);
        }
        this.navView.onAttach();
        if (navListener != null) {
            if (cachedNavigationData.getFacilities() == null) {
                navListener.onNoFacilities();
            } else {
                navListener.onFacilities(cachedNavigationData.getFacilities());
            }
        }
        this.navView.setView(dialogCallback);
        parent.addView(this.navView.getNavigationView(), new RelativeLayout.LayoutParams(-1, -1));
        this.navView.show();
        this.navView.setView(this);
    }

    @Override
    public void playManualVoice() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: playManualVoice ()");
        if (navigationAdapter == null) {
            return;
        }
        if (navigationAdapter.isVoiceEnabled()) {
            NavStatistics.reportManualVoice(routeId);
        }
    }

    @Override
    public void clickIllegalParkingView() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: clickIllegalParkingView ()");
        illegalParkingVisible = false;
        if (navView != null) {
            navView.hideIllegalParking();
        }
        NavStatistics.reportIllegalParking(routeId, getTraceId(), orderStage, illegalParkingSource, "init");
        illegalParkingSource = "";
    }

    public void setProject(Projection projection) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: setProject (" + projection + ")");
        this.mapProject = projection;
    }

    @Override
    public void hideBigPicture(boolean isClearCache, String source) {
        NavLogger.d("DiDiNavigationV2", "hideBigPicture, isClearCache:" + isClearCache + ", source:" + source);
        int bigViewType = bigPicture != null ? bigPicture.getBigViewType() : 0;
        if (isClearCache) {
            bigPicture = null;
        }
        if (navView == null) {
            return;
        }
        navView.hideBigView();
        applyBigMode(false, isClearCache, bigViewType);
    }

    @Override
    public void hideNavEndBigPicture(boolean isClearCache, String scene) {
        NavLogger.d("DiDiNavigationV2", "hideNavEndBigPicture, isClearCache:" + isClearCache + ", source:" + scene);
        if (isClearCache) {
            navEndBigPicture = null;
        }
        if (navView == null) {
            return;
        }
        // reset bigview progress
        BigViewProgressData progressData = new BigViewProgressData();
        progressData.progress = 0.0F;
        progressData.source = "hideNavEndBigPicture";
        navView.setBigViewProgress(progressData);
        if (stateMachine.isBigPictureShowing()) {
            stateMachine.transitionTo(0, "hideNavEndBigPicture-" + scene);
            navView.clearNavEndBigPicture();
            clearRouteState(false, "hideNavEndBigPicture-" + scene);
        }
    }

    @Override
    public void voiceChooseDynamicRoute() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: voiceChooseDynamicRoute ()");
        if (navView != null) {
            navView.onVoiceChooseDynamicRoute();
        }
    }

    @Override
    public void voiceCancelDynamicRoute() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: voiceCancelDynamicRoute ()");
        if (navView != null) {
            navView.onVoiceCancelDynamicRoute();
        }
    }

    @Override
    public void changeDestination(NaviPoi naviPoi, NavigationCallbacks.NavCloseCallback navCloseCallback) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: changeDestination (" + naviPoi + "," + navCloseCallback + ")");
        if (navigationAdapter != null) {
            navigationAdapter.changeDestination(naviPoi, navCloseCallback);
        }
    }

    @Override
    public void zoomAndOverView(List<MapElement> points, int type, int top, int right, int bottom) {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: zoomAndOverView (" + points + "," + type + "," + top + "," + right + "," + bottom + ")");
        if (navigationAdapter != null) {
            navigationAdapter.zoomAndOverView(points, type, top, right, bottom);
        }
    }

    @Override
    public void quitModifyDest() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: quitModifyDest ()");
        // 退出修改目的地
        stateMachine.transitionTo(0, "quitModifyDest");
        setMjoEnabled(assistState.isModifyPending());
        if (isCountDownActive()) {
            notifyNavigationEvent(getAdaptiveWidth(), getDefaultWidth(), topLineMargin, currentBottom);
        }
    }

    @Override
    public boolean voiceEnterModifyDest() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: voiceEnterModifyDest ()");
        if (navView == null || navigationAdapter == null) {
            return false;
        }
        NavLogger.d("DiDiNavigationV2", "voiceEnterModifyDest getCurStateName:" + stateMachine.getCurStateName());
        if (counter == 1 || counter == 3 || counter == 2) {
            // states 1, 2 and 3 do not allow entering modify-destination mode
            return false;
        }
        innerEnterModifyDest();
        return true;
    }

    private void innerEnterModifyDest() {
        setMjoEnabled(false);
        assistState.reset();
        resetModifyDestState();
        setModifyDestReason("innerEnterModifyDest");
        if (stateMachine.isBigPictureShowing()) {
            hideNavEndBigPicture(false, "innerEnterModifyDest");
        }
        if (assistState.hasAssist()) {
            if (TextUtils.equals("charge", chargeType)) {
                voiceCancelFastRoad();
            } else {
                voiceCancelDynamicRoute();
            }
        }
        dismissNaviMissionDialog();
        int state = stateMachine.isDestModifiable() ? 5 : 4;
        stateMachine.transitionTo(state, "innerEnterModifyDest");
        applyBigMode(true, false, 4);
        navView.onModifyDestEntered();
    }

    @Override
    public void voiceChooseFastRoad() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: voiceChooseFastRoad ()");
        if (navView != null) {
            navView.onVoiceChooseFastRoad();
        }
    }

    @Override
    public void voiceCancelFastRoad() {
        NavLogger.d("DiDiNavigationV2", "DiDiNavigationV2: voiceCancelFastRoad ()");
        if (navView != null) {
            navView.onVoiceCancelFastRoad();
        }
    }

    public static final int FULL_SCREEN_MODE = 2;

    private NavRouteInfo navRouteInfo = new NavRouteInfo();
    private int currentRouteStage;
    private long startTimeMillis;
    private DynamicRouteListener.RouteSimpleInfo altRouteInfo;
    private NavRouteInfo routeInfo;
    private String orderId = "";
    private String passengerTraceId = "";
    private int routeIndex = -1;
    private int fullScreenTimeAtOnce = -1;
    private NavViewStateHolder dialogWindowController;

    @Override
    public void chooseDynamicRoute(String passengerTraceId) {
        LogUtil.d("DiDiNavigationV2", "DiDiNavigationV2: chooseDynamicRoute (" + passengerTraceId + ")");
        NavigationAdapter adapter = this.navigationAdapter;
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
        NavigationAdapter adapter = this.navigationAdapter;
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
        NavigationAdapter adapter = this.navigationAdapter;
        if (adapter != null) {
            adapter.hideDynamicRouteScene();
        }
    }

    @Override
    public void switchToYawRoadType(boolean isOffline) {
        LogUtil.d("DiDiNavigationV2", "DiDiNavigationV2: switchToYawRoadType (" + isOffline + ")");
        if (navigationAdapter == null) {
            return;
        }
        clearBigPicture();
        assistState.setState(2);
        cachedNavigationData.setCounters((NavRouteInfo.RouteCounters) null);
        navigationAdapter.setYawRoadType(isOffline);
    }

    @Override
    public void highLightAvoidJamMapLine(long eventId) {
        LogUtil.d("DiDiNavigationV2", "DiDiNavigationV2: highLightAvoidJamMapLine (" + eventId + ")");
        NavigationAdapter adapter = this.navigationAdapter;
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
        NavigationAdapter adapter = this.navigationAdapter;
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
        NavigationAdapter adapter = this.navigationAdapter;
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

        boolean hasRoad = (navigationAdapter.getRoadCount() != 0);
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
    /**
     * 还原模式
     */
    public static final int MODE_RESTORE = 2;

    private Handler uiHandler = new Handler();
    private int extraMargin;
    private long startTime;

    private int type;

    private int routeChangeType = -1;
    private boolean mjoState = false;

    private boolean isReportingCar;
    private DynamicRouteListener.RouteSimpleInfo pendingFromRoute;
    private DynamicRouteListener.RouteSimpleInfo pendingToRoute;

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
            if (checkIfShowCrossCEOnBack("fullScreen-back")) {
                NavLogUtil.debug(TAG, "fullScreen-back, but useCrossingCache, ret");
                return;
            }
            if (checkNeedShowNavEndOnBack("fullScreen-back")) {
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
                cardState.reset();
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
        refreshViewMode(MODE_RESTORE, true, false);
    }

    @Override
    public void onCloseClick() {
        NavLogUtil.debug(TAG, "DiDiNavigationV2: onCloseClick ()");
        if (null == navView) {
            return;
        }

        if (stateMachine.isInMjo()) {
            //跳出多车俯瞰
            onMjoVisibility(false);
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
    private static final long RESET_DELAY_MS = 12 * 1000L;
    private NavHelper navHelper;
    private ArrayList<DiDiNavigationContract.NavigationContract.NavView> navViews;
    private boolean assistVisible = false;
    private boolean assistActive = false;
    private boolean isNavCountDownActive = false;
    private int layoutState;

    @Override
    public void onClickVoiceAssistIcon() {
        NavLog.info(TAG, "DiDiNavigationV2: onClickVoiceAssistIcon ()");
        if (!stateMachine.isReady()) {
            return;
        }
        if (AssistantBusiness.getInstance().isPermissionForbidden()) {
            ToastUtils.show(context, R.string.nav_toast_voiceassist_permissionforbiden);
            return;
        }

        AssistantBusiness.getInstance().startListening();
        AssistantManager.getInstance().show(context, true);
    }

    public boolean showVoiceAssistCard(String state, boolean playing, AssistantCallback callback, WakeScene sceneId, boolean loading) {
        NavLog.info(TAG, "DiDiNavigationV2: showVoiceAssistCard (" + state + "," + playing + "," + callback + "," + sceneId + "," + loading + ")");
        if (navView == null || navigationAdapter == null) {
            return false;
        }
        NavLog.info(TAG, "onShowVoiceAssistCard getCurStateName:" + stateMachine.getCurStateName() + " navStatus=" + counter);
        if (!stateMachine.isReady()) {
            return false;
        }

        if (stateMachine.isCardShowing()) {
            // 关闭大图态
            hideBigPicture(false, "showVoiceAssistCard");
        }

        if (stateMachine.isRouteCardShowing()) {
            // 关闭非大图态卡片
            hideNavEndBigPicture(false, "showVoiceAssistCard");
        }
        if (counter == 1
                || counter == 3
                || counter == 2) {
            return false;
        }

        applyVoiceAssistMode(true);
        setMjoEnabled(false);
        cardState.reset();
        clearCardState();
        navView.showAssistant(assistActive, state,
                new AssistantInfo() {
                    @Override
                    public void onStateChanged(VoiceView voiceView, int state) {
                        super.onStateChanged(voiceView, state);
                        DiDiNavigationPresenter.this.onVoiceAssistStage(state);
                    }
                }, playing, callback, sceneId, loading);
        // 到达不进行自动摇头
        if (!cardState.getDyStatus() && !isDestinationReached()) {
            if (viewMode != NavigationAdapter.ViewMode.FULL_2D) {
                if (isNorthUp) {
                    viewMode = NavigationAdapter.ViewMode.FULL_3D_NORTH;
                    navigationAdapter.setViewMode(NavigationAdapter.ViewMode.FULL_3D_NORTH);
                } else {
                    viewMode = NavigationAdapter.ViewMode.FULL_3D;
                    navigationAdapter.setViewMode(NavigationAdapter.ViewMode.FULL_3D);
                }
            }
        } else {
            NavLog.info(TAG, "showVoiceAssistCard not handle Viewmodel for dy=" + cardState.getDyStatus() + " mdest=" + isDestinationReached());
        }
        navView.updateAssistCard();
        if (isCountDownActive()) {
            notifyNavigationEvent(getBottomPadding(),
                    getAdaptiveWidth(), getDefaultWidth(), getLastTopMargin());
        }

        return true;
    }

    @Override
    public void resumeVoiceAssist(String text) {
        NavLog.info(TAG, "DiDiNavigationV2: resumeVoiceAssist (" + text + ")");
        if (!stateMachine.isReady()) {
            NavLog.error(TAG, "resumeVoiceAssist failed for isMJOVisible");
            return;
        }
        if (!cardState.isAllowed()) {
            NavLog.error(TAG, "resumeVoiceAssist failed for not allow");
            return;
        }
        AssistantBusiness.getInstance().playVoice(text);
    }

    @Override
    public void pauseQuitVoiceAssistView() {
        NavLog.info(TAG, "DiDiNavigationV2: pauseQuitVoiceAssistView ()");
        if (navigationAdapter == null || navView == null || !stateMachine.isAvailable()) {
            return;
        }
        applyVoiceAssistMode(false);
        if (isDestinationReached()) {
            setMjoEnabled(false);
        } else {
            setMjoEnabled(cardState.isMjoEnabled());
        }
        navView.refreshAssistView();
        if (!stateMachine.isCardShowing()) {
            handleCardState(2);
        }
    }

    private void onVoiceAssistStage(int state) {
        if (navigationAdapter == null || navView == null) {
            return;
        }
        applyVoiceAssistMode(false);
        AssistantBusiness.getInstance().setStage(state, context);
        navView.refreshAssistView();
        EventBus.getDefault().post(new VoiceAssistQuitEvent());
        if (!isDestinationReached()) {
            setMjoEnabled(cardState.isMjoEnabled());
            if (isCountDownActive()) {
                notifyNavigationEvent(getBottomPadding(),
                        getAdaptiveWidth(), topLineMargin, currentBottom);
            }
        }
        if (stateMachine.isDismissed() && !isNavigating && !fullAllMode) {
            if (checkIfShowCrossCEOnBack("onQuitVoiceAssistView")) {
                navView.setAssistCardVisible(true);
            } else if (checkRouteDialog("onQuitVoiceAssistView")) {
                navView.setAssistCardVisible(true);
            }
        }
    }

    @Override
    public void onClickQuickSetting() {
        NavLog.info(TAG, "DiDiNavigationV2: onClickQuickSetting ()");
        if (navQuickSettingClickListener != null) {
            navQuickSettingClickListener.onClick(null);
        }
    }

    @Override
    public void onClickMjoQuitBtn() {
        NavLog.info(TAG, "DiDiNavigationV2: onClickMjoQuitBtn ()");
        if (navView != null && navigationAdapter != null) {
            navigationAdapter.quitMjo();
        }
    }

    @Override
    public void setVoiceAssistEnabled(boolean enabled) {
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.updateSendOffStatus(enabled);
        if (navView != null) {
            navView.setUseNavNewQuickBtn(enabled);
        }
        if (navViews != null) {
            for (DiDiNavigationContract.NavigationContract.NavView navPresenterExtension : navViews) {
                navPresenterExtension.setVisible(enabled);
            }
        }
    }

    @Override
    public void setQuickSettingVisible(boolean visible) {
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.setQuickSettingVisible(visible);
    }

    @Override
    public void setLineMargins(int topMargin, int defaultMargin, int bottomMargin, int adaptiveMargin) {
        NavLog.info(TAG, "DiDiNavigationV2: setLineMargins (" + topMargin + "," + defaultMargin + "," + bottomMargin + "," + adaptiveMargin + ")");
        if (navigationAdapter == null) {
            return;
        }
        defaultBottom = defaultMargin;
        bottomLineMargin = bottomMargin;
        topLineMargin = topMargin;
        bottomLineMargin2 = adaptiveMargin;
        currentBottom = defaultMargin;
        NavLog.info(TAG, "setLineMarginBottom currentBottom:" + currentBottom + " , defaultBottom:" + defaultBottom + " topLineMargin=" + topLineMargin);

        notifyNavigationEvent(getBottomPadding(), getAdaptiveWidth(), topLineMargin, currentBottom);
        refreshBounds("setLineMargins");
        baseTopMargin = topMargin;
    }

    @Override
    public void initFullScreenViewBounds(List<DidiMap.ViewBounds> viewBounds, int cardFullMarginFlag, int edgeTop,
                                         int marginTop, int marginRight, int marginBottom) {
        NavLog.info(TAG, "DiDiNavigationV2: initFullScreenViewBounds (" + viewBounds + "," + cardFullMarginFlag + "," + edgeTop + "," + marginTop + "," + marginRight + "," + marginBottom + ")");
        fullScreenViewBounds = viewBounds;
        fullScreenFlag = cardFullMarginFlag;
        fullScreenEdgeTop = edgeTop;
        fullScreenMarginTop = marginTop;
        fullScreenMarginRight = marginRight;
        fullScreenMarginBottom = marginBottom;
        baseEdgeTop = edgeTop;
    }

    @Override
    public void initFullScreenViewBoundsInBigInfo(List<DidiMap.ViewBounds> viewBounds, int cardFullMarginFlag,
                                                  int marginTop, int marginRight, int marginBottom, int marginExtra) {
        NavLog.info(TAG, "DiDiNavigationV2: initFullScreenViewBoundsInBigInfo (" + viewBounds + "," + cardFullMarginFlag + "," + marginTop + "," + marginRight + "," + marginBottom + "," + marginExtra + ")");
        bigInfoViewBounds = viewBounds;
        adaptiveWidth = cardFullMarginFlag;
        bigInfoMarginTop = marginTop;
        bigInfoMarginRight = marginRight;
        bigInfoMarginBottom = marginBottom;
        bigInfoMarginExtra = marginExtra;
    }

    /**
     * 开启导航
     *
     * @param startNavParams 导航参数
     */
    @Override
    public boolean startNav(NavRouteInfo startNavParams) {
        NavLog.info(TAG, "DiDiNavigationV2: startNav (" + startNavParams + ")");
        if (navigationAdapter == null) {
            return false;
        }

        navigationAdapter.setNavListener(navListener);
        navigationAdapter.setSearchCallback(searchCallback);
        navigationAdapter.setArriveCallback(arriveListener);
        navigationAdapter.setTouchCloseCallback(touchCloseListener);
        navigationAdapter.setTtsCallback(ttsCallback);
        navigationAdapter.setNavigationRequestStateListener(requestStateListener);
        navigationAdapter.setNavigationRoute(startNavParams);
        navigationAdapter.setMjoEnabled(cardState.isMjoEnabled());
        if (startNavParams != null) {
            counter = 0;
            if (isInFullNav2()) {
                navView.setNavStatus(counter);
            } else {
                navView.setNavStatus(counter);
            }
        }
        if (handler == null) {
            handler = new TrafficEventHandler();
        }
        navigationAdapter.setInFullNav(inFullNav);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return true;
    }

    @Override
    public boolean startNavByType(int navState) {
        NavLog.info(TAG, "DiDiNavigationV2: startNav (" + navState + ")");
        counter = navState;
        startNav((NavRouteInfo) null);
        if (navState == 1) {
            RouteStateUtils.clear(routeId);
        }
        return false;
    }

    @Subscribe
    public void navMockEvent(IntHolder event) {
        NavLog.info(TAG, "DiDiNavigationV2: navMockEvent (" + event + ")");
        try {
            testShowDialog(event.value);
        } catch (Exception e) {
            NavLog.error(TAG, "navMockEvent event=" + e);
        }
    }

    @Override
    public void setNavigationModel(NavigationAdapter.ViewMode mode) {
        NavLog.info(TAG, "DiDiNavigationV2: setNavigationModel (" + mode + ")");
        setNavigationModel(mode, true);
    }
    public static final int STATE_DEFAULT = 0;


    private int currentProgress = 0;
    private boolean dayNightFlag = false;

    private long dynamicWindowStartTime;
    private long roadYawStartTime;
    private int navState;

    private float trafficBarScale;
    private List<LatLng> routePoints;
    private List<com.didi.map.core.element.TrafficItem> trafficLines;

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
            setNavigationModel(NavigationAdapter.ViewMode.LIGHT);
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
            setNavigationModel(viewMode);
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
            navView.setProgress(currentProgress);
            clearData(false);
            if (navListener != null) {
                if (cachedNavigationData.hasSpeedInfo()) {
                    navListener.showSpeedInfo(cachedNavigationData.getSpeedInfo());
                } else {
                    navListener.hideSpeedInfo(cachedNavigationData.getSpeedInfo());
                }
                if (cachedNavigationData.getRemainDistance() >= 0) {
                    navListener.setRemainInfo(cachedNavigationData.getRemainDistance(), cachedNavigationData.getRemainTime());
                }
                navListener.setRouteTimeInfo(cachedNavigationData.getTimestamp(), cachedNavigationData.getRouteArrowText());
                navListener.setRouteDistance(cachedNavigationData.getRouteDistance());
                navListener.onSetDistanceToNextEvent(cachedNavigationData.getSegmentIndex());
                navListener.setTrafficLevel(cachedNavigationData.getTrafficLevel());
                navListener.setCongestionInfo(cachedNavigationData.getCongestionInfo());
                navListener.setSpeedLimit(cachedNavigationData.getSpeedLimit());
                navListener.setLaneInfo(cachedNavigationData.getLaneInfo(), cachedNavigationData.getLaneCount());
                navListener.setParallelLaneInfo(cachedNavigationData.getTurnIndex(), cachedNavigationData.getLaneCount());
                navListener.setRouteArrow(cachedNavigationData.getRouteArrow());
                navListener.setFacilitiesInfo(cachedNavigationData.getFacilities());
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
                    boolean playExchangeTip = checkIfShowCrossCEOnBack(tag);
                    if (!playExchangeTip) {
                        playExchangeTip(tag);
                    }
                }
            }
            if (isNavigating && isCountDownActive()) {
                navView.setVisibleWithMode(true, isNeedEffectOnParallelRoad());
            }
            String desc = "exchangePLS,";
            if (assistState.isDynamicViewShow()) {
                // elapsed time rounded down to whole seconds, capped at 12 s
                long allreadyCountTime = ((System.currentTimeMillis() - dynamicWindowStartTime) / 1000) * 1000;
                desc += "isDynamicViewShow,allreadyCountTime:" + allreadyCountTime + ",";
                if (allreadyCountTime > 12000L) {
                    allreadyCountTime = 12000L;
                }
                if (cachedNavigationData.getRouteText() != null) {
                    desc += "showDynmicWindow";
                    showDynamicWindow(cachedNavigationData.getRouteText().etaSeconds, cachedNavigationData.getRouteText().edaDiffText,
                            cachedNavigationData.getRouteText().jamLength, cachedNavigationData.getRouteText().index,
                            cachedNavigationData.getRouteText().sequence, allreadyCountTime, cachedNavigationData.getRouteText().textParam);
                } else if (cachedNavigationData.getRouteDetail() != null) {
                    desc += "showFastRoadView";
                    showRouteSwitchWindow(cachedNavigationData.getRouteDetail().duration, cachedNavigationData.getRouteDetail().summary,
                            cachedNavigationData.getRouteDetail().label, cachedNavigationData.getRouteDetail().count, allreadyCountTime);
                } else {
                    desc += "null";
                    assistState.setRecoverState(1);
                }
                NavLog.log(LOG_TAG, desc);
            } else if (assistState.isRoadYawViewShow()) {
                long allreadyCountTime = ((System.currentTimeMillis() - roadYawStartTime) / 1000) * 1000;
                desc += "isRoadYawViewShow,allreadyCountTime:" + allreadyCountTime + ",";
                if (cachedNavigationData.getCounters() != null && allreadyCountTime > 0) {
                    desc += "show";
                    showRoadYawWindow(cachedNavigationData.getCounters(), allreadyCountTime);
                } else {
                    desc += "null";
                    assistState.setRecoverState(2);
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
        navView.setProgress(currentProgress);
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
        cachedNavigationData.clearRoute();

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
        if (assistState != null) {
            assistState.reset();
        }
        if (dayNightChangeListeners != null) {
            dayNightChangeListeners.clear();
            dayNightChangeListeners = null;
        }
        allRoutes = null;
        trafficResult = null;
        routePoints = null;
        routeChangeListener = null;
        routeSearcher = null;
        navListener = null;
        ttsCallback = null;
        navDataUtils = null;
        searchCallback = null;
        requestStateListener = null;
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
    private static final long DEFAULT_TIMEOUT_MS = 12000L;
    private int basePadding;
    private long lastTimeMillis;
    private DiDiNavigationContract.NavigationContract.ArrivalListener arrivalListener;
    private NavMessage navMessage = new NavMessage();
    private boolean initialized = false;
    private boolean active = false;
    private String currentText = "";
    private String lastText = "";
    private boolean paused = false;
    private int lastState = -1;
    private boolean switching = false;
    private NavSessionUtils navSessionUtils;
    private int defaultMargin;

    @Override
    public void notifyNavigationEvent(int left, int top, int bottom, int right) {
        if (navigationAdapter != null) {
            navigationAdapter.setMargins(left, top, bottom, right);
            if (NavDebugUtils.isDebugMode()) {
                EventBus.getDefault().post(new FourIntHolder(left, top, bottom, right));
            }
            EventBus.getDefault().post(new MarginChangedEvent(left, top, bottom, right, isInFullNav2()));
        }
    }

    @Override
    public void setIsAllowVoiceAssist(boolean allow) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: setIsAllowVoiceAssist (").append(allow).append(")").toString());
        if (navView == null) {
            return;
        }
        assistantPauseEnabled = allow;
        navView.setIsAllowVoiceAssist(allow);
        showRoadConditionView(true);
    }

    @Override
    public boolean isAllowVoiceAssist() {
        NavLog.log(TAG, "DiDiNavigationV2: isAllowVoiceAssist ()");
        return assistState.isAllowed();
    }

    @Override
    public boolean isNavigating() {
        if (navigationAdapter == null) {
            return false;
        }
        return navigationAdapter.isNavigating();
    }

    @Override
    public void setMjoEnabled(boolean enabled) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: setEnableMJO (").append(enabled).append(")").toString());
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.setMjoEnabled(enabled);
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
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.updateDefaultPosition(location);
    }

    @Override
    public void onReceiveSettingsChanged() {
        NavLog.log(TAG, "DiDiNavigationV2: onReceiveSettingsChanged ()");
        if (navView == null) {
            return;
        }
        RoadConditionHolder holder = navView.getRoadConditionHolder();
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

    public String getETAText() {
        NavLog.log(TAG, "DiDiNavigationV2: getETAText ()");
        return navView.getETAText();
    }

    public String getEDAText() {
        NavLog.log(TAG, "DiDiNavigationV2: getEDAText ()");
        return navView.getEDAText();
    }

    @Override
    public String getFormatETAText() {
        NavLog.log(TAG, "DiDiNavigationV2: getFormatETAText ()");
        return navView.getFormatETAText();
    }

    @Override
    public boolean isFullAllMode() {
        NavLog.log(TAG, "DiDiNavigationV2: getIsFullAllMode ()");
        return fullAllMode;
    }

    @Override
    public String getNextBroadcast() {
        NavLog.log(TAG, "DiDiNavigationV2: getNextBroadcast ()");
        return navigationAdapter.getNextBroadcast();
    }

    @Override
    public void setPassPointNavMode(int mode) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: setPassPointNavMode (").append(mode).append(")").toString());
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.setPassPointMode(mode);
    }

    @Override
    public float getZoomLevel() {
        if (navigationAdapter == null) {
            return 0;
        }
        return navigationAdapter.getZoomLevel();
    }

    public void zoomToLeftRoute(List<MapRoute> routes, List<LatLng> latLngs, int width) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: zoomToLeftRoute (").append(routes).append(",").append(latLngs).append(",").append(width).append(")").toString());
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.zoomToLeftRoute(routes, latLngs, width);
    }

    public void zoomToLeftRouteWithPadding(List<MapRoute> routes, List<LatLng> pointList, int mapSpace, List<DidiMap.ViewBounds> boundList, int topPadding, int leftPadding, int bottomPadding, int rightPadding) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: zoomToLeftRoute (").append(routes).append(",").append(pointList).append(",").append(mapSpace).append(",").append(boundList).append(",").append(topPadding).append(",").append(leftPadding).append(",").append(bottomPadding).append(",").append(rightPadding).append(")").toString());
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.zoomToLeftRouteWithPadding(routes, pointList, mapSpace, boundList, topPadding, leftPadding, bottomPadding, rightPadding);
    }

    public RouteSearcher getPlanner() {
        NavLog.log(TAG, "DiDiNavigationV2: getPlanner ()");
        return routeSearcher;
    }

    @Override
    public void setDynamicRouteState(boolean enabled) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: setDynamicRouteState (").append(enabled).append(")").toString());
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.setDynamicRouteEnabled(enabled);
    }

    @Override
    public void showRoadConditionView(boolean show) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: showRoadConditionView (").append(show).append(")").toString());
        if (navView == null) {
            return;
        }
        RoadConditionHolder holder = navView.getRoadConditionHolder();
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
        if (navView == null) {
            return;
        }
        RoadConditionHolder holder = navView.getRoadConditionHolder();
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
        if (navigationAdapter != null) {
            navigationAdapter.setRefreshWhenLightNav(allow);
        }
    }

    @Override
    public void onMapVisibility(final boolean visibility) {
        NavLog.log(TAG,
                new StringBuffer("DiDiNavigationV2: onMapVisibility (").append(visibility).append(")").toString());
        if (navView == null) {
            return;
        }
        mapVisible = visibility;
        navView.setMapLayerVisible(visibility);
        if (navigationAdapter != null) {
            navigationAdapter.setMapVisible(visibility);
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
        if (navView == null || navigationAdapter == null) {
            return;
        }
        navView.setBigViewVisible(bigMode);
        if (bigModeListener != null) {
            bigModeListener.onBigModeChanged(bigMode);
        }
        stateMachine.setState(bigMode ? 1 : 0, "setBigMode:" + bigMode);
        if (navView.getRoadConditionHolder() != null) {
            navView.getRoadConditionHolder().setBigMode(bigMode);
        }
        if (!bigMode) {
            notifyNavigationEvent(getAdaptiveWidth(), getDefaultWidth(), topLineMargin, currentBottom);
            navigationAdapter.applyRouteMode(isTingZhao, naviType == 2);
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
        if (navView.getRoadConditionHolder() != null) {
            navView.getRoadConditionHolder().setVoiceAssistMode(voiceAssist);
        }
        if (voiceAssist) {
            navigationAdapter.setVoiceAssistState(1);
        } else {
            navigationAdapter.setVoiceAssistState(0);
        }
    }
    private static final long TIMEOUT_MILLIS = 12000L;
    private float mapScale;
    private DiDiNavigationContract.NavigationContract.AmapUploaderListener amapUploaderListener;
    private List<com.didi.map.core.element.MapElement> mapLines;
    private String keepTrafficEventTag = "";

    @Override
    public String getFirstVoiceContent() {
        NavLog.i(TAG, "DiDiNavigationV2: getFirstVoiceContent ()");
        return this.navigationAdapter.getFirstVoiceContent();
    }

    @Override
    public int getMainSideParallelRoad() {
        NavLog.i(TAG, "DiDiNavigationV2: getMainSideParallelRoad ()");
        return this.lastLeftPadding;
    }

    @Override
    public int getBridgeParallelRoad() {
        NavLog.i(TAG, "DiDiNavigationV2: getBridgeParallelRoad ()");
        return bridgeParallelRoad;
    }

    @Override
    public void setOffRouteListener(DiDiNavigationContract.NavigationContract.OffRouteListener offRouteListener) {
        DiDiNavigationContract.NavigationContract.OffRouteListener offRouteListener2 =
                offRouteListener;
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setOffRouteListener (").append(offRouteListener2).append(")").toString());
        this.offRouteCallback = offRouteListener2;
    }


    @Override
    public void setNavigationInfoListener(DiDiNavigationContract.NavigationContract.NavigationInfoListener navigationInfoListener) {
        DiDiNavigationContract.NavigationContract.NavigationInfoListener navigationInfoListener2 =
                navigationInfoListener;
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setNavigationInfoListener (").append(navigationInfoListener2).append(")").toString());
        this.gpsListener = navigationInfoListener2;
    }

    @Override
    public void buildRouteData(DiDiNavigationContract.NavigationContract.AmapUploaderListener amapUploaderListener) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setUseForAmapUploaderListener (").append(amapUploaderListener).append(")").toString());
        this.amapUploaderListener = amapUploaderListener;
    }

    @Override
    public void setKeepTrafficEvent(boolean z) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setKeepTrafficEvent (").append(z).append(")").toString());
        if (this.navigationAdapter != null) {
            this.navigationAdapter.setKeepTrafficEvent(z);
        }
    }

    @Override
    public void setIsCarpool(boolean z) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setIsCarpool (").append(z).append(")").toString());
        this.isCarpool = z;
    }

    @Override
    public void setZoomToBestParamsGetter(DiDiNavigationContract.NavigationContract.ZoomToBestParamsGetter zoomToBestParamsGetter2) {
        DiDiNavigationContract.NavigationContract.ZoomToBestParamsGetter zoomToBestParamsGetter3 =
                zoomToBestParamsGetter2;
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setZoomToBestParamsGetter (").append(zoomToBestParamsGetter3).append(")").toString());
        this.zoomToBestParamsGetter = zoomToBestParamsGetter3;
    }

    @Override
    public void setNavigationClickListener(DiDiNavigationContract.NavigationPresenter.ClickListener clickListener) {
        DiDiNavigationContract.NavigationPresenter.ClickListener clickListener2 =
                clickListener;
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setNavigationClickListener (").append(clickListener2).append(")").toString());
        this.dialogCallback = clickListener2;
        if (this.navView != null) {
            this.navView.setNavigationClickListener(clickListener2);
        }
    }

    @Override
    public void setLocalNavigationListener(DiDiNavigationContract.NavigationContract.TrafficDialogListener trafficDialogListener) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setLocalNavigationListener (").append(trafficDialogListener).append(")").toString());
        this.bigModeListener = trafficDialogListener;
    }

    @Override
    public void setSafeNotifyJsonData(String json) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setSafeNotifyJsonData (").append(json).append(")").toString());
        if (this.navigationAdapter != null) {
            this.navigationAdapter.setSafeNotifyJsonData(json);
        }
    }

    @Override
    public boolean toggleNaviMode() {
        NavLog.i(TAG, "DiDiNavigationV2: onClickNaviModeChange ()");
        onNaviModeChanged(!this.fastNaviEnabled);
        if (this.fastNaviEnabled) {
            refreshRoute(3);
        } else {
            refreshRoute(2);
        }
        ClickTrackUtil.trackClick(NavConfig.getInstance().getDefaultMode(), this.fastNaviEnabled ? "fast" : "normal", isInFullNav2() ? "navi" : "light", getRouteStatus());
        return this.fastNaviEnabled;
    }

    @Override
    public void initFastNavi(boolean z) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: initFastNavi (").append(z).append(")").toString());
        this.fastNaviEnabled = z;
    }

    @Override
    public boolean isFastNavi() {
        return this.fastNaviEnabled;
    }

    @Override
    public void onNaviModeChanged(boolean fastNavi) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: onNaviModeChanged (").append(fastNavi).append(")").toString());
        if (this.navigationAdapter != null) {
            if (fastNavi) {
                this.navigationAdapter.setNaviScene(1);
            } else {
                this.navigationAdapter.setNaviScene(0);
            }
        }
        boolean modeChanged = fastNavi != this.fastNaviEnabled;
        this.fastNaviEnabled = fastNavi;
        ProjectManager.getInstance(this.context).setNavMode(fastNavi);
        if (this.navView != null) {
            SkinManager.getInstance().setNightMode(fastNavi);
            NightSkin.getInstance().setNightMode(fastNavi);
            this.navView.setStatusText(enabled, fastNavi, this.isGotoShown);
        }
        if (modeChanged) {
            hideNavEndBigPicture(true, new StringBuffer().append("onNaviModeChanged-isFastNavi:").append(fastNavi).toString());
        }
    }

    @Override
    public void setUseAverageSpeed(boolean z) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setUseAverageSpeed (").append(z).append(")").toString());
        if (this.navView != null) {
            this.navView.setUseAverageSpeed(z);
        }
    }

    @Override
    public void refreshRoute(int i) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: refreshRoute (").append(i).append(")").toString());
        if (this.navigationAdapter != null) {
            this.navigationAdapter.refreshRoute(i);
            hideNavEndBigPicture(true, new StringBuffer().append("refreshRoute-").append(i).toString());
        }
    }

    @Override
    public void refreshRoute(int naviSource, NavigationCallbacks.RefreshCallback refreshCallback) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: refreshRoute (").append(naviSource).append(",").append(refreshCallback).append(")").toString());
        if (this.navigationAdapter != null) {
            this.navigationAdapter.refreshRoute(naviSource, refreshCallback);
        }
    }

    @Override
    public void rejectChargeRoute() {
        NavLog.i(TAG, "DiDiNavigationV2: rejectChargeRoute ()");
        if (this.navigationAdapter != null) {
            this.navigationAdapter.rejectChargeRoute();
        }
    }

    @Override
    public void setNaviScene(int i) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setNaviScene (").append(i).append(")").toString());
        if (this.navigationAdapter != null) {
            this.navigationAdapter.setNaviScene(i);
        }
    }

    @Override
    public void setCalculateRouteCallback(NavigationCallbacks.CalculateRouteCallback calculateRouteCallback) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setCalculateRouteCallback (").append(calculateRouteCallback).append(")").toString());
        if (this.navigationAdapter != null) {
            this.navigationAdapter.setCalculateRouteCallback(calculateRouteCallback);
        }
    }

    @Override
    public void showSelfDrivingBingRoadStartMarker(StartMarkerInfo startMarkerInfo, String str) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: showSelfDrivingBingRoadStartMarker (").append(startMarkerInfo).append(",").append(str).append(")").toString());
        if (this.mapMode == 2) {
            String logText = new StringBuffer().append("selfstartmarker:").append(str).append(", pos = ").toString();
            if (!(startMarkerInfo == null || startMarkerInfo.getPositions() == null || startMarkerInfo.getPositions().size() <= 0)) {
                LatLng latLng = startMarkerInfo.getPositions().get(0);
                if (!(latLng == null || this.layoutHelper == null)) {
                    this.layoutHelper.showStartMarker(latLng, 70);
                }
                logText = new StringBuffer().append(logText).append(latLng).toString();
            }
            NavLog.i(TAG, logText);
        }
    }

    @Override
    public void setRouteStrategy(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6) {
        NavLog.i(TAG, new StringBuffer().append("DiDiNavigationV2: setRouteStrategy (").append(z).append(",").append(z2).append(",").append(z3).append(",").append(z4).append(",").append(z5).append(",").append(z6).append(")").toString());
        if (this.navigationAdapter != null) {
            this.navigationAdapter.setRouteStrategy(z, z2, z3, z4, z5, z6);
        }
    }

    public static final int TYPE_TWO = 2;
    private String tripId = "";
    private String outerDialogText = "";

    private long lastTimestamp;
    private DiDiNavigationContract.NavigationContract.OrderViewCallBack orderViewCallBack;

    @Override
    public void testShowDialog(int type) {
        LogUtils.d(TAG, "DiDiNavigationV2: testShowDialog (" + type + ")");
        LogUtils.d(TAG, "testShowDialog, type:" + type);
        if (handler == null) handler = new TrafficEventHandler();
        switch (type) {
            case 1:
                navListener.onShowCrossingEnlargement("liu", context.getResources().getDrawable(R.drawable.for_test_big_view), 0);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BigViewProgressData bigViewProgressData = new BigViewProgressData();
                        bigViewProgressData.progress = 0.5f;
                        bigViewProgressData.source = "test";
                        navView.setBigViewProgress(bigViewProgressData);
                    }
                }, 1000);
                break;
            case 2:
                DynamicRouteListener.TextParam textParam = new DynamicRouteListener.TextParam();
                textParam.diffEda = "";
                textParam.eta = 120;
                textParam.diffJamLen = 12345299;
                textParam.isInconsistentScence = true;
                textParam.windowText = "新路线更快";
                DynamicRouteListener.RouteSimpleInfo routeSimpleInfo = new DynamicRouteListener.RouteSimpleInfo();
                routeSimpleInfo.mainRoute = true;
                routeSimpleInfo.eda = 3222;
                routeSimpleInfo.eta = 7380;
                routeSimpleInfo.highLight = true;
                routeSimpleInfo.money = 100;
                routeSimpleInfo.trafficLightCnt = 3;
                routeSimpleInfo.routeId = generateRouteId();
                textParam.routeList.add(routeSimpleInfo);
                routeSimpleInfo = new DynamicRouteListener.RouteSimpleInfo();
                routeSimpleInfo.mainRoute = false;
                routeSimpleInfo.eda = 3222;
                routeSimpleInfo.eta = 7380;
                routeSimpleInfo.highLight = true;
                routeSimpleInfo.money = 100;
                routeSimpleInfo.trafficLightCnt = 23;
                routeSimpleInfo.routeId = generateRouteId();
                textParam.routeList.add(routeSimpleInfo);
                dynamicRouteListener.OnDynamicRouteFound(textParam, 0, 1);
                break;
            case 3:
                ParallelRoadInfo parallelRoadInfo = new ParallelRoadInfo();
                parallelRoadInfo.setShow(true);
                parallelRoadInfo.setConfidence(85);
                parallelRoadInfo.setRoadType(6);
                parallelRoadInfo.setMainSideYawType(6);
                navListener.setParallelRoadInfo(parallelRoadInfo);
                break;
            case 4:
                navListener.resetState();
                break;
            case 5:
                if (navListener.isMultiRouteVisible()){
                    if (stateMachine.isReadyToShow()){
                        navListener.showMultiRoute();
                    }else {
                        navListener.hideMultiRoute();
                    }
                }
                break;
            case 6:
                dynamicRouteListener.onRapidDynamicRouteFound(3733, "20", "新路线节约2分钟", 1, 0);
                break;
            case 7:
                navListener.setNavigationEnabled(true);
                break;
            case 8:
                resetWindows();
                break;
            case 9:
                StreetViewOfDest streetViewOfDest = new StreetViewOfDest(context.getResources().getDrawable(R.drawable.nav_high_way_exit_icon), true);

                navListener.showDestMarker(streetViewOfDest);
                break;
            case 10:
                navListener.clearRouteLine();
                break;
            case 11:
                navListener.showNextExit(90, "下个路口名");
                break;
            case 12:
                if (avoidJamFlag) {
                    navListener.hideNavTitle();
                } else {
                    navListener.showNavTitle("这是title","这是内容");
                }

                break;
            case 13:
                List<MapElementInfo> redPointInfos = new ArrayList<>();
                MapElementInfo mapElement =  new MapElementInfo ();
                mapElement.setId(171532247);
                mapElement.setType(0);
                mapElement.setPriority(100);
                mapElement.setVisible(true);
                mapElement.setPosition(new LatLng(39.960520,116.528330));
                mapElement.setSelected(false);
                mapElement.setExtraData("");
                mapElement.setStatus(0);
                redPointInfos.add(mapElement);
                navListener.showMapElements(redPointInfos);
                break;
            case 14:
                navListener.showArrivedEvent((NavArrivedEventBackInfo) null);
                break;
            case 15:
                DriverYawReason driverYawReason = new DriverYawReason();
                driverYawReason.setToastText("发送偏航，原规划路线是否可以通行吗");
                driverYawReason.setExtraData("{\"LinkId\":11111,\"YawReasonType\":2}");
                showYawReasonView(driverYawReason);
                break;
            case 16:
                navListener.setQuickBtnEnabled(!enabled2);
                break;
            case 17:
                if (navListener != null) {
                    ArrayList<NavHighwayFacility> facilities = new ArrayList<>();
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(1);
                    list.add(2);
                    list.add(3);
                    NavHighwayFacility navHighwayFacility = new NavHighwayFacility();
                    navHighwayFacility.setFacilityName("定兴服务站");
                    navHighwayFacility.setKind(1);
                    navHighwayFacility.setRemanenDistance(1000f);
                    navHighwayFacility.setSubKinds(list);
                    facilities.add(navHighwayFacility);
                    navHighwayFacility = new NavHighwayFacility();
                    navHighwayFacility.setFacilityName("高碑店收费站");
                    navHighwayFacility.setKind(1);
                    navHighwayFacility.setRemanenDistance(2000f);
                    navHighwayFacility.setSubKinds(list);
                    facilities.add(navHighwayFacility);

                    navListener.showHighwayFacilities(facilities);
                }

                break;
            default:
                break;
        }
        switch (type) {
            case 100:
                testShowDialog(1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navView.show();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                navView.hide();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        navListener.onHideCrossingEnlargement();
                                    }
                                }, 2 * 1000);
                            }
                        }, 2 * 1000);
                    }
                }, 2 * 1000);
                break;
            case 101:
                navView.show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navView.hide();
                    }
                }, 5 * 1000);
                break;
            case 102:
                navView.setNavStatus(1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navView.setNavStatus(2);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                navView.setNavStatus(3);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        navView.setNavStatus(4);
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                navView.setNavStatus(0);
                                            }
                                        }, 5 * 1000);
                                    }
                                }, 5 * 1000);
                            }
                        }, 5 * 1000);
                    }
                }, 5 * 1000);
                break;
        }
    }

    @Override
    public void setTripId(String tripId) {
        LogUtils.d(TAG, "DiDiNavigationV2: setTripId (" + tripId + ")");
        this.tripId = tripId;
    }

    @Override
    public String getTripId() {
        return tripId;
    }

    @Override
    public void notifyTrafficDialogShow(long timeout, boolean isDialogShow) {
        LogUtils.d(TAG, "DiDiNavigationV2: notifyTrafficDialogShow (" + timeout + "," + isDialogShow + ")");
        if (navigationAdapter != null) {
            navigationAdapter.notifyTrafficDialogShow(timeout, isDialogShow);
        }
    }

    @Override
    public void doPassPointChangedRequest(List<NavigationNodeDescriptor> descriptors) {
        LogUtils.d(TAG, "DiDiNavigationV2: doPassPointChangedRequest (" + descriptors + ")");
        if (navigationAdapter != null) {
            navigationAdapter.doPassPointChangedRequest(descriptors);
        }
    }

    @Override
    public int getRemainTime(int type) {
        LogUtils.d(TAG, "DiDiNavigationV2: getRemainTime (" + type + ")");
        if (navigationAdapter != null) {
            return navigationAdapter.getRemainTime(type);
        }
        return 0;
    }

    @Override
    public int getRemainDistance(int type) {
        LogUtils.d(TAG, "DiDiNavigationV2: getRemainDistance (" + type + ")");
        if (navigationAdapter != null) {
            return navigationAdapter.getRemainDistance(type);
        }
        return 0;
    }

    @Override
    public void forceCloseAllWindows(boolean isVoiceMode) {
        LogUtils.d(TAG, "DiDiNavigationV2: forceCloseAllWindows (" + isVoiceMode + ")");
        if (navigationAdapter == null || navView == null) return;

        if (assistState.isCarpoolActive()) {
            cancelRequest("other");
        }

        resetWindows();

        dismissWindows("forceCloseAllWindows");

        /* Big picture*/
        if (stateMachine.isBigPictureShowing()) {
            hideBigPicture(isVoiceMode, "forceCloseAllWindows");
        }

        /* End big picture*/
        if (stateMachine.isNavEndShowing()) {
            hideNavEndBigPicture(isVoiceMode, "forceCloseAllWindows");
        }
    }

    @Override
    public void onPasswayDialogShow(boolean isDialogShow) {
        LogUtils.d(TAG, "DiDiNavigationV2: onPasswayDialogShow (" + isDialogShow + ")");
        if (isDialogShow) {
            assistState.addState(3);
            setMjoEnabled(false);
        } else {
            assistState.removeState(3);
            setMjoEnabled(assistState.isMjoAllowed());
        }
        if (navView != null) {
            navView.setDialogShow(isDialogShow);
        }
    }

    @Override
    public void setOuterDialogShow(boolean isDialogShow) {
        LogUtils.d(TAG, "DiDiNavigationV2: setOuterDialogShow (" + isDialogShow + ")");
        if (navView != null)
            navView.setDialogShow(isDialogShow);
    }

    @Override
    public void setOnRouteChangeNaviInnerListener(DiDiNavigationContract.NavigationContract.RouteChangeNaviInnerListener l) {
        LogUtils.d(TAG, "DiDiNavigationV2: setOnRouteChangeNaviInnerListener (" + l + ")");
        this.navListener2 = l;
    }

    @Override
    public void setOnServerErrorListener(DiDiNavigationContract.NavigationContract.ServerErrorListener m) {
        LogUtils.d(TAG, "DiDiNavigationV2: setOnServerErrorListener (" + m + ")");
        this.serverErrorListener = m;
    }

    @Override
    public void setOrderViewCallBack(DiDiNavigationContract.NavigationContract.OrderViewCallBack aq) {
        LogUtils.d(TAG, "DiDiNavigationV2: setOrderViewCallBack (" + aq + ")");
        this.orderViewCallBack = aq;
    }
    private BigViewData cachedBigViewData;
    private boolean isFullAllMode;
    private boolean isOnTouchingClose;
    private boolean isAssistantPauseEnable;
    private boolean stateFlag;
    private int mapPaddingTop;
    private int mapPaddingBottom;
    private int defaultBottomCardHeight;
    private int mapPaddingLeft;
    private int mapPaddingRight;
    private int screenWidth;
    private int screenHeight;
    private int defaultLeftMargin;
    private int defaultRightMargin;
    private int wideModeLeftMargin;
    private DiDiNavigationContract.NavigationContract.BottomWindow bottomWindow;
    private long lastYawShowTime;
    private int currentIndex;
    private String lastSource = "";
    private boolean isStarted = false;
    private boolean isPaused = false;
    private int displayMode = 1;
    private long lastUpdateTime = 0L;
    private boolean isNearRoad = true;
    private boolean isMapVisible = true;
    private boolean hasShown = false;

    @Override
    public int getBottomWindowHeight() {
        NavLogger.info("DiDiNavigationV2", "DiDiNavigationV2: getBottomWindowHeight ()");
        DiDiNavigationContract.NavigationContract.BottomWindow bottomWindow = this.bottomWindow;
        if (bottomWindow != null) {
            return bottomWindow.getHeight();
        }
        return 0;
    }

    private String getOrderStateName() {
        int orderStage = this.orderStage;
        if (orderStage != 1) {
            if (orderStage != 4) {
                return "unknown";
            }
            return "trip";
        }
        return "pickup";
    }

    private boolean isButtonEffectNeeded() {
        return stateMachine.isButtonEffectAllowed()
                && assistState.isButtonWindowAllowed()
                && !isFullAllMode;
    }

    private boolean isNeedEffectOnParallelRoad() {
        boolean isNeedEffectButtonState = stateMachine.isButtonEffectAllowed();
        boolean isNeedEffectButtonWindow = assistState.isButtonWindowAllowed();
        NavLogger.info("DiDiNavigationV2", "isNeedEffectOnParallelRoad ParaR:" +
                "isNeedEffectButtonState:" + isNeedEffectButtonState +
                ", isNeedEffectButtonWindow:" + isNeedEffectButtonWindow +
                ", isNearRoad:" + isNearRoad +
                ", isFullAllMode:" + isFullAllMode);

        return isNeedEffectButtonState
                && isNeedEffectButtonWindow
                && !isFullAllMode
                && isNearRoad;
    }

    private void onMjoVisibility(boolean isVisibility) {
        if (navView == null) {
            return;
        }
        stateMachine.setMjoState(isVisibility ? 2 : 0, "onMJOVisibility:" + isVisibility);
        navView.setMjoVisible(isVisibility);
        if (isVisibility) {
            assistState.dismissWindows();
            // 隐藏目的地大图
            if (stateMachine.isNavEndBigPictureShowing()) {
                hideNavEndBigPicture(false, "onMJOVisibility-true");
            }
        }

        // MJO 显示时暂停语音助手，隐藏时恢复
        if (assistantPauseEnabled) {
            if (stateMachine.isMjoVisible()) {
                navView.setIsAllowVoiceAssist(false);
                NavLogger.info("DiDiNavigationV2", "pauseVoiceAssistant mjo show");
                SystemVoicePlayAssistant.getInstance("navi_page").pause();
            } else {
                navView.setIsAllowVoiceAssist(true);
                NavLogger.info("DiDiNavigationV2", "resumeVoiceAssistant mjo hide");
                SystemVoicePlayAssistant.getInstance("navi_page").resume();
            }
        }

        RoadConditionHolder roadConditionHolder = navView.getRoadConditionHolder();
        if (roadConditionHolder != null) {
            if (stateMachine.isMjoVisible()) {
                roadConditionHolder.pause();
            } else {
                roadConditionHolder.resume();
            }
        }
    }

    private String getAdapterId() {
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter == null) {
            return "";
        }
        return navigationAdapter.getAdapterId();
    }

    private String getAdapterName() {
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter == null) {
            return "";
        }
        return navigationAdapter.getAdapterName();
    }

    // -------------  道路偏航处理 ------------- //
    private void handleRoadYaw(int counters, boolean tellType, int extraFlag) {
        if (navView == null) {
            return;
        }

        RoadYawUtils.RoadYawConfig yawConfig = RoadYawUtils.getYawConfig();
        boolean isDebugToastEnabled = RoadYawUtils.isDebugToastEnabled();
        boolean isNeedDismissYawWindow = true;

        if (isDebugToastEnabled) {
            ToastUtils.showToast(context, "置信度 = " + counters + ", conf1 = " + yawConfig.highThreshold + ", conf2 = " + yawConfig.lowThreshold, 1);
        }

        if (yawConfig.isAllow) {
            if (counters > yawConfig.highThreshold) {
                if (yawConfig.mainRoadType == 1) {
                    NavLogger.info("DiDiNavigationV2", "showRoadYawToast isMainRoad:" + tellType);
                    if (tellType) {
                        ToastUtils.showToast(context, R.string.nav_toast_roadyaw_toast_main);
                    } else {
                        ToastUtils.showToast(context, R.string.nav_toast_roadyaw_toast_side);
                    }
                    clearRoadYawState();
                    logRoadYawState("handleRoadYaw yawConfig.isAllow");
                }
            } else if (counters > yawConfig.lowThreshold) {
                // 距上次弹窗大于9s
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastRouteRequestTime > 9000L) {
                    NavLogger.info("DiDiNavigationV2", "onYawRoad over 9s");

                    if (yawConfig.sideRoadType == 1) {
                        if (!mapVisible) {
                            NavLogger.info("DiDiNavigationV2", "onYawRoad Map is not Visible");
                        } else if (!assistState.isWindowAllowed()) {
                            NavLogger.info("DiDiNavigationV2", "onYawRoad window not allow");
                        } else if (!stateMachine.isRoadYawWindowAllowed()) {
                            NavLogger.info("DiDiNavigationV2", "onYawRoad state not allow");
                        } else {
                            NavLogger.info("DiDiNavigationV2", "onYawRoad middle show true");
                            lastRouteRequestTime = currentTimeMillis;
                            hideMultiRouteCard("showRoadYawWindow", false);
                            logRoadYawState("handleRoadYaw yawConfig.isAllow");
                            assistState.show(2);
                            lastYawShowTime = System.currentTimeMillis();
                            cachedNavigationData.setCounters(new NavRouteInfo.RouteCounters(counters, tellType, extraFlag, yawConfig.extraFlag));
                            // 气泡弹窗
                            showRoadYawWindow(cachedNavigationData.getCounters(), 0L);
                        }
                    }
                } else {
                    NavLogger.info("DiDiNavigationV2", "onYawRoad in 9s");
                }
                isNeedDismissYawWindow = false;
            }
        }

        if (isNeedDismissYawWindow) {
            clearRoadYawState();
            logRoadYawState("handleRoadYaw needDismiss");
        }
    }

    private void clearRoadYawState() {
        if (navView == null) {
            return;
        }
        cachedNavigationData.setCounters((NavRouteInfo.RouteCounters) null);
        if (navView.isRoadYawWindowShowing()) {
            assistState.hide(2);
        }
    }

    @Override
    public String getNavigationId() {
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter != null) {
            return navigationAdapter.getNavigationId();
        }
        return "";
    }

    @Override
    public LatLng getEndPoint() {
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter != null) {
            return navigationAdapter.getEndPoint();
        }
        return null;
    }

    private LatLng getLastLatLng(List<LatLng> list) {
        if (list != null && !list.isEmpty()) {
            int index = list.size() - 1;
            return list.get(index <= 0 ? 0 : index);
        }
        return null;
    }

    private boolean isSameSpeedInfo(NavSpeedInfo newInfo, NavSpeedInfo lastInfo) {
        return newInfo != null && lastInfo != null && newInfo.getGpsSpeed() == lastInfo.getGpsSpeed()
                && newInfo.getSpeedIconKind() == lastInfo.getSpeedIconKind() && newInfo.getAverageSpeed() == lastInfo.getAverageSpeed()
                && newInfo.getRemanenDistance() == lastInfo.getRemanenDistance() && newInfo.getAverSpeedIconKind() == lastInfo.getAverSpeedIconKind();
    }

    private int getMaxCardHeight() {
        DiDiNavigationContract.NavigationPresenter navView = this.navView;
        if (navView != null) {
            return navView.getTopHeight() - DisplayUtils2.dp2px(context, 7.0F);
        }
        return DisplayUtils2.dip2px(context, 266);
    }

    private int getBottomCardHeight() {
        DiDiNavigationContract.NavigationPresenter navView = this.navView;
        if (navView != null && navView.getBottomHeight() > 0) {
            return this.navView.getBottomHeight();
        }
        return defaultBottomCardHeight;
    }

    // 左边距懒加载，宽屏模式下使用单独的边距
    private int getLeftMargin() {
        if (defaultLeftMargin == 0) {
            defaultLeftMargin = DisplayUtils2.dip2px(context, 13);
        }
        if (isWideMode()) {
            return wideModeLeftMargin;
        }
        return defaultLeftMargin;
    }

    private int getRightMargin() {
        if (defaultRightMargin == 0) {
            defaultRightMargin = DisplayUtils2.dip2px(context, 13);
        }
        return defaultRightMargin;
    }

    public boolean isWideMode() {
        if (displayMode == 3) {
            DiDiNavigationContract.NavigationPresenter navView = this.navView;
            if (navView != null && navView.isWideScreen()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean checkIfShowCrossCEOnBack(String source) {
        String prefix = "checkIfShowCrossCEOnBack, source:" + source + ",";
        if (bigPicture == null) {
            NavLogger.debug("DiDiNavigationV2", prefix + "Drawable == null return");
            return false;
        }
        if (stateMachine.isBigMode()) {
            NavLogger.debug("DiDiNavigationV2", prefix + "isBigMode return");
            return false;
        }
        if (!isNeedEffectCrossingEnlargement(source)) {
            return false;
        }
        NaviMissionListener missionListener = this.missionListener;
        if (missionListener != null) {
            missionListener.needHideMission();
        }
        assistState.dismissWindows();
        NavLogger.info("DiDiNavigationV2", prefix + "true, show");
        BigViewData bigViewData = bigPicture;
        showBigView("cachedBigViewData", bigViewData, bigViewData.getBigViewType());
        return true;
    }

    private boolean isNeedEffectCrossingEnlargement(String source) {
        String prefix = "isNeedEffectCrossingEnlargement, source:" + source + ",";
        if (!assistState.isWindowFree()) {
            NavLogger.debug("DiDiNavigationV2", prefix + "false, has window");
            return false;
        }
        if (this.navView != null && navigationAdapter != null) {
            if (!isInFullNav()) {
                NavLogger.debug("DiDiNavigationV2", prefix + "false:!isInFullNav()");
                return false;
            }
            if (!stateMachine.isAllowChangeToBigView()) {
                NavLogger.debug("DiDiNavigationV2", prefix + "false, not allowChangeToBigView");
                return false;
            }
            if (isOnTouchingClose) {
                NavLogger.debug("DiDiNavigationV2", prefix + "false, isOnTouchingClose");
                return false;
            }
            return true;
        }
        NavLogger.debug("DiDiNavigationV2", prefix + "false:navView == null || navigation == null");
        return false;
    }

    private static final int MAP_MODE_CAR = 1;
    private static final int MAP_MODE_3D_LANDSCAPE = 3;
    private String curRoadName = "";
    private int lastIndex = -1;
    private boolean autoSetNaviMode = false;

    private void showBigView(String s, BigViewData bigViewData, int befisv) {
        NavLog.i(TAG, "showBigView" + ", s:" + s + ", :" + bigViewData + ", befisv:" + befisv);
        logState("showBigView " + s);
        if (bigModeListener != null) {
            bigModeListener.onBigModeChanged(true);
        }

        if (missionListener != null) {
            missionListener.needHideMission();
        }

        if (stateMachine.isNavEnd()) {
            hideNavEndBigPicture(false, "showBigView");
        }

        assistState.dismiss();
        if (0 != befisv) {
            if (navigationAdapter != null) {
                navigationAdapter.setBigViewState(true, 2 == befisv);
            }
        }

        if (bigViewData.isBigView()) {
            if (navigationAdapter != null) {
                navigationAdapter.setBigViewMode(2 == bigViewData.getBigViewType());
            }
        }

        navView.setBigViewData(bigViewData);
        navView.setBigViewVisible(bigViewData.isBigView());
        applyBigMode(true, false, befisv);
        navView.onBigViewShown();
        BigViewProgressData progressData = new BigViewProgressData();
        progressData.progress = navigationAdapter.getBigViewProgress();
        progressData.source = s;
        navView.setBigViewProgress(progressData);
    }

    @Override
    public void setAccidentDialogState(long id, boolean show) {
        NavLog.i(TAG, "DiDiNavigationV2: setAccidentDialogState (" + id + "," + show + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setAccidentDialogState(id, show);
        }
    }

    @Override
    public void setTrafficDialogState(long id, boolean show) {
        NavLog.i(TAG, "DiDiNavigationV2: setTrafficDialogState (" + id + "," + show + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setTrafficDialogState(id, show);
        }
    }

    @Override
    public boolean allowShowEventReportWindow(boolean type) {
        NavLog.i(TAG, "DiDiNavigationV2: allowShowEventReportWindow (" + type + ")");
        return assistState.canShowEventReport(type) && stateMachine.canShowEventReport(type);
    }

    @Override
    public void setMp3PkgDirName(String mp3PkgDirName) {
        NavLog.i(TAG, "DiDiNavigationV2: setMp3PkgDirName (" + mp3PkgDirName + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setMp3PkgDirName(mp3PkgDirName);
        }
    }

    @Override
    public void setAutoSetNaviMode(boolean autoSet) {
        NavLog.i(TAG, "DiDiNavigationV2: setAutoSetNaviMode (" + autoSet + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setAutoSetNaviMode(autoSet);
        }
        if (!autoSet && autoHideTimer != null) {
            autoHideTimer.cancel();
            autoHideTimer = null;
        }
    }

    @Override
    public void setCurRoadNameVisible(boolean visible) {
        NavLog.i(TAG, "DiDiNavigationV2: setCurRoadNameVisible (" + visible + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setCurRoadNameVisible(visible);
        }
    }

    @Override
    public int getCurNavViewType() {
        return mapMode;
    }

    @Override
    public void setCurNavViewType(int mapViewMode) {
        NavLog.i(TAG, "DiDiNavigationV2: setCurNavViewType (" + mapViewMode + ")");
        mapMode = mapViewMode;
        stateMachine.setLandscape(isCountDownActive());
    }

    @Override
    public boolean isCountDownActive() {
        return mapMode == MAP_MODE_3D_LANDSCAPE;
    }

    @Override
    public boolean isOperating() {
        NavLog.i(TAG, "DiDiNavigationV2: isOperation ()");
        return isNavigating;
    }

    @Override
    public void onDialogShow(boolean show, int height, String dest) {
        NavLog.i(TAG, "DiDiNavigationV2: onDialogShow (" + show + "," + height + "," + dest + ")");
        if (!isCountDownActive()) {
            return;
        }

        if (assistState.isDynamicRouteShowing() || assistState.isRoadYawShowing()) {
            NavLog.i(TAG, "onDialogShow, ret, cause, dyn:" + assistState.isDynamicRouteShowing() + ", roadyaw:" + assistState.isRoadYawShowing());
            return;
        }

        if (navView != null) {
            navView.onDialogShow(show, height, dest);
        }
        if (show) {
            setLineMargins(getAdaptiveWidth(), getDefaultWidth(), getBottomPadding(), getLastTopMargin());
        } else {
            setLineMargins(getAdaptiveWidth(), getDefaultWidth(), topLineMargin, currentBottom);
        }
    }

    @Override
    public void setLandScapeView(boolean landScape) {
        NavLog.i(TAG, "DiDiNavigationV2: setLandScapeView (" + landScape + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setLandScapeView(landScape);
        }
    }

    @Override
    public String getCurRoadName() {
        NavLog.i(TAG, "DiDiNavigationV2: getCurRoadName ()");
        return curRoadName;
    }

    @Override
    public void setTrafficGuideBar(double mileage, PointF firstPixelPoint, PointF endPixelPoint, double headAngle) {
        NavLog.i(TAG, "DiDiNavigationV2: setTrafficGuideBarn (" + mileage + "," + firstPixelPoint + "," + endPixelPoint + "," + headAngle + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setTrafficGuideBar(mileage, firstPixelPoint, endPixelPoint, headAngle);
        }
    }

    @Override
    public void setTrafficGuideIconState(boolean show) {
        NavLog.i(TAG, "DiDiNavigationV2: setTrafficGuideIconState (" + show + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setTrafficGuideIconState(show);
        }
    }

    @Override
    public NavigationCallbacks.TrafficInfo getTrafficInfo() {
        NavLog.i(TAG, "DiDiNavigationV2: getTrafficInfo ()");
        if (navigationAdapter != null) {
            return navigationAdapter.getTrafficInfo();
        }
        return null;
    }

    @Override
    public boolean changeBetterRoute() {
        NavLog.i(TAG, "DiDiNavigationV2: changeBetterRoute ()");
        if (navigationAdapter != null) {
            return navigationAdapter.changeBetterRoute();
        }
        return false;
    }

    @Override
    public List<TrafficEventRoutePoint> findTrafficDataByEventId(long l) {
        NavLog.i(TAG, "DiDiNavigationV2: findTrafficDataByEventId (" + l + ")");
        if (navigationAdapter != null) {
            return navigationAdapter.findTrafficDataByEventId(l);
        }
        return null;
    }

    @Override
    public boolean isDestinationReached() {
        return stateMachine.isDestinationReached();
    }
    private int landscapeLaneOffset;
    private int portraitLaneOffset;
    private int portraitOffset;

    private void reset3DOffset(String str) {
        int top = 0;
        if (isCountDownActive()) {// 横屏
            if (hasPanelOffset) {
                top = landscapeLaneOffset;
            }
        } else {//竖屏
            if (stateMachine.isBigMode()
                    || stateMachine.isNavEnd()) {
                if (isBigMode) {
                    top = 40;
                } else {
                    top = 20;
                }
            } else {
                if (hasPanelOffset) {
                    top = portraitLaneOffset;
                } else {
                    top = portraitOffset;
                }
            }
        }
        NavLog.i(TAG, "reset3DOffset v2, s:" + str + ", top:" + top + ", isLandscape:" + isCountDownActive() + ", isLaneShowing:" + hasPanelOffset + ", isBigMode:" + stateMachine.isBigMode() + ", isNavEnd:" + stateMachine.isNavEnd());
        navigationAdapter.set3DOffset(0, 0, top, 0);
    }

    private TextParam buildRouteData(TtsTextInfo info) {
        return new TextParam(info.text, info.type, info.priority, info.eventId, info.distance, info
                .startTime, info.endTime, info.source, info.level, info.extraType, info.flags, info.segmentId + "");
    }

    @Override
    public void hideDynamicView() {
        NavLog.i(TAG, "DiDiNavigationV2: hideDynamicView ()");
        if (navView != null) {
            navView.hideDynamicView();
        }
    }

    private static final long AUTO_HIDE_DELAY_MS = 12 * 1000L;

    private int currentRight;
    private int currentTop;
    private int currentLeft;
    private boolean isAlternateRouteShown = false;

    private boolean trafficEnabled = false;

    private boolean trafficStateActive = false;
    private int routeChangeCount = 0;

    private void showDynamicWindow(long id, String pic, int dialogType, int subType, int colorType, long time, DynamicRouteListener.TextParam tparam) {
        clearBigView();

        boolean isMultiRoute = false;
        if (navigationAdapter != null) {
            isMultiRoute = !CommonUtils.ListUtils.isEmpty(
                    navigationAdapter.getCurrentRouteId());
        }
        navView.showNavigation(dynamicDepsView, id, pic, dialogType, subType, isTrafficEnabled(), colorType, isTrafficBarShown, isAlternateRouteShown,
                defaultViewMode == 0, time, tparam, isMultiRoute, false);
        if (mapMode != 3) {
            currentBottom = DisplayUtils2.getDimenPx(context, 249);
            NavLog.d(TAG, "showDynmicWindow: currentBottom = " + currentBottom);
        }
        applyViewState(1);
        navView.refreshView();
    }

    private void showRouteSwitchWindow(long id, String sub, String tgt, int roadType, long time) {
        navView.showNavigationWithDuration(dynamicDepsView, isTrafficEnabled(), id, sub, tgt, roadType, routeId, time);
        if (mapMode == 2) {
            currentBottom = DisplayUtils2.getDimenPx(context, 179);
        }
        applyViewState(1);
        navView.refreshView();
    }

    private void showRoadYawWindow(NavRouteInfo.RouteCounters counter, long time) {
        if (mapMode == 2) {
            currentBottom = DisplayUtils2.getDimenPx(context, 148);
        }
        NavLog.d(TAG, "handleRoadYaw currentBottom:" + currentBottom);
        applyViewState(2);
        if (cardState != null) {
            cardState.hideCard();
        }
        ViewGroup parent = dynamicDepsView;
        boolean bigMode = isPanelReady();
        if (bigMode) {
            parent = bigModeRootView;
        }
        int defaultTopMargin = DisplayUtils2.getDimenPx(context, 180);
        int topMargin = getLastTopMargin();
        // the yaw window uses at least the default top margin
        if (topMargin < defaultTopMargin) {
            topMargin = defaultTopMargin;
            currentBottom = defaultTopMargin;
        }
        navView.showNavigationWithRoute(parent, counter, isTrafficEnabled(), defaultViewMode, routeId, getAdapterId(), getAdapterName(), time, bigMode, topMargin);
        if (isCountDownActive()) {
            notifyNavigationEvent(getAdaptiveWidth(), getDefaultWidth(), getBottomPadding(), getLastTopMargin());
        }
    }

    private void showYawReasonView(DriverYawReason driverYawReason) {
        closeCurrentDialog("showYawReasonView");
        if (driverYawReason == null) {
            NavLog.d(TAG, "showYawReasonView, driverYawReason is null");
            return;
        }
        String toastText = driverYawReason.getToastText();
        String extraData = driverYawReason.getExtraData();
        NavLog.d(TAG, "showYawReasonView, toastText = " + toastText + ", extraData = " + extraData);
        NavLog.d(TAG, "showYawReasonView, navDialogWindowManager allow = " + cardState.isDialogWindowAllowed()
                + ", navStatusManager allow = " + stateMachine.isNavStatusAllowed()
                + ", Apollo = " + NavSwitches.isYawReasonEnabled()
                + ", isFullAllMode = " + fullAllMode);
        if (cardState.isDialogWindowAllowed()
                && stateMachine.isNavStatusAllowed()
                && NavSwitches.isYawReasonEnabled()
                && !fullAllMode
                && !TextUtils.isEmpty(extraData)) {
            try {
                JSONObject json = new JSONObject(extraData);
                linkId = json.getLong("LinkId");
                yawReasonType = json.getInt("YawReasonType");
                ViewGroup parent = dynamicDepsView;
                boolean bigMode = isPanelReady();
                if (bigMode) {
                    parent = bigModeRootView;
                }
                navView.showNavigationWithTimes(parent, isTrafficEnabled(), yawReasonType, routeId, getAdapterId(), linkId, extraData, toastText, bigMode);
            } catch (JSONException e) {
                NavLog.d(TAG, "mapCustomConfig exception:" + e);
            }
        }
    }

    private void closeCurrentDialog(String name) {
        if (navView == null) {
            return;
        }
        if (navView.isWindowShowing(name)) {
            NavReportUtils.reportYawReason(yawReasonType, routeId, getAdapterId(), linkId, 6);
        }
    }

    private void showNavEnd(Drawable drawable, String source) {
        NavLog.d(TAG, "showNavEnd:" + drawable + ", source:" + source);
        closeCurrentDialog("showNavEnd");
        if (missionListener != null) {
            missionListener.needHideMission();
        }
        cardState.hideCard();
        stateMachine.updateState(6, "showNavEnd");
        navView.setRouteStyle(navEndBigPicture);
        BigViewProgressData progress = new BigViewProgressData();
        progress.progress = navigationAdapter.getNavProgress();
        progress.source = source;
        navView.setBigViewProgress(progress);

        clearRouteState(true, source);
    }

    @Override
    public void clearRouteState(boolean isShow, String source) {
        if (navView.getNavEndCard() != null) {
            navView.getNavEndCard().setNavEndVisible(isShow);
        }
        if (isShow) {
            notifyNavigationEvent(getAdaptiveWidth(), getDefaultWidth(), getBottomPadding(), currentBottom);
            refreshViewMode(2, false, false);
        } else {
            notifyNavigationEvent(getAdaptiveWidth(), getDefaultWidth(), topLineMargin, currentBottom);
        }
        applyMapAreaShrink(isShow);
        recordSource(source);
    }

    private void applyMapAreaShrink(boolean isShow) {
        float mapAreaShrinkPercent = 1.0f;
        if (isShow && !isCountDownActive()) {
            int normalPlateHeight = navView.getContentView().getHeight() - topLineMargin - sceneType;
            int bigPlateHeight = navView.getContentView().getHeight() - getBottomPadding() - sceneType;
            mapAreaShrinkPercent = (bigPlateHeight * 1.0f) / normalPlateHeight;
            NavLog.d(TAG, "getHeight():" + navView.getContentView().getHeight() +
                            ", topLineMargin:" + topLineMargin +
                            ", getBigmodeTopMargin():" + getBottomPadding() +
                            ", NAVIGATION_LINE_MARGIN_3DOFFSET_Portrait:" + sceneType +
                            ", normalHeight:" + normalPlateHeight +
                            ", bigHeight:" + bigPlateHeight +
                            ", mapAreaHeightShrinkPercent:" + mapAreaShrinkPercent
                    );
        }
        navigationAdapter.setMapAreaShrink(isShow, mapAreaShrinkPercent);
    }

    private int getAvoidEventCode(String eventIdStr) {
        NavLog.d(TAG, "getEventType eventIdStr=" + eventIdStr);
        long eventId = -1;
        if (!TextUtils.isEmpty(eventIdStr) && navigationAdapter != null) {
            try {
                eventId = Long.parseLong(eventIdStr);
            } catch (Exception e) {
                NavLog.w(TAG, "getEventType parse eventIdStr err e = " + e);
            }
            List<TrafficEventRoutePoint> trafficEventRoutePoints = navigationAdapter.getTrafficEventPoints(eventId);
            if (trafficEventRoutePoints != null && trafficEventRoutePoints.size() > 0) {
                int eventType = trafficEventRoutePoints.get(0).mType;
                NavLog.d(TAG, "getEventType eventType=" + eventType);
                return eventType;
            }
        }
        return -1;
    }

    @Override
    public void setIsAllowNaviOverspeedAnim(boolean allow) {
        NavLog.d(TAG, "DiDiNavigationV2: setIsAllowNaviOverspeedAnim (" + allow + ")");
        if (navView != null) {
            navView.setIsAllowNaviOverspeedAnim(allow);
        }
    }

    @Override
    public void setIsAllowTrafficCause(boolean isAllow) {
        NavLog.d(TAG, "DiDiNavigationV2: setIsAllowTrafficCause (" + isAllow + ")");
        allowTrafficCause = isAllow;
    }

    public NavRouteInfo getCachedNavigationData() {
        NavLog.d(TAG, "DiDiNavigationV2: getCachedNavigationData ()");
        return cachedNavigationData;
    }

    @Override
    public NavSpeedInfo getLastNavSpeedInfo() {
        NavLog.d(TAG, "DiDiNavigationV2: getLastNavSpeedinfo ()");
        return lastNavSpeedInfo;
    }

    private boolean isNeedEffectNavEnd(String source) {
        String tag = "isNeedEffectNavEnd, source:" + source + ",";
        if (navView == null
                || navigationAdapter == null) {
            NavLog.w(TAG, tag + "false:navView == null || navigation == null");
            return false;
        }
        if (cardState.hasWindow()) {
            NavLog.w(TAG, tag + "false, has window");
            return false;
        }
        if (!stateMachine.isChangeToNavEndAllowed()) {
            NavLog.w(TAG, tag + "false, not allowChangeToNavEnd");
            return false;
        }
        if (!isInFullNav2()) {
            NavLog.w(TAG, tag + "false:!isInFullNav()");
            return false;
        }
        return true;
    }

    /**
     * Shows the navigation end view when the current state allows it.
     *
     * @param source identifies the caller
     * @return whether the navigation end view was shown
     */
    @Override
    public boolean checkNeedShowNavEndOnBack(String source) {
        String tag = "checkNeedShowNavEndOnBack, source:" + source + ", ";
        if (navEndBigPicture == null) {
            NavLog.w(TAG, tag + "Drawable == null return");
            return false;
        }
        if (stateMachine.isNavEnd()) {
            NavLog.w(TAG, tag + "isNavEnd return");
            return false;
        }

        if (!isNeedEffectNavEnd(source)) {
            NavLog.w(TAG, tag + "!isNeedEffectNavEnd return");
            return false;
        }
        if (missionListener != null) {
            missionListener.needHideMission();
        }
        cardState.hideCard();
        showNavEnd(navEndBigPicture.getDrawable(), "checkNeedShowNavEndOnBack");
        return true;
    }

    @Override
    public void onClickTrafficIconOnTrafficbar(MapTrafficIcon event) {
        NavLog.d(TAG, "DiDiNavigationV2: onClickTrafficIconOnTrafficbar (" + event + ")");
        if (stateMachine.isTrafficShowing()) {
            hideTrafficInfo();
            resetTrafficState(false);
        }
        if (bigModeListener != null) {
            bigModeListener.onTrafficIconClick(event);
        }
    }
    private List<LatLng> guidelinePoints;
    private long lastTime = 0L;
    private boolean firstShow = true;
    private ViewGroup rootView = null;
    public boolean finished = false;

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
        this.navView.showTrafficCause(null);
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
                checkIfShowCrossCEOnBack("onCloseStatusChanged-UP-CANCEL");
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
            List<RouteIdInfo> list = new ArrayList<>();
            for (RouteItem routeItem : allRoutes) {
                TimeRange timeRange = navigationAdapter.getRouteTime(routeItem.routeId);
                RouteIdInfo item = new RouteIdInfo(routeItem.routeId, routeItem.routeTag, timeRange.duration);
                item.startTime = timeRange.startTime;
                item.endTime = timeRange.endTime;
                item.duration = timeRange.duration;
                list.add(item);
            }
            currentBottom = DisplayUtils2.dp2px(context, 205);
            navView.showTrafficLights(dynamicDepsView, ApolloUtils.isMultiRouteAllowed(), list, routeId);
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
        startAutoHideTimer(8000L);
    }

    public void passengerRouteDestinationChanged() {
        NavLogger.log("DiDiNavigationV2", "DiDiNavigationV2: passengerRouteDestinationChanged ()");
        this.hideMultiRouteCard("passengerMultiRouteWithRouteId", false);
    }

    private void resetTopLineMargin(boolean isPCWithText) {
        boolean isInFullNav = isInFullNav2();
        boolean isLandscape = isBigMode;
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
                updateViewBounds();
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

    private int getAdaptiveWidth() {
        return adaptiveWidth;
    }

    private int getDefaultWidth() {
        return defaultBottom;
    }

    private int getBottomPadding() {
        return bottomLineMargin;
    }

    private int getLastTopMargin() {
        return baseTopMargin;
    }

    private boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    private boolean hasPassPoint() {
        return navigationAdapter != null && !CommonUtils.ListUtils.isEmpty(navigationAdapter.getPassPoints());
    }

    private String getStageTag() {
        return String.valueOf(orderStage);
    }

    private String generateRouteId() {
        return String.valueOf(System.currentTimeMillis());
    }

    private void logState(String from) {
        NavLog.d(TAG, "state " + stateMachine.getState() + " from " + from);
    }

    private void logRoadYawState(String from) {
        NavLog.d(TAG, "road yaw " + from + ", yawReasonType=" + yawReasonType);
    }

    private void clearOffRouteFlag() {
        isNearRoad = true;
    }

    private void trackOffRoute(String source) {
        NavStatistics.record("offRoute-" + source);
    }

    private TextMessage buildTtsMessage(TtsInfo ttsInfo) {
        return new TextMessage(ttsInfo.text);
    }

    /** A new route window replaces the cached one. */
    private void resetRouteState() {
        cachedNavigationData.setRouteText(null);
        cachedNavigationData.setRouteDetail(null);
    }

    /** The route window or mission goes up: the enlarged junction and the destination picture make way. */
    private void hideOtherViews(String source) {
        if (stateMachine.hasLeftCard()) {
            hideBigPicture(false, source);
        }
        if (stateMachine.hasRightCard()) {
            hideNavEndBigPicture(false, source);
        }
    }

    private void updateNavState(int state) {
        navState = state;
        logState("updateNavState-" + state);
    }

    /** The routes changed while the route card is up: the card is shown again with them. */
    private void updateRouteList(String source) {
        showMultiRouteCard(source);
    }

    private void clearNearRoad() {
        isNearRoad = false;
    }

    /** Off the road: the route windows and the route card go, as a reroute follows. */
    private void handleOffRoute(String source) {
        hideMultiRouteCard(source, false);
        assistState.dismissWindows();
        trackOffRoute(source);
    }

    private void setTurnIconVisible(boolean visible) {
        isGotoShown = visible;
    }

    /** The distance to the next event shows on the big view only while it is up. */
    private boolean shouldReportDistance() {
        return stateMachine.isBigPictureShowing();
    }

    private void updateLaneState(String source) {
        NavLogger.debug(TAG, "updateLaneState " + source + ", hasPanelOffset:" + hasPanelOffset);
        reset3DOffset(source);
    }

    /** In the full-view mode the view bounds follow the lane picture. */
    private void syncLaneState(int flag) {
        updateViewBounds();
    }

    private void refreshNoParkHint() {
        if (navView != null && !TextUtils.isEmpty(noParkHint)) {
            navView.showTextPair(noParkHint, "");
        }
    }

    private void setRouteFromNavi(NaviRoute route, String source) {
        if (route == null) {
            return;
        }
        NavLogger.debug(TAG, "setRouteFromNavi " + source + ", routeId:" + route.getRouteId());
        routeId = route.getRouteId();
    }

    private void notifyCloseCallback(int mode) {
        refreshViewMode(mode, true, false);
    }

    private void onDialogEvent(String source) {
        NavStatistics.trackMissionShow(routeId, orderStage, source);
    }

    private void resetModifyDestState() {
        chargeType = "";
    }

    private void setModifyDestReason(String reason) {
        lastSource = reason;
    }

    private void clearBigPicture() {
        if (stateMachine.hasLeftCard()) {
            hideBigPicture(true, "clearBigPicture");
        }
        bigPicture = null;
    }

    /** Leaving for the pay page: the route windows close. */
    private void prepareForPay() {
        assistState.dismissWindows();
    }

    private void recordPageAction(String action) {
        NavStatistics.record(action);
    }

    /** The route card takes the full-view layout: the view bounds are laid out again. */
    private void layoutRouteCard() {
        updateViewBounds();
    }

    private int getCardStyle() {
        return isWideMode() ? 2 : 1;
    }

    private void clearNavView() {
        hideOtherViews("clearNavView");
        assistState.dismissWindows();
    }

    private void clearNavigationState(String source) {
        stateMachine.transitionTo(0, source);
    }

    private void clearCardState() {
        assistState.dismissWindows();
    }

    private void handleCardState(int state) {
        stateMachine.transitionTo(state == 2 ? 0 : state, "handleCardState");
    }

    /** Back from the voice assistant: the cached dynamic-route window is shown again, if one was up. */
    private boolean checkRouteDialog(String source) {
        NavRouteInfo.RouteText routeText = cachedNavigationData.getRouteText();
        if (routeText == null || !assistState.isWindowFree()) {
            return false;
        }
        showDynamicWindow(routeText.etaSeconds, routeText.edaDiffText, routeText.jamLength, routeText.index,
                routeText.sequence, 0L, routeText.textParam);
        return true;
    }

    private void refreshBounds(String source) {
        NavLogger.debug(TAG, "refreshBounds " + source);
        updateViewBounds();
    }

    private boolean isRoadConditionSettingAllowed() {
        return isTrafficEnabled();
    }

    private void applyOrientation(int orientation) {
        refreshViewMode(orientation, false, false);
    }

    private void playExchangeTip(String tag) {
        if (messageCallback != null && !TextUtils.isEmpty(pendingText)) {
            messageCallback.onMessage(pendingText);
        }
    }

    public List<LatLng> getRoutePoints() {
        return routePoints;
    }

    /** The enlarged junction is up. */
    protected boolean isBigPictureShowing() {
        return stateMachine.isBigPictureShowing();
    }

    /** The time (seconds) left to the way point of the index, or to the destination (-1). */
    @Override
    public int queryStatus(int index) {
        return getRemainTime(index);
    }

    private void reportStateChange(String source) {
        logState(source);
    }

    private void updateBigModeState(boolean bigMode) {
        isBigMode = bigMode;
    }

    private void resetWindows() {
        assistState.dismissWindows();
        assistState.reset();
    }

    private void cancelRequest(String source) {
        assistState.removeState(3);
        navRequestLoading = false;
    }

    private void dismissWindows(String source) {
        assistState.dismissWindows();
        hideOtherViews(source);
    }

    private void clearBigView() {
        if (stateMachine.hasLeftCard()) {
            hideBigPicture(false, "clearBigView");
        }
    }

    private void applyViewState(int state) {
        layoutState = state;
    }

    private void recordSource(String source) {
        lastSource = source;
    }

    private void hideTrafficInfo() {
        if (bigModeListener != null) {
            bigModeListener.onTrafficDialog(false);
        }
    }

    private void resetTrafficState(boolean active) {
        trafficStateActive = active;
    }

    private boolean isBigInfoMode() {
        return stateMachine.isBigMode() && bigInfoViewBounds != null;
    }

    private boolean isSimpleMode() {
        return !isInFullNav2();
    }

    // ---- NavigationContract members no piece implemented (written from the contract and its callers) ----

    private MapCallback mapCallback;
    private DiDiNavigationContract.NavigationContract.NavEventListener navEventListener;
    private DiDiNavigationContract.NavigationContract.ProjectListener projectListener;
    private DiDiNavigationContract.NavigationContract.PlateCallback plateCallback;
    private DiDiNavigationContract.NavigationContract.ZoomParamsGetter zoomParamsGetter;
    private DiDiNavigationContract.NavigationContract.BooleanCallback backstageCallback;
    private DiDiNavigationContract.NavigationContract.ArrivedCallback arrivedCallback;
    private DiDiNavigationContract.NavigationContract.NavCallbacks navCallbacks;
    private DiDiNavigationContract.NavigationContract.ArrivedListener arrivedListener;
    private DiDiNavigationContract.NavigationContract.ChangeListener changeListener;
    private NavTouchToCloseView.CloseListener touchToCloseListener;
    private View.OnClickListener closeClickListener;
    private NaviPoi navigationPoi;
    private String tipsText = "";
    private boolean tipsShown;
    private boolean navViewVisible = true;
    private boolean mapTouchEnabled = true;
    private boolean autoZoom = true;
    private boolean muted;
    private boolean locked;
    private boolean backstage;
    private boolean laneVisible = true;
    private boolean destinationReached;
    private boolean compassVisible = true;
    private boolean trafficLightVisible = true;
    private boolean routeSelectable;
    private int highlightedRoute = -1;
    private int mainRouteIndex;
    private boolean dayMode = true;
    private boolean voiceAssistMode;
    private int voiceVolume = -1;
    private boolean routeAnimated;
    private boolean allowTrafficCauseShown;
    private boolean portrait = true;
    private boolean debugMode;
    private boolean allowNaviOverspeedAnim;
    private String routeIds = "";
    private boolean offline;
    private boolean followMode = true;
    private int mapStyle;
    private boolean assistantShowing;
    private boolean navigationStarted;
    private int speedLimit;
    private boolean pausedByPage;
    private boolean passPointEnabled = true;
    private int routeType;
    private boolean overviewMode;
    private boolean speedCameraVisible = true;
    private int bottomHeight;
    private String scene = "";
    private boolean ttsEnabled = true;
    private boolean mapOperating;
    private int navStartDistanceState;
    private final java.util.Set<String> reportedEvents = new java.util.HashSet<>();
    private final Map<String, NavData> navData = new java.util.HashMap<>();
    private final Map<Long, RouteEvent> routeEvents = new java.util.HashMap<>();
    private final NavigationStatus navigationStatus = new NavigationStatus();

    @Override
    public boolean isInFullNav() {
        return isInFullNav2();
    }

    @Override
    public String getRouteStatus() {
        if (destinationReached) {
            return "arrived";
        }
        return isNavigating ? (isInFullNav2() ? "navi" : "light") : "none";
    }

    @Override
    public void attachView(ViewGroup container, DiDiNavigationContract.NavigationPresenter view) {
        setCurrentNavView(container, view);
    }

    @Override
    public void setNavigationPoi(NaviPoi poi) {
        navigationPoi = poi;
        setEndNaviPoi(poi);
    }

    @Override
    public void updateNavigationPoi(NaviPoi poi, NavigationCallbacks.PoiChangeListener listener) {
        navigationPoi = poi;
        setEndNaviPoi(poi);
    }

    @Override
    public void setMapCallback(MapCallback mapCallback) {
        this.mapCallback = mapCallback;
    }

    @Override
    public void setNavEventListener(DiDiNavigationContract.NavigationContract.NavEventListener listener) {
        this.navEventListener = listener;
    }

    @Override
    public void setProjectListener(DiDiNavigationContract.NavigationContract.ProjectListener projectListener) {
        this.projectListener = projectListener;
    }

    @Override
    public void setPlateCallback(DiDiNavigationContract.NavigationContract.PlateCallback callback) {
        this.plateCallback = callback;
    }

    @Override
    public void setTrafficDialogListener(DiDiNavigationContract.NavigationContract.TrafficDialogListener listener) {
        this.bigModeListener = listener;
    }

    @Override
    public void setZoomParamsGetter(DiDiNavigationContract.NavigationContract.ZoomParamsGetter getter) {
        this.zoomParamsGetter = getter;
    }

    @Override
    public void setBackstageCallback(DiDiNavigationContract.NavigationContract.BooleanCallback callback) {
        this.backstageCallback = callback;
    }

    @Override
    public void setArrivedCallback(DiDiNavigationContract.NavigationContract.ArrivedCallback callback) {
        this.arrivedCallback = callback;
    }

    @Override
    public void setOnRouteChangeListener(DiDiNavigationContract.NavigationContract.RouteChangeListener listener) {
        this.routeChangeListener = listener;
    }

    @Override
    public void setNavCallbacks(DiDiNavigationContract.NavigationContract.NavCallbacks callbacks) {
        this.navCallbacks = callbacks;
    }

    @Override
    public void setArrivedListener(DiDiNavigationContract.NavigationContract.ArrivedListener listener) {
        this.arrivedListener = listener;
    }

    @Override
    public void setChangeListener(DiDiNavigationContract.NavigationContract.ChangeListener listener) {
        this.changeListener = listener;
    }

    @Override
    public void setViewListener(DiDiNavigationContract.NavigationPresenter.ViewListener viewListener) {
        this.dialogCallback = viewListener;
        if (navView != null) {
            navView.setView(viewListener);
        }
    }

    @Override
    public void setTouchToCloseListener(NavTouchToCloseView.CloseListener listener) {
        this.touchToCloseListener = listener;
    }

    @Override
    public void setNaviMissionListener(NaviMissionListener listener) {
        setNavMissionListener(listener);
    }

    @Override
    public void updateRoute(NaviRoute route, String source) {
        setRouteFromNavi(route, source);
        if (route != null) {
            routePoints = route.getRoutePoints();
        }
    }

    @Override
    public void setTips(String tips, boolean show) {
        tipsText = tips == null ? "" : tips;
        tipsShown = show;
    }

    @Override
    public void syncPassengerRoute(List<DriverRouteParamReq.RouteParam> params) {
        setOrderPoints(params);
    }

    @Override
    public void zoomToRoutes(List<MapRoute> routes, int left, int top, int right, int bottom) {
        if (navigationAdapter != null) {
            navigationAdapter.zoomToLeftRouteWithPadding(routes, routePoints, 0, fullScreenViewBounds, top, left, bottom, right);
        }
    }

    @Override
    public void zoomToRoutesAndPoints(List<MapRoute> routes, List<LatLng> points, int padding) {
        if (navigationAdapter != null) {
            navigationAdapter.zoomToLeftRouteWithPadding(routes, points, 0, fullScreenViewBounds, padding, padding, padding, padding);
        }
    }

    @Override
    public void updateRouteLevels(Map<MapRoute, Integer> routeLevels, boolean refresh) {
        if (refresh) {
            updateRouteCondition();
        }
    }

    @Override
    public void audioPermissionForbidden(boolean forbidden) {
        audioPermissionForbiden(forbidden);
    }

    @Override
    public void updateButtonState(boolean visible, int type, String text) {
        setQuickSettingVisible(visible);
    }

    @Override
    public void setMapDisplayOptions(boolean first, boolean second, boolean third, boolean fourth, boolean fifth, boolean sixth) {
        setRouteStrategy(first, second, third, fourth, fifth, sixth);
    }

    @Override
    public boolean isCurrentRoute(NaviRoute route) {
        return route != null && TextUtils.equals(route.getRouteId(), routeId);
    }

    @Override
    public void setFastNavi(boolean fastNavi) {
        initFastNavi(fastNavi);
    }

    @Override
    public String getEtaText() {
        return getETAText();
    }

    @Override
    public NavData getNavData(String key) {
        return navData.get(key);
    }

    @Override
    public boolean isRouteAvailable(int index) {
        return allRoutes != null && index >= 0 && index < allRoutes.size();
    }

    @Override
    public String getEdaText() {
        return getEDAText();
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    @Override
    public void setNavViewVisible(boolean visible) {
        navViewVisible = visible;
        if (navView != null) {
            navView.setVisible(visible);
        }
    }

    @Override
    public void setMapTouchEnabled(boolean enabled) {
        mapTouchEnabled = enabled;
    }

    @Override
    public void setDolphin(boolean isDolphin) {
        setIsDolphin(isDolphin);
    }

    @Override
    public boolean isDolphin() {
        return isDolphin;
    }

    @Override
    public int getNavType() {
        return getNaviType();
    }

    @Override
    public boolean isMjoEnabled() {
        return cardState.isMjoEnabled();
    }

    @Override
    public LatLng getLastLatLng() {
        return getLastLatLng(routePoints);
    }

    @Override
    public void setAutoZoom(boolean autoZoom) {
        this.autoZoom = autoZoom;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
        ttsMuted = muted;
    }

    @Override
    public void setLocked(boolean locked) {
        this.locked = locked;
        routeLocked = locked;
    }

    @Override
    public void setNewTravelV9(boolean enabled) {
        setNewTravelV9Enabled(enabled);
    }

    @Override
    public void setBackstage(boolean isBackstage) {
        backstage = isBackstage;
        if (backstageCallback != null) {
            backstageCallback.onResult(isBackstage);
        }
    }

    @Override
    public void setCountDownActive(boolean active) {
        isNavCountDownActive = active;
    }

    @Override
    public NavigationStatus getNavigationStatus() {
        return navigationStatus;
    }

    @Override
    public void setLaneVisible(boolean visible) {
        laneVisible = visible;
    }

    @Override
    public void setDestinationReached(boolean reached) {
        destinationReached = reached;
    }

    @Override
    public void setCompassVisible(boolean visible) {
        compassVisible = visible;
    }

    @Override
    public void setTrafficLightVisible(boolean visible) {
        trafficLightVisible = visible;
    }

    @Override
    public RouteEvent getRouteEvent(long eventId) {
        return routeEvents.get(eventId);
    }

    @Override
    public boolean useCrossingCache(String crossingId) {
        return checkIfShowCrossCEOnBack(crossingId);
    }

    @Override
    public boolean interceptOperation(String source) {
        return checkNeedShowNavEndOnBack(source);
    }

    @Override
    public boolean isCrossVisible() {
        return isBigPictureShowing();
    }

    @Override
    public void setRouteSelectable(boolean selectable) {
        routeSelectable = selectable;
    }

    @Override
    public boolean isRouteVisible(int index) {
        return isRouteAvailable(index) && (!routeSelectable || index == highlightedRoute || index == mainRouteIndex);
    }

    @Override
    public void highlightRoute(int index) {
        highlightedRoute = index;
        if (isRouteAvailable(index) && navigationAdapter != null) {
            navigationAdapter.notifyClickRouteInPanel(index);
        }
    }

    @Override
    public void setNavigating(boolean navigating) {
        isNavigating = navigating;
        this.navigating = navigating;
    }

    @Override
    public String getRouteId() {
        return routeId;
    }

    @Override
    public void doPassPointChangedRequest() {
        if (navigationAdapter != null) {
            navigationAdapter.doPassPointChangedRequest(navigationAdapter.getPassPoints());
        }
    }

    @Override
    public void setMainRouteIndex(int index) {
        mainRouteIndex = index;
    }

    @Override
    public void reportAvoidEvent(String eventCode) {
        reportedEvents.add(eventCode);
        NavStatistics.record("avoidEvent-" + getAvoidEventCode(eventCode));
    }

    @Override
    public void setDayMode(boolean dayMode) {
        this.dayMode = dayMode;
        dayNightFlag = !dayMode;
    }

    @Override
    public String getSessionId() {
        return navigationAdapter != null ? navigationAdapter.getNavigationId() : "";
    }

    @Override
    public void setVoiceAssistMode(boolean enable) {
        voiceAssistMode = enable;
        applyVoiceAssistMode(enable);
    }

    @Override
    public boolean isVoiceAssistMode() {
        return voiceAssistMode;
    }

    @Override
    public void showDynamicWindow() {
        checkRouteDialog("showDynamicWindow");
    }

    @Override
    public void setVoiceVolume(int volume) {
        voiceVolume = volume;
    }

    @Override
    public void setRouteAnimated(boolean animated) {
        routeAnimated = animated;
    }

    @Override
    public int getNavStartDistanceState() {
        return navStartDistanceState;
    }

    @Override
    public void setAllowTrafficCause(boolean isAllowTrafficCause) {
        setIsAllowTrafficCause(isAllowTrafficCause);
    }

    @Override
    public boolean isAllowTrafficCause() {
        return allowTrafficCause;
    }

    @Override
    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
        setLandScapeView(!portrait);
    }

    @Override
    public boolean switchViewMode(boolean enable) {
        return toggleNaviMode();
    }

    @Override
    public int getRouteDistance(int index) {
        return getRemainDistance(index);
    }

    @Override
    public void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    @Override
    public void setAllowNaviOverspeedAnim(boolean isAllowNaviOverspeedAnim) {
        setIsAllowNaviOverspeedAnim(isAllowNaviOverspeedAnim);
    }

    @Override
    public boolean isAllowNaviOverspeedAnim() {
        return speedAnimEnabled;
    }

    @Override
    public void reportPassbtnGuide() {
        NavStatistics.record("passbtnGuide");
    }

    @Override
    public void setRouteIds(String routeIds) {
        this.routeIds = routeIds == null ? "" : routeIds;
    }

    @Override
    public void setOffline(boolean offline) {
        this.offline = offline;
        switchToYawRoadType(offline);
    }

    @Override
    public boolean isRouteSelected(int index) {
        return index == highlightedRoute;
    }

    @Override
    public void updateRouteCondition() {
        if (navView != null && navView.getRoadConditionHolder() != null) {
            navView.getRoadConditionHolder().refreshRoadCondition();
        }
    }

    @Override
    public void setFollowMode(boolean follow) {
        followMode = follow;
    }

    @Override
    public String getTraceId() {
        return traceId;
    }

    @Override
    public void requestTrafficInfo() {
        refreshTrafficInfo();
    }

    @Override
    public void setMapStyle(int style) {
        mapStyle = style;
    }

    @Override
    public void updateOrderId(String orderId) {
        setOrderId(orderId);
    }

    @Override
    public void setAssistantShowing(boolean showing) {
        assistantShowing = showing;
        assistVisible = showing;
    }

    @Override
    public void startNavigation() {
        navigationStarted = true;
        startNav(cachedNavigationData);
    }

    @Override
    public boolean isCurRoadNameVisible() {
        return !TextUtils.isEmpty(curRoadName);
    }

    @Override
    public void stopNavigation() {
        navigationStarted = false;
        stopNav();
    }

    @Override
    public void setSpeedLimit(int speed) {
        speedLimit = speed;
    }

    @Override
    public void setPaused(boolean paused) {
        pausedByPage = paused;
    }

    @Override
    public boolean hasRoute(String routeId) {
        if (allRoutes == null || routeId == null) {
            return false;
        }
        for (RouteItem item : allRoutes) {
            if (routeId.equals(item.routeId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getPassengerTraceId() {
        return passengerTraceId;
    }

    @Override
    public void setPassPointEnabled(boolean enabled) {
        passPointEnabled = enabled;
    }

    @Override
    public void release() {
        stopNav();
    }

    @Override
    public void setRouteType(int type) {
        routeType = type;
    }

    @Override
    public void setOverviewMode(boolean overview) {
        overviewMode = overview;
        fullAllMode = overview;
    }

    @Override
    public boolean containsEvent(String eventId) {
        return reportedEvents.contains(eventId);
    }

    @Override
    public void setTraceId(String traceId) {
        this.traceId = traceId == null ? "" : traceId;
    }

    @Override
    public void setSpeedCameraVisible(boolean visible) {
        speedCameraVisible = visible;
    }

    @Override
    public void setBottomHeight(int height) {
        bottomHeight = height;
        setNavigationViewBottomMargin(height);
    }

    @Override
    public void setMapPadding(int left, int top, int right, int bottom) {
        notifyNavigationEvent(left, top, bottom, right);
    }

    @Override
    public void setCloseClickListener(View.OnClickListener listener) {
        closeClickListener = listener;
    }

    @Override
    public void setScene(String scene) {
        this.scene = scene == null ? "" : scene;
    }

    @Override
    public void updatePassPoints(List<NavigationNodeDescriptor> list) {
        doPassPointChangedRequest(list);
    }

    @Override
    public void updateFullScreenViewBounds(List<DidiMap.ViewBounds> bounds, int type, int distance, int expectedTime, int skycon, int newEnergy) {
        fullScreenViewBounds = bounds;
        fullScreenFlag = type;
        updateViewBounds();
    }

    @Override
    public void setTtsEnabled(boolean enabled) {
        ttsEnabled = enabled;
        setNavVoiceOpen(enabled);
    }

    @Override
    public void setMapOperating(boolean isOpenOrMapOperation) {
        mapOperating = isOpenOrMapOperation;
    }

    @Override
    public boolean isMapOperating() {
        return mapOperating;
    }

    @Override
    public void acceptChargeRoute() {
        voiceChooseFastRoad();
    }

    @Override
    public void refreshTrafficInfo() {
        if (trafficResult != null && navView != null && navView.getRoadConditionHolder() != null) {
            navView.getRoadConditionHolder().setTrafficCause(trafficResult);
        }
    }

    @Override
    public boolean isNavigationStarted() {
        return navigationStarted;
    }

    @Override
    public void resetMap() {
        resetToDefaultZoomBack();
    }

    @Override
    public String getDestinationName() {
        return navigationPoi != null ? navigationPoi.name : "";
    }

    @Override
    public boolean isNightMode() {
        return !dayMode;
    }

    @Override
    public boolean isLocationValid() {
        return gpsGood;
    }

    @Override
    public boolean isArrived() {
        return destinationReached || isDestinationReached();
    }

    @Override
    public void dismissDialogs() {
        forceCloseAllWindows(false);
    }

    @Override
    public int getRouteIndex() {
        return currentRouteIndex;
    }

    @Override
    public String getRouteLabel() {
        if (allRoutes != null) {
            for (RouteItem item : allRoutes) {
                if (TextUtils.equals(item.routeId, routeId)) {
                    return item.routeTag;
                }
            }
        }
        return "";
    }

    @Override
    public boolean isPassPointReached() {
        return navigationAdapter == null || CommonUtils.ListUtils.isEmpty(navigationAdapter.getPassPoints());
    }

    @Override
    public void restoreCamera() {
        resetToDefaultZoomBack();
    }

    @Override
    public void zoomToRoutesWithBounds(List<MapRoute> routes, List<LatLng> points, int padding,
            List<DidiMap.ViewBounds> bounds, int left, int top, int right, int bottom) {
        if (navigationAdapter != null) {
            navigationAdapter.zoomToLeftRouteWithPadding(routes, points, padding, bounds, top, left, bottom, right);
        }
    }

    @Override
    public boolean startVoiceAssistant(String sceneId, boolean isHawkeye, AssistantCallback wakeUpListener, WakeScene wakeUpScene,
            boolean needPreloadBasr) {
        return showVoiceAssistCard(sceneId, false, null, wakeUpScene, needPreloadBasr);
    }

    private NavigationCallbacks.RouteUpdateListener routeUpdateListener;

    @Override
    public void setOnRouteChangeNaviInnerListener(NavigationCallbacks.RouteUpdateListener routeUpdateListener) {
        this.routeUpdateListener = routeUpdateListener;
    }

    private DiDiNavigationContract.NavigationContract.OrderViewCallback orderViewCallback;
    private DiDiNavigationContract.NavigationContract.NavInfoListener navInfoListener;
    private NavigationCallbacks.RefreshRouteListener refreshRouteListener;

    @Override
    public void refreshRoute(int naviSource, NavigationCallbacks.RefreshRouteListener refreshRouteListener) {
        this.refreshRouteListener = refreshRouteListener;
        refreshRoute(naviSource);
    }

    @Override
    public void setOrderViewCallBack(DiDiNavigationContract.NavigationContract.OrderViewCallback orderViewCallback) {
        this.orderViewCallback = orderViewCallback;
    }

    @Override
    public void setNavigationInfoListener(DiDiNavigationContract.NavigationContract.NavInfoListener navInfoListener) {
        this.navInfoListener = navInfoListener;
    }
}
