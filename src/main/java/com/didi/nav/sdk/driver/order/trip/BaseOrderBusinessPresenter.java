/*
 * Runs a driver's order page (pickup or trip) on the map: it requests a route from the driver's
 * position to the scene's target, hands the result to a navigation object, and switches that
 * navigation between a light overview and full navigation. Route answers pass from the requester
 * through routeListener into routeCallback, which updates the shared route fields, the banner and
 * the camera, while a main-looper handler refits the best view every interval outside full
 * navigation. Vehicle-move callbacks send illegal-park reports, and only the answer to the query
 * last sent is drawn as park lines and an out-of-park region. onStart registers for page events,
 * creates the navigation and starts the route calculation; onStop ends active park lines and
 * release drops every listener, timer and the navigation. Subclasses supply the order's points,
 * trip type and view hooks through the abstract methods.
 */
package com.didi.nav.sdk.driver.order.trip;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.hawiinav.outer.move.VehicleMove;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapPadding;
import com.didi.map.setting.sdk.MapSettings;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.BasePresenter;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.navigation.RouteRequest;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.TtsUtils;
import com.didi.nav.sdk.driver.DriverNavigation;
import com.didi.nav.sdk.driver.DriverNavigationImpl;
import com.didi.nav.sdk.common.navigation.NavigationParams;
import com.didi.nav.sdk.common.data.TtsData;
import com.didi.sdk.keyreport.tts.TTSProvider;
import com.didichuxing.foundation.spi.ProviderLoader;
import com.didi.nav.sdk.driver.event.DriverEventHub;
import com.didi.nav.sdk.driver.routecache.RouteEntry;
import com.didi.nav.sdk.driver.routecache.RouteSnapshot;
import com.didi.nav.sdk.driver.utils.BannerUtils;
import com.didi.nav.sdk.driver.utils.DriverConfig;
import com.didi.nav.sdk.driver.utils.DriverPrefs;
import com.didi.nav.sdk.driver.utils.ErrorCodes;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didi.nav.sdk.MapRouterView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.os.CountDownTimer;
import android.util.Base64;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import com.didi.map.outer.model.LatLngProvider;
import com.didi.map.outer.model.MapGestureListener;
import com.didi.map.sdk.fullscreen.FullScreenUtils;
import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.PowerUtils;
import com.didi.nav.sdk.driver.data.DriverRoute.DriverRouteData;
import com.didi.nav.sdk.driver.data.DriverRoute.ParkLineStatus;
import com.didi.nav.sdk.driver.voice.DriverNavigationManagerHolder;
import com.didi.nav.sdk.driver.utils.DriverEventReporter;
import com.didi.nav.sdk.driver.utils.DriverUtils;
import com.didi.sdk.util.CommonUtils;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.foundation.rpc.callback.RpcCallback;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.didi.nav.sdk.common.utils.LiveViewDataManager;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.navi.outer.json.PageType;
import com.didi.navi.outer.model.RouteAlert;
import com.didi.sdk.keyreport.ui.widge.LiveViewGalleryActivity;
import com.didichuxing.map.maprouter.sdk.base.IBaseContract;
import com.didichuxing.map.maprouter.sdk.base.IPickupContract;
import java.util.LinkedHashSet;
import com.didi.hawiinav.outer.move.VehicleMoveParams;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.setting.sdk.MapSettingManager;
import com.didi.nav.sdk.common.model.NamedLocation;
import com.didi.nav.sdk.common.model.TextMessage;
import com.didi.nav.sdk.driver.utils.RouteCalcState;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.NavigationInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.map.maprouter.sdk.base.MapRouterParams;
import com.didichuxing.map.maprouter.sdk.base.RouterPoi;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.didi.map.outer.model.MapOverlay;
import com.didi.nav.sdk.common.utils.AnimationHelper;
import com.didi.nav.sdk.common.utils.NavLogger;
import com.didi.nav.sdk.driver.data.events.RouteStateEvent;
import com.didi.nav.sdk.driver.route.RouteCallback;
import com.didi.nav.sdk.driver.route.RouteListener;
import com.didi.nav.sdk.driver.utils.DriverNavUtils;
import com.didi.nav.sdk.driver.utils.DriverRouteUtils;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.MapRouteUtils;
import com.didichuxing.map.maprouter.sdk.base.OrderInfo;
import com.didichuxing.map.maprouter.sdk.base.PickupOrderInfo;
import com.didichuxing.map.maprouter.sdk.base.TripOrderInfo;
import org.greenrobot.eventbus.EventBus;
import android.view.View;
import com.didi.map.core.element.MapElementListener;
import com.didi.map.setting.sdk.driver.MapDriverQuickSettingWindowActivity;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.utils.RouteSearchTask;
import com.didi.nav.sdk.common.utils.SearchRouteUtils;
import com.didi.nav.sdk.driver.controller.ControlCallback;
import com.didi.nav.sdk.driver.controller.DriverControllerBridge;
import com.didi.nav.sdk.driver.info.DriverStatusProvider;
import com.didi.nav.sdk.driver.route.PrimaryRouteLine;
import com.didi.nav.sdk.driver.route.SecondaryRouteLine;
import com.didi.nav.sdk.driver.utils.DriverCleanupUtils;
import com.didi.nav.sdk.driver.utils.DriverStateUtils;
import com.didi.nav.sdk.driver.utils.OrderTracker;
import com.didi.nav.sdk.driver.utils.TrafficPushReporter;
import com.didi.navi.outer.navigation.TrafficPushListener;
import com.didi.sdk.push.PushClient;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.map.maprouter.sdk.base.DirectRouteModel;
import com.didichuxing.map.maprouter.sdk.base.MultiRouteModel;
import com.didichuxing.map.maprouter.sdk.base.RouteModel;
import com.didichuxing.map.maprouter.sdk.base.WaypointRouteModel;
import java.util.Arrays;
import com.didi.flp.holder.IntHolder;
import com.didi.flp.holder.IntWrapper;
import com.didi.nav.sdk.common.utils.MarkerManager;
import com.didi.nav.sdk.common.utils.NavUtils;
import com.didi.nav.sdk.driver.data.event.BottomMarginEvent;
import com.didi.nav.sdk.driver.data.events.DriverSafeNotifyEvent;
import com.didi.nav.sdk.driver.data.events.MapVisibleEvent;
import com.didi.nav.sdk.driver.data.events.QuitNavEvent;
import com.didi.nav.sdk.driver.data.events.StartMarkerEvent;
import com.didi.nav.sdk.driver.data.events.TrafficDataEvent;
import com.didi.nav.sdk.driver.utils.LocationFilter;
import com.didi.nav.sdk.driver.utils.NavTrace;
import com.didi.nav.sdk.driver.utils.OneKeyReportEvent;
import com.didi.nav.sdk.driver.xiaoshenche.XiaoShenCheEvent;
import com.didi.nav.sdk.driver.xiaoshenche.XiaoShenCheRoute;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didichuxing.map.maprouter.sdk.base.DropoffPoi;
import com.didi.nav.sdk.driver.order.trip.NaviPoi2;
import com.didichuxing.map.maprouter.sdk.base.PickupPoi;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.view.ViewGroup;
import com.didi.map.outer.map.CameraUpdate;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.sdk.proto.driver.AdsorbLocInfo;
import com.didi.map.sdk.proto.driver.DoublePoint;
import com.didi.map.sdk.proto.driver.DriverLoc;
import com.didi.map.sdk.proto.driver.DriverStatus;
import com.didi.map.sdk.proto.driver.LocationSource;
import com.didi.map.sdk.proto.driver.NearestTrafficInfo;
import com.didi.map.sdk.proto.driver.RouteEtaEda;
import com.didi.map.sdk.proto.driver.TimestampMark;
import com.didi.nav.sdk.common.pb.yawreason.VisitorInfo;
import com.didi.map.sdk.proto.driver.enumAppPage;
import com.didi.map.sdk.proto.driver.enumAppState;
import com.didi.nav.sdk.common.pb.yawreason.enumOSType;
import com.didi.navi.core.model.MatchedRouteInfo;
import com.didi.navi.outer.navigation.NaviSceneState;
import com.didi.navi.outer.model.RemainTrafficInfo;
import com.didi.nav.sdk.common.model.RouteInfo;
import com.didi.nav.sdk.driver.upload.PushData;
import com.didi.nav.sdk.driver.upload.PushSender;
import com.didi.nav.sdk.driver.utils.CoordinateUtils;
import com.didi.sdk.util.collection.CollectionUtil;
import android.graphics.Rect;
import android.location.Location;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerItem;
import com.didi.nav.driving.sdk.params.DrivingParams;
import com.didi.nav.sdk.driver.net.DriverApi;
import com.didi.nav.sdk.driver.pending.PendingRoute;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviInfo;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.sdk.util.collection.ListUtils;
import com.didichuxing.map.maprouter.sdk.base.ExcludedPoint;
import com.didichuxing.map.maprouter.sdk.base.IllegalParkPoint;
import com.didichuxing.map.maprouter.sdk.base.TypedPoint;
import com.didichuxing.security.safecollector.PackageUtil;

/**
 * @param <Payload> what the subclass's banner shows (its own message or marker type)
 */
@SuppressWarnings("rawtypes")
public abstract class BaseOrderBusinessPresenter<Payload> extends BasePresenter<MapRouterView>
        implements IVehicleMove, BaseOrderContract.TripListener, AnimationHelper.AnimationEndListener {
    /**
     * Period of the best-view loop in zoomHandler, and the delay before auto zoom resumes after
     * the driver lets go of the map: 8000 ms.
     */
    private static final int ZOOM_LOOP_INTERVAL_MS = 8000;

    /**
     * Message code that zoomHandler loops on and that scheduleTimeout and cancelTimeout post and
     * remove; release removes the same value as the literal 101.
     */
    private static final int REQUEST_CODE = 101;

    private static final String TAG = "BaseOrderBusinessPresenter ";

    protected int paddingRight = 100;

    /**
     * The constructor overwrites these 100 px defaults: defaultRightMargin, defaultBottomMargin
     * and paddingLeft all receive the same 33 dp pixel value, while paddingRight keeps 100.
     */
    protected int defaultBottomMargin = 100;
    protected int paddingLeft = 100;
    //界面视图控制器
    protected BaseOrderContract.OrderView orderView;

    protected String orderId;
    protected int tripPhase;
    protected int orderStatus;
    //导航视图控制器
    protected DriverNavigation navigationPresenter;
    /**
     * Last successful route, with its points and id, written by routeCallback.onSuccess; onFailure
     * clears only the route, so the points and id of an older route remain.
     */
    protected NaviRoute route;
    protected List<LatLng> routePoints;
    protected String routeId;

    protected DIDILocation lastLocation;
    protected NavigationInfo naviInfo;
    protected int naviStatus;
    protected String bannerTag = "";
    /**
     * routeReady becomes true on a successful route and false when a request starts or fails;
     * isRouteValid needs it together with a non-null route.
     */
    protected boolean routeLoading = false;
    protected boolean routeReady = false;
    protected boolean active = false;
    protected boolean autoRecenter = false;
    /**
     * When set and the navigation is in full navigation, the next successful route applies zoom
     * level 1 after 300 ms and clears the flag; outside full navigation the flag is simply
     * cleared.
     */
    protected boolean autoZoomPending = false;
    /**
     * -1 means no route error is recorded. A failure message sets it through ErrorCodes;
     * changeToFullNav falls back to the light view on 4, and both the failure path and
     * calculateRoute show the retry subtitle on 1.
     */
    private int errorCode = -1;
    public boolean backupEnabled = false;

    /**
     * True after release and false again after onStart; illegal-stop answers and new illegal-park
     * reports are dropped while it is true.
     */
    private boolean isStopped = false;

    /**
     * Park line ids that the illegal-stop answers reported as active (status 1). An id leaves when
     * a later answer reports it inactive; startVehicleMove and reportActiveLines empty the whole
     * list.
     */
    private final List<Integer> activeLineIds = new ArrayList<>();
    private final Map<Long, RouteEntry> entries = new HashMap();
    private final Map<Long, RouteSnapshot> snapshots = new HashMap();

    /**
     * The host page's map, taken in createNavigation; the park region and park lines are drawn on
     * it and fitBounds moves its camera, each only when it is not null.
     */
    protected DidiMap map;
    protected MapPadding padding;
    protected int driverType = 0;
    private int bottomPaddingPx;
    private int mapMode;
    private int lastRouteState;
    private int mapWidth;
    private int currentScene;
    private int mapHeight;
    private int mapTopMargin;
    private String sessionId;
    private MapRouterView routerView;
    private List<DidiMap.ViewBounds> viewBoundsList;
    private Object extra;
    private DriverPrefs driverPrefs;
    private DriverEventHub eventHub;
    private BaseOrderContract.RouteRequester requester;

    /**
     * Central handler of route answers. release sets it to null, after which routeListener ignores
     * any answer that still arrives.
     */
    protected RouteRequest.RouteRequestListener routeCallback = new RouteRequest.RouteRequestListener() {
        @Override
        public void onSuccess(NaviRoute route, String recommendInfo) {
            // An answer that arrives after release finds no navigation and is only logged.
            if (navigationPresenter == null) {
                NavLog.log(TAG, "GetSingleRouteCallback onSuccess but navpresenter is null, routeId:" + route.getRouteId());
                return;
            }
            NavLog.log(TAG, "getRoute onSuccess :" + route.getRouteId()
                     + ", recommendInfo :" + (TextUtils.isEmpty(recommendInfo) ? "null" : recommendInfo.length()));

            // State is updated before any drawing so that isRouteValid and the route id are
            // current for the calls below.
            BaseOrderBusinessPresenter.this.route = route;
            routeLoading = false;
            routeReady = true;
            isRouteShown = true;
            routeId = route.getRouteId();
            routePoints = route.getRoutePoints();
            navigationPresenter.setNaviRoute(BaseOrderBusinessPresenter.this.route.getRouteData());

            // For a route of 5 points lastIndex is 4, so the end point is the last point; Math.max
            // keeps the index at 0 or above.
            int lastIndex = routePoints.size() - 1;
            LatLng endPoint = routePoints.get(Math.max(lastIndex, 0));

            showRouteDetail(endPoint, route.getLineOptions(), recommendInfo);

            // Stores the route points in naviLinePoints, which the illegal-park report sends as
            // navi_line.
            onRouteUpdated(route);

            updateNaviLine(route.getLineOptions());

            // Whether the navigation draws its own line follows the subclass hook isNaviLineDrawn,
            // which is false unless overridden.
            navigationPresenter.setNaviLineVisible(isNaviLineDrawn());

            // The result of applyRoute decides below whether the route banner is shown or all
            // banners are cleared.
            boolean isRouteInfoApplied = navigationPresenter.applyRoute(route);

            // In full navigation the zoom becomes level 1 after 300 ms when autoZoomPending, else
            // level 2 at once; outside full navigation the view turns light, the navigation line
            // is shown and a best-view refit is posted to the main thread.
            if (navigationPresenter.isFullNav()) {
                if (autoZoomPending) {
                    // zoomHandler is null after release; the delayed runnable checks the
                    // navigation again because it runs 300 ms later.
                    if (zoomHandler != null) {
                        zoomHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (navigationPresenter != null) {
                                    navigationPresenter.setZoomLevel(1);
                                    autoZoomPending = false;
                                }
                            }
                        }, 300);
                    }
                } else {
                    navigationPresenter.setZoomLevel(2);
                }
            } else {
                autoZoomPending = false;
                navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);
                setNaviOverlayVisible(true);
                if (zoomHandler != null) {
                    zoomHandler.post(new Runnable() {
                        public void run() {
                            zoomToBestView();
                        }
                    });
                }
            }

            // A route the navigation accepted shows and refreshes the banner for this route id;
            // otherwise the banner is dismissed, hidden and all banners are cleared.
            if (isRouteInfoApplied) {
                BannerUtils.showRouteBanner(bannerTag, routeId);
                BannerUtils.refreshBanner(bannerTag, routeId);
            } else {
                BannerUtils.dismissBanner(context);
                BannerUtils.setBannerVisible(false, bannerTag, routeId);
                BannerUtils.clearBanners();
            }
            
            // With backup enabled and vehicle move running, each new route sends an exit-type
            // illegal-park report (type 3) with the last 10 GPS points.
            if (DriverConfig.isBackupEnabled() && canUseVehicleMove()) {
                    reportIllegalPark(VehicleMove.getInstance().getMoveState(),
                            VehicleMove.getInstance().getLastGPSPoints(10), true);
            }
            // The route's alert fills the live view texts for a pickup contract; a null alert or
            // any other contract clears them.
            saveLiveViewData(route.getLiveViewData());

        }

        @Override
        public void onStart() {
            // A new request began, so the route counts as not ready until onSuccess arrives.
            NavLog.log(TAG,"getRoute onRetryFail");
            routeReady = false;
        }

        @Override
        public void onFailure(String failMessage) {
            // As in onSuccess, a failure after release is only logged.
            if (navigationPresenter == null) {
                NavLog.log(TAG, "onFail but navpresenter is null");
                return;
            }
            route = null;
            NavLog.log(TAG, "getRoute onFail message:" + failMessage);
            routeReady = false;
            BannerUtils.setBannerVisible(false, bannerTag, "");
            BannerUtils.hideBanner(bannerTag);
            BannerUtils.resetBanners();
            // "30011" records its error code and speaks a dedicated text; "999" switches to backup
            // navigation; any other message is mapped by ErrorCodes.fromMessage, and only a known
            // code (not -1) changes the navigation state below.
            if (failMessage.equalsIgnoreCase("30011")) {
                errorCode = ErrorCodes.fromMessage(failMessage);
                TtsUtils.speak(context, context.getResources().getString(R.string.nav_calculate_30011_tts));
            } else if ("999".equals(failMessage)) {
                NavLog.log(TAG, "hitNaviBackupAplus for GetSingleRouteCallback");
                hitNaviBackup();
            } else {
                errorCode = ErrorCodes.fromMessage(failMessage);
                if (errorCode != -1) {
                    boolean fallbackEnabled = false;
                    // Map mode 2 leaves fallback off and sets no mode; mode 1 is applied as 2; any
                    // other mode is applied as it is. Example: mode 0 gives setMapMode(0) with
                    // fallback on, mode 1 gives setMapMode(2) with fallback on.
                    int viewMode = MapSettings.getInstance(context).getMapMode();
                    if (2 != viewMode) {
                        if (viewMode == 1) {
                            navigationPresenter.setMapMode(2);
                        } else {
                            navigationPresenter.setMapMode(viewMode);
                        }
                        fallbackEnabled = true;
                    }
                    navigationPresenter.setFallbackEnabled(fallbackEnabled);
                    navigationPresenter.setErrorCode(errorCode);
                    // Error code 1 is the case in which the order view asks the driver to retry.
                    if (errorCode == 1 && orderView != null && context != null) {
                        orderView.setSubtitle(context.getResources().getString(R.string.nav_get_route_failed_retry_text));
                    }

                    // After a failure, full navigation keeps a 3D view, north-up when the
                    // orientation mode is 2; otherwise the light view is used.
                    if (isInFullNav()) {
                        if (MapSettings.getInstance(context).getOrientationMode() == 2) {
                            navigationPresenter.setViewMode(NavigationAdapter.ViewMode.FULL_3D_NORTH);
                        } else {
                            navigationPresenter.setViewMode(NavigationAdapter.ViewMode.FULL_3D);
                        }
                    } else {
                        navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);
                    }
                }
            }
        }
    };

    // The route requester's answer handed to routeCallback: the result's route to follow.
    protected com.didi.nav.sdk.common.navigation.RouteRequester.RouteRequestListener routeListener =
            new com.didi.nav.sdk.common.navigation.RouteRequester.RouteRequestListener() {
        @Override
        public void onStart() {
            if (routeCallback != null) {
                routeCallback.onStart();
            }
        }

        @Override
        public void onFailure(String msg) {
            if (routeCallback != null) {
                routeCallback.onFailure(msg);
            }
        }

        // Converts the requester's RouteResult to a NaviRoute; a failed conversion is reported as
        // the failure message "no route", which then goes through the ErrorCodes path of
        // routeCallback.
        @Override
        public void onSuccess(com.didi.navi.outer.navigation.RouteResult routeResult, String key) {
            // routeCallback is null after release, so late answers are dropped here.
            if (routeCallback == null) {
                return;
            }
            NaviRoute naviRoute = SearchRouteUtils.toNaviRoute(routeResult);
            if (naviRoute != null) {
                routeCallback.onSuccess(naviRoute, key);
            } else {
                routeCallback.onFailure("no route");
            }
        }
    };

    /**
     * Mirrors the last MapVisibleEvent. While false, the loop skips refits, locations are not
     * forwarded to the navigation, and the driver status reports the background state.
     */
    private boolean autoZoomEnabled = true;


    /**
     * True once the full-navigation animation has ended, false in the light view and after
     * release. While true, bottom margin changes only reach the navigation's padding, and
     * locations reapply the settings in voice mode 1.
     */
    private boolean isPaused = false;

    /**
     * Set while the driver touches the map or a play order is shown. The loop then returns without
     * rescheduling, so auto zoom stays stopped until scheduleTimeout posts again.
     */
    protected boolean skipAutoZoom = false;

    protected boolean frozen = false;

    // Outside full navigation, refits the map to the best view and reschedules itself.
    private Handler zoomHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // Only the loop code is handled; any other message is ignored.
            if (message != null && message.what == REQUEST_CODE) {
                // Returning here does not post the next tick, so the loop ends until
                // startRouteTimeout or scheduleTimeout restarts it.
                if ((navigationPresenter != null && navigationPresenter.isFullNav()) || skipAutoZoom) {
                    NavLog.log(TAG, "Auto zoom to full nav return");
                    return;
                }
                if (autoZoomEnabled) {
                    NavLog.log(TAG, "Auto zoom to best view");
                    zoomToBestView();
                }
                // Cleared on every tick, also when autoZoomEnabled is false and no refit was done.
                autoRecenter = false;
                NavLog.log(TAG, "Auto zoom to best view and loop again");
                // The next tick follows 8000 ms later: after changeToLightView the first refit
                // comes 8000 ms later and then one every 8000 ms.
                zoomHandler.sendEmptyMessageDelayed(REQUEST_CODE, ZOOM_LOOP_INTERVAL_MS);
            }
        }
    };
    protected String tripTag = "";
    protected LatLngProvider latLngProvider;

    protected int defaultRightMargin = 100;
    protected int paddingTop;
    protected int paddingBottom;

    protected boolean keepRouteVisible;
    protected int bottomOffset;

    private int bizMode;
    private String searchId;
    private int lastState;

    private int parkLineEventType;
    private int illegalStopCount;

    /**
     * Registers itself as the order view's navigation listener, resets the illegal-stop search
     * state and converts the default margins to pixels; bottomOffset is the status bar height plus
     * the normal card height.
     */
    public BaseOrderBusinessPresenter(BaseOrderContract.OrderView orderView, String tripTag, int bizMode) {
        super(orderView.getContext());
        this.orderView = orderView;
        keepRouteVisible = orderView.shouldKeepRouteVisible();
        this.tripTag = tripTag;
        this.bizMode = bizMode;
        this.orderView.setNaviListener(this);
        DriverUtils.init(orderView.getContext());
        initSearchState();
        // Chained assignment: all three fields receive the same 33 dp value, converted once.
        defaultRightMargin = defaultBottomMargin = paddingLeft = DisplayUtils2.dp2px(orderView.getContext(), 33);
        paddingTop = paddingBottom = DisplayUtils2.dp2px(context, 13);
        // bottomOffset later becomes padBottom in resetMapPadding, and setBestViewParams replaces
        // it with its own height.
        bottomOffset = FullScreenUtils.getStatusBarHeight(context) + context.getResources().getDimensionPixelSize(R.dimen.nav_normal_card_height);
    }

    /**
     * Every gesture returns false, so the map still handles it; a touch pauses auto zoom and a
     * stable map resumes it.
     */
    private MapGestureListener mapGestureListener = new MapGestureListener() {
        @Override
        public boolean onDown(float x, float y) {
            // If the navigation handles map interaction it is told that the touch began; otherwise
            // the presenter pauses its own auto zoom through setMapInteracting.
            if (navigationPresenter != null && navigationPresenter.isMapInteractionEnabled()) {
                navigationPresenter.setMapInteractionEnabled(true);
            } else {
                setMapInteracting(true);
            }
            return false;
        }

        @Override
        public boolean onUp(float x, float y) {
            // The touch is ended in the navigation manager only while it is navigating.
            if (DriverNavigationManagerHolder.get().isNavigating()) {
                DriverNavigationManagerHolder.get().endTouch();
            }
            return false;
        }

        @Override
        public boolean onFling(float x, float y) {
            return false;
        }

        @Override
        public boolean onSingleTap(float x, float y) {
            // A single tap during navigation cancels the reporter's pending event and puts the
            // manager in touch mode.
            if (DriverNavigationManagerHolder.get().isNavigating()) {
                DriverEventReporter.cancelPending();
                DriverNavigationManagerHolder.get().setTouchMode(true);
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(float x, float y) {
            return false;
        }

        @Override
        public boolean onScroll(float x, float y) {
            return false;
        }

        @Override
        public boolean onLongPress(float x, float y) {
            return false;
        }

        @Override
        public void onMapStable() {
            // Counterpart of onDown: the navigation is told the interaction ended, or the
            // presenter resumes auto zoom after one interval.
            if (navigationPresenter != null && navigationPresenter.isMapInteractionEnabled()) {
                navigationPresenter.setMapInteractionEnabled(false);
            } else {
                setMapInteracting(false);
            }
        }
    };

    /**
     * Added in changeToFullNav and removed in changeToLightView and release, so the screen state
     * is only reported to the navigation in full navigation.
     */
    private LifecycleObserver lifecycleObserver = new LifecycleObserver() {

        @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
        void onBackground() {
            boolean isScreenOn = PowerUtils.get(context).isScreenOn();
            NavLog.i("BaseOrderBusinessPresenter ", "onBackground isScreenOn:" + isScreenOn);
            if (navigationPresenter != null) {
                // Going to the background reports 1 while the screen is on and 2 when it is off.
                navigationPresenter.setScreenState(isScreenOn ? 1 : 2);
            }
        }

        @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
        void onForeground() {
        }
    };

    private DIDILocationListener locationListener = null;
    /**
     * One-shot guard of the start listener: the first effective fix sets it false, so only one
     * route calculation follows even if more fixes arrive.
     */
    private boolean autoRefresh = true;
    /**
     * Set by any fix or location error; the 60 s timer clears the calculation state only when it
     * is still false.
     */
    private boolean locationReceived = false;

    /**
     * 60 s timer started with the start listener when the countdown is enabled; release cancels
     * it.
     */
    private CountDownTimer timeoutTimer = null;

    // Applies the out-of-park region and the park line states of the current search to the map.
    private final RpcCallback<DriverRouteData> illegalStopCallback = new RpcCallback<DriverRouteData>() {
        @Override
        public void onSuccess(DriverRouteData response) {
            handleIllegalStopData(response);
        }

        // Matches the answer to the last query, then applies its out-of-park region and the
        // visibility of each park line, reporting line start and end events.
        public void handleIllegalStopData(DriverRouteData response) {
            NavLog.i("BaseOrderBusinessPresenter ", "get illegal stop data success, response = " + response);
            // A null answer is reported as endparkline status 2 and then dropped by the check
            // below.
            if (response == null) {
                DriverEventReporter.reportStatus("endparkline", 2);
            }
            // Answers after a stop, or to an older query, are dropped. Example: reports sent at
            // 1000 ms and 2000 ms leave searchId "2000", so the answer carrying "1000" is ignored.
            if (isStopped || response == null || !TextUtils.equals(response.mSearchId, searchId)) {
                NavLog.i("BaseOrderBusinessPresenter ", "get illegal stop data success, isStopped = " + isStopped + ", searchId = " + searchId);
                return;
            }
            // The coordinates reported with line events stay 0,0 when no position provider or
            // position exists.
            double lng = 0;
            double lat = 0;
            if (latLngProvider != null) {
                LatLng latLng = latLngProvider.getLatLng();
                if (latLng != null) {
                    lng = latLng.longitude;
                    lat = latLng.latitude;
                }
            }
            JSONObject jsonObject = null;
            boolean isNewEvent = false;
            // An empty out-park value clears the region on the map; otherwise it is JSON, and a
            // parse failure leaves jsonObject null so nothing is drawn.
            if (!TextUtils.isEmpty(response.mOutParkLine)) {
                try {
                    jsonObject = new JSONObject(response.mOutParkLine);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    String regionData = jsonObject.optString("out_park_region_data");
                    if (!TextUtils.isEmpty(regionData) && map != null) {
                        try {
                            // The region data is Base64 text, decoded to bytes that the map
                            // receives with their length.
                            byte[] outParkData = Base64.decode(regionData.getBytes("UTF-8"), Base64.DEFAULT);
                            map.setOutParkRegion(outParkData, outParkData.length);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // Each park_line_status entry is parsed on its own; an entry that fails or
                    // parses to null is skipped with a log or stack trace.
                    JSONArray statusArray = jsonObject.optJSONArray("park_line_status");
                    if (statusArray != null && statusArray.length() > 0) {
                        List<ParkLineStatus> parkLineStatusList = new ArrayList<>();
                        int length = statusArray.length();
                        for (int i = 0; i < length; i++) {
                            try {
                                ParkLineStatus parkLineStatus = ParkLineStatus.fromJson(statusArray.getJSONObject(i));
                                if (parkLineStatus != null) {
                                    parkLineStatusList.add(parkLineStatus);
                                } else {
                                    NavLog.w("BaseOrderBusinessPresenter ", "get park_line_status array but item is null, i:" + i + ", l:" + length);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (!CommonUtils.ListUtils.isEmpty(parkLineStatusList) && map != null) {
                            for (ParkLineStatus parkLineStatus : parkLineStatusList) {
                                // Status 1 shows the line, records it as active and reports a
                                // start event of type 2; any other status hides it, and a line
                                // that was active gets an end event with parkLineEventType and
                                // leaves the list.
                                boolean isVisible = parkLineStatus.mStatus == 1;
                                if (isVisible) {
                                    activeLineIds.add(parkLineStatus.mLineId);
                                    DriverEventReporter.reportLineEvent(2, System.currentTimeMillis(),
                                            NavConfig.getInstance().getDriverId(), parkLineStatus.mLineId,
                                            lng, lat, tripTag);
                                    isNewEvent = true;
                                } else {
                                    if (activeLineIds.contains(parkLineStatus.mLineId)) {
                                        // A line that was active before is no longer active
                                        DriverEventReporter.reportLineEndEvent(parkLineEventType, System.currentTimeMillis(),
                                                NavConfig.getInstance().getDriverId(), parkLineStatus.mLineId, 2,
                                                lng, lat, tripTag);
                                        // The cast makes this remove(Object), removing the id
                                        // value instead of the element at that index.
                                        activeLineIds.remove((Integer) parkLineStatus.mLineId);
                                    }
                                }
                                // Visibility is applied for every status, also for lines never
                                // seen active.
                                map.setParkLineVisible(parkLineStatus.mLineId, isVisible);
                            }
                        }
                    }
                }
            } else if (map != null) {
                map.setOutParkRegion(null, 0);
            }
            // Counts answers with at least one active line, not lines: an answer with three active
            // lines adds 1.
            if (isNewEvent) {
                illegalStopCount++;
            }
        }

        @Override
        public void onFailure(IOException e) {
            NavLog.i("BaseOrderBusinessPresenter ", "get illegal stop data failure, exception = " + e);
            DriverEventReporter.reportStatus("endparkline", 1);
        }
    };
    private IBaseContract contract;
    public boolean naviBackupHit = false;
    /**已经为本页面启动了备用导航*/
    protected boolean backupActive = false;

    /**
     * push栏主副标题文案更新
     */
    private void saveLiveViewData(RouteAlert info){
        NavLog.log("BaseOrderBusinessPresenter ", "saveLiveViewData： info = " + info  + "， iContract is IPIckupContract" + (contract instanceof IPickupContract));
        // Only a non-null alert on a pickup contract fills the texts; LinkedHashSet keeps the
        // items in order and drops duplicates.
        if( info != null && contract instanceof IPickupContract ){
            RouteAlert.AlertDetail primaryAlertDetail = info.getPrimaryDetail();
            RouteAlert.AlertDetail secondaryAlertDetail = info.getSecondaryDetail();
            LiveViewDataManager.getInstance(orderTracker).setTitle(info.getTitle());
            LiveViewDataManager.getInstance(orderTracker).setSubtitle(info.getSubtitle());
            if (primaryAlertDetail != null) {
                LiveViewDataManager.getInstance(orderTracker).setPrimaryNote(primaryAlertDetail.note);
                LiveViewDataManager.getInstance(orderTracker).setPrimaryItems(new LinkedHashSet(primaryAlertDetail.items));
            }
            if (secondaryAlertDetail != null) {
                LiveViewDataManager.getInstance(orderTracker).setSecondaryNote(secondaryAlertDetail.note);
                LiveViewDataManager.getInstance(orderTracker).setSecondaryItems(new LinkedHashSet(secondaryAlertDetail.items));
            }
        }else {
            // Any other case empties every live view text and item set and resets the gallery.
            LiveViewDataManager.getInstance(orderTracker).setPrimaryNote("");
            LiveViewDataManager.getInstance(orderTracker).setSecondaryNote("");
            LiveViewDataManager.getInstance(orderTracker).setPrimaryItems(null);
            LiveViewDataManager.getInstance(orderTracker).setSecondaryItems(null);
            LiveViewDataManager.getInstance(orderTracker).setSubtitle("");
            LiveViewDataManager.getInstance(orderTracker).setTitle("");
            LiveViewGalleryActivity.reset();
        }
    }



    /**
     * 命中备用导航
     */
    protected void hitNaviBackup() {
        // The flag is set in every case; the backup is only reported and shown in full navigation
        // while an order tracker exists.
        naviBackupHit = true;
        NavLog.log("BaseOrderBusinessPresenter ", "hitNaviBackupAplus" + " isInFullNav=" + isInFullNav() + " context=" + orderTracker);
        if (isInFullNav() && orderTracker != null) {
            hitBackup();
            showBackupRoute();
        }
    }

    /**
     * Pickup maps to PICK_WAIT, send-off to ON_THE_WAY, any other trip type to UNKNOWN.
     */
    private PageType getNaviPageType() {
        TripTypeEnum tripState = getTripType();
        if (tripState == TripTypeEnum.PICKUP) {
            return PageType.PICK_WAIT;
        } else if (tripState == TripTypeEnum.SENDOFF) {
            return PageType.ON_THE_WAY;
        }
        return PageType.UNKNOWN;
    }

    private static final int MSG_WHAT = 101;

    private BaseOrderContract.RouteRequester contractView;
    protected String calcTag = "";
    private int routeMode;

    /**
     * The parameters passed to the last onStart.
     */
    private MapRouterParams cachedPoint;
    private int bufferedCount;
    public boolean moveEnabled = false;

    private Object lock;

    protected boolean routeStarted = false;

    /**
     * True only when the order view, its host and the host's ready state all hold.
     */
    private boolean isOrderViewReady() {
        return orderView != null && orderView.getHost() != null && orderView.getHost().isReady();
    }

    /**
     * Takes the car position from the navigation; when none exists it records the start of the
     * calculation, logs the last known fix and, if configured, registers a one-shot location
     * listener.
     */
    protected void startCalculateRoute() {
        LatLng lng = getCurrentLatLng();
        if (lng == null) {

            RouteCalcState.begin(calcTag, bizMode);
            // 没获取到起点时，注册定位监听，拿到有效定位后再算路
            DIDILocation didiLocation = com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context).getLastKnownLocation();
            if (didiLocation != null) {
                NavLog.log("BaseOrderBusinessPresenter ", "startCalculateRoute start is null but location is not null:" + didiLocation.toString());
            }

            if (DriverConfig.isCalcLocationEnabled()) {
                NavLog.log("BaseOrderBusinessPresenter ", "calculateRouteRegisterLocation open listener");
                registerLocationUpdates();
            }
        }
        // Called also with a null position: calculateRoute then shows the no-location state, and
        // the listener recalculates once an effective fix arrives.
        calculateRoute(lng);
    }

    private void registerLocationUpdates() {
        // Any earlier listener is removed first, so at most one start listener is registered; a
        // fresh lock object marks the new listener as live.
        if (locationListener != null) {
            com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context).removeLocationUpdateListener(locationListener);
        }
        locationListener = null;
        lock = null;
        autoRefresh = true;
        lock = new Object();
        locationListener = new com.didichuxing.bigdata.dp.locsdk.DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation didiLocation) {
                locationReceived = true;
                // Once lock is null (the listener finished or release ran) further fixes are
                // ignored.
                if (routeStarted || lock == null) {
                    return;
                }
                NavLog.log("BaseOrderBusinessPresenter ", "calculateRouteRegisterLocation onLocationChanged didiLocation:" + didiLocation);
                synchronized (lock) {
                    if (didiLocation != null) {
                        NavLog.log("BaseOrderBusinessPresenter ", "calculateRouteRegisterLocation onLocationChanged isEffective:" + didiLocation.isEffective());
                        // Only an effective fix counts; checking and clearing autoRefresh under
                        // the lock lets exactly one fix start the calculation.
                        if (didiLocation.isEffective()) {
                            if (autoRefresh == false) {
                                return;
                            }
                            autoRefresh = false;
                            final LatLng lng = new LatLng(didiLocation.getLatitude(), didiLocation.getLongitude());
                            calculateRoute(lng);

                            RouteCalcState.end(calcTag, bizMode);

                            // 取消监听
                            com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context).removeLocationUpdateListener(this);
                            locationListener = null;
                            lock = null;
                            NavLog.log("BaseOrderBusinessPresenter ", "calculateRouteRegisterLocation onLocationChanged begin calculate again");
                        }
                    }
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {
            }

            @Override
            public void onLocationError(int i, com.didichuxing.bigdata.dp.locsdk.ErrInfo didiError) {
                locationReceived = true;
            }
        };
        // The default option gets this module's key and the high-frequency interval before the
        // listener is registered.
        com.didichuxing.bigdata.dp.locsdk.DIDILocationManager locationManager = com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context);
        if (null != locationManager) {
            DIDILocationUpdateOption options = locationManager.getDefaultUpdateOption();
            options.setModuleKey("mapRouter.sdk.calculate");
            options.setInterval(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
            // Removing before requesting keeps the same listener from being registered twice.
            locationManager.removeLocationUpdateListener(locationListener);
            locationManager.requestLocationUpdates(locationListener, options);
            RouteCalcState.markRegistered(calcTag, bizMode);
            NavLog.log("BaseOrderBusinessPresenter ", "calculateRouteRegisterLocation open location register");

            // The ticks do nothing; after 60 s the calculation state is cleared only if neither a
            // fix nor a location error arrived.
            if (DriverConfig.isCountdownEnabled()) {
                timeoutTimer = null;
                timeoutTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        if (!locationReceived) {
                            RouteCalcState.clear(calcTag);
                        }
                        this.cancel();
                    }
                };
                timeoutTimer.start();
            }
        }
    }

    /**
     * Requests a route from the given point, with empty name and uid, to getDestinationPoi through
     * the subclass's requester; the answer comes back through routeListener.
     */
    private void calculateRoute(LatLng lng) {
        final NaviPoi end = getDestinationPoi();
        NavLog.log("BaseOrderBusinessPresenter ", "startCalculateRoute start:" + lng + " end:" + end);

        // Without a start point or a target, no request is sent and the navigation shows the
        // no-route state instead.
        if (null != lng && null != end) {
            NaviPoi start = new NaviPoi();
            start.point = lng;
            start.name = "";
            start.uid = "";

            NavLog.log("BaseOrderBusinessPresenter ", "begin to getRoute");
            getView().requestRoute(start, end, getRouteParams(), routeListener);

        } else {
            // Location state 2 marks the route not ready and sets no route state; 1 is applied as
            // 2; any other value is applied as it is. Example: state 0 gives setRouteState(0) with
            // route ready true.
            int iGetLocationState = MapSettingManager.getInstance(context).getLocationState();
            boolean bRouteReady = true;
            if (2 != iGetLocationState) {
                if (1 == iGetLocationState) {
                    navigationPresenter.setRouteState(2);
                } else {
                    navigationPresenter.setRouteState(iGetLocationState);
                }
            } else {
                bRouteReady = false;
            }
            navigationPresenter.setRouteReady(bRouteReady);

            navigationPresenter.setMapState(1);
            if (errorCode == 1 &&
                    orderView != null && context != null) {
                orderView.setSubtitle(context.getResources().getString(R.string.nav_get_route_failed_retry_text));
            }
            navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);
        }
    }

    /**
     * 开启超级导航
     *
     * @param auto 是否自动
     */
    private void startNavForSuper(boolean auto) {
        NavLog.log("BaseOrderBusinessPresenter ", "startNavForSuper isAuto:" + auto);
        // The settings manager learns that navigation started; the tip is shown only for an
        // automatic start.
        MapSettingManager.getInstance(context).onNavStart();
        setTipVisible(auto);
    }

    /**
     * 到达终点回调
     */
    protected void onArrive(NavArrivedEventBackInfo navArrivedEventBackInfo) {
        // Calls the TextMessage overload of showBanner, which speaks the arrival text, not the
        // subclass's Payload overload.
        NavLog.log("BaseOrderBusinessPresenter ", "on arrive play default tts");
        showBanner(new TextMessage(context.getResources().getString(R.string.nav_arrive_destination_tts)));
    }

    /**
     * 开启车辆移动监听
     */
    protected void startVehicleMove() {
        // Vehicle move watches a window of 10 points with 8 valid ones and reports to
        // Callback_VehicleMove; when GPS points already exist a report of type 1 is sent at once.
        if (DriverConfig.isVehicleMoveEnabled()) {
            VehicleMoveParams params = new VehicleMoveParams();
            params.setCount(10);
            params.setValidCnt(8);
            params.setMoveValidCnt(DriverConfig.getMoveValidCount());
            VehicleMove.getInstance().start(params);
            VehicleMove.getInstance().setCallback(this);
            if (hasGpsPoints()) {
                reportIllegalPark(VehicleMove.getInstance().getMoveState(),
                        VehicleMove.getInstance().getLastGPSPoints(10), false);
            }
        }
        // Runs whether or not vehicle move is enabled, so each start begins with no active park
        // lines.
        activeLineIds.clear();
        bufferedCount = 0;
    }

    protected NamedLocation toNavRoutePoint(RouterPoi poi) {
        // Null when the POI or its point is missing.
        if (poi != null && poi.point != null) {
            return new NamedLocation(new LatLng(poi.point.latitude, poi.point.longitude),
                    poi.name,
                    poi.uid);
        }
        return null;
    }


    protected LatLng toLatLng(RouterPoi point) {
        if (point == null || point.point == null) {
            return null;
        }
        return new LatLng(point.point.latitude, point.point.longitude);
    }

    protected LatLng copyLatLng(com.didi.common.map.model.LatLng pos) {
        if (pos != null) {
            return new LatLng(pos.latitude, pos.longitude);
        }
        return null;
    }

    protected NaviPoi toNaviPoi(RouterPoi poi) {
        if (poi != null) {
            NaviPoi point = new NaviPoi();
            // The point is null when the POI has no point.
            point.point = copyLatLng(poi.point);
            point.name = poi.name;
            point.uid = poi.uid;
            return point;
        }
        return null;
    }

    protected static final NaviPoi copyNaviPoi(NaviPoi poi) {
        if (poi != null) {
            NaviPoi point = new NaviPoi();
            point.name = poi.name;
            point.uid = poi.uid;
            // The copy shares the same point object with the source.
            point.point = poi.point;
            point.address = poi.address;
            point.pointSource = poi.pointSource;
            return point;
        }
        return null;
    }

    protected NaviPoi toNaviPoi(NamedLocation poi) {
        if (poi != null) {
            NaviPoi point = new NaviPoi();
            point.point = poi.getPosition();
            point.name = poi.getName();
            // The NamedLocation's address is used as the uid.
            point.uid = poi.getAddress();
            return point;
        }
        return null;
    }
    protected String orderScene;
    protected String routeTag = "";

    protected DidiMap didiMap;
    protected MapOverlay mapOverlay;
    private OrderInfo naviPoi;
    protected boolean arrived = false;
    protected int leftPadding;
    protected int topPadding;
    protected int rightPadding;
    protected int bottomPadding;

    public boolean vehicleMoveEnabled = false;
    private final Map<Long, RouteListener> routeListeners = new HashMap<>();
    private final Map<Long, RouteCallback> routeCallbacks = new HashMap<>();
    private int displayMode;

    /**
     * Stops the manager's navigation, restores the light paddings and points, posts a
     * RouteStateEvent(false) and restarts the best-view loop; the route's visibility follows the
     * route display mode.
     */
    protected void changeToLightView() {
        NavLogger.debug("BaseOrderBusinessPresenter ", "changeToLightView");
        if (navigationPresenter == null) {
            NavLogger.debug("BaseOrderBusinessPresenter ",
                    "changeToLightView navigationPresenter == null");
            return;
        }
        if (DriverNavigationManagerHolder.getInstance().isNavigating()) {
            DriverNavigationManagerHolder.getInstance().setNavigating(false);
            DriverNavigationManagerHolder.getInstance()
                    .stopNavigation();
        }

        isPaused = false;
        navigationPresenter.setMapVisible(false);
        DriverSettingFunctions.applySettings(context, navigationPresenter);

        navigationPresenter.setStartLatLng(orderView.getDriverLocation());
        resetMapPadding();
        navigationPresenter.setRoutePoints(orderView.getStartLatLng(),
                orderView.getEndLatLng());
        orderView.setNaviView(BaseOrderContract.NaviView.LIGHT);

        navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);

        orderView.setStatusText(orderId);
        orderView.setCloseEnabled(isCloseAllowed());
        refreshOrderView();
        RouteStateEvent event = new RouteStateEvent(false);
        EventBus.getDefault().post(event);
        // Restarts the loop timer: the first refit comes after 8000 ms.
        startRouteTimeout();

        // Display mode 2 hides the route; mode 1 is shown as route mode 2.
        int id = MapSettings.getInstance(context).getRouteDisplayMode();
        boolean visible = true;
        if (2 == id) {
            visible = false;
        } else if (id == 1) {
            navigationPresenter.setRouteMode(2);
        } else {
            navigationPresenter.setRouteMode(id);
        }
        navigationPresenter.setRouteVisible(visible);

        // The background observer is only kept in full navigation.
        if (lifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
        }
        // The light map uses scene 2; full navigation uses scene 3.
        if (didiMap != null) {
            didiMap.setLightMode(true);
            didiMap.setMapScene(2);
        }
        DisplayUtils2.updateBottomPadding(orderView.getStartLatLng());
        // For pickup or trip orders each registered route callback receives the navigation's route
        // info.
        if (navigationPresenter != null && (naviPoi instanceof PickupOrderInfo
                || naviPoi instanceof TripOrderInfo)) {

            for (RouteCallback routeCallback : routeCallbacks.values()) {
                routeCallback.onRouteUpdated(navigationPresenter.getRouteInfo());
            }

        }

    }

    /**
     * Stores the order parameters with the current navigation setting and hides the route layer
     * while the vehicle stands.
     */
    @Override
    public void onVehicleStop() {
        DriverConfig.setOrderParams(routeTag, bizMode, MapSettings.getInstance(context).getNaviSetting());
        setRouteLayerVisible(false);
    }

    /**
     * Switches to full navigation; most view work waits for the order view's animation to end,
     * while the map setting, the observer and the route state are applied at once.
     */
    protected void changeToFullNav(boolean fullNav) {
        NavLogger.debug("BaseOrderBusinessPresenter ", "changeToFullNav");
        if (navigationPresenter == null) {
            return;
        }
        if (DriverNavigationManagerHolder.getInstance().isNavigating()) {
            DriverNavigationManagerHolder.getInstance().setNavigating(false);
        }
        DriverNavUtils.startRoute(fullNav, routeTag, getNaviMode());

        // A driver who already arrived hears the arrival text again.
        if (arrived) {
            NavLogger.debug("BaseOrderBusinessPresenter ",
                    "changeToFullNav isArrivalDestination ");
            onArrive((NavArrivedEventBackInfo) null);
        }

        // Without navigation info, error 4 returns to the light view; otherwise the route display
        // mode is applied and the recorded error, or 2 when none, is handed to the navigation.
        if (naviInfo == null) {
            if (this.errorCode == 4) {
                changeToLightView();
                return;
            }
            int id = MapSettings.getInstance(context).getRouteDisplayMode();
            boolean visible = true;
            if (2 == id) {
                visible = false;
            } else if (id == 1) {
                navigationPresenter.setRouteMode(2);
            } else {
                navigationPresenter.setRouteMode(id);
            }

            navigationPresenter.setRouteVisible(visible);
            NavLogger.debug("BaseOrderBusinessPresenter ", "changeToFullNav " + "currentRoute is null the errorCode:" + this.errorCode);
            if (this.errorCode != -1) {
                navigationPresenter.setErrorCode(this.errorCode);
            } else {
                navigationPresenter.setErrorCode(2);
            }
        }

        if (orderView != null) {
            // Replaces the presenter as the view's listener for this switch; the paddings, the
            // pickup points and the full view mode are set only once the animation ends.
            orderView.setNaviListener(new AnimationHelper.AnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    if (navigationPresenter == null) {
                        return;
                    }
                    // From here on bottom margin changes only reach the navigation's padding.
                    isPaused = true;
                    navigationPresenter.setStartLatLng(orderView.getDriverLocation());
                    resetMapPadding();
                    navigationPresenter.setRoutePoints(orderView.getStartLatLng(),
                            orderView.getPickupLatLng());
                    orderView.setNaviView(BaseOrderContract.NaviView.FULL);

                    int id = MapSettings.getInstance(context).getRouteDisplayMode();
                    boolean visible = true;
                    if (2 == id) {
                        visible = false;
                    } else if (id == 1) {
                        navigationPresenter.setRouteMode(2);
                    } else {
                        navigationPresenter.setRouteMode(id);
                    }
                    navigationPresenter.setRouteVisible(visible);
                    navigationPresenter.setPadding(
                            leftPadding,
                            topPadding,
                            rightPadding,
                            bottomPadding);

                    setTopMargin(topPadding);
                    // Full 2D with a full-screen time only when requested and the navigation can
                    // show full screen; otherwise a 3D view.
                    setFullNav(fullNav && isFullNavAllowed());

                    DriverRouteUtils.setOrderParams(context, navigationPresenter, false
                            , NavConfig.get().getNaviType());

                    RouteStateEvent event = new RouteStateEvent(true);
                    EventBus.getDefault().post(event);
                    DisplayUtils2.updateBottomPadding(orderView.getStartLatLng());
                }
            });
        }

        // Cancels the best-view loop so the light view's refits stop during full navigation.
        setRouteReady(false);
        if (didiMap != null) {
            didiMap.applyMapSetting(MapSettings.getInstance(context).getMapSetting());
            didiMap.setLightMode(false);
            didiMap.setMapScene(3);
        }
        // While in full navigation a move to the background reports the screen state.
        if (lifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
        }
        MapRouteUtils.updateMap(context, didiMap,
                DisplayUtils2.getBottomPadding(context), "Order-ChangeToFull", keepRouteVisible, true);
        // Full navigation ends vehicle move and takes the alternative routes off the map.
        if (DriverConfig.isVehicleMoveEnabled()) {
            if (didiMap != null) {
                didiMap.setMoveTarget(null, 0);
            }
            clearRoutes();
            VehicleMove.getInstance().stop();
        }
        if (naviPoi != null && naviPoi instanceof PickupOrderInfo
                || naviPoi instanceof TripOrderInfo) {
            for (RouteCallback routeCallback : routeCallbacks.values()) {
                routeCallback.onRouteHidden();
            }
        }
    }

    private OrderTracker orderTracker;
    private DriverControllerBridge driverControllerBridge;
    private RouteModel routeModel;
    protected int mapPadding;
    protected int topMargin;
    protected RouteSearchTask routeTask;
    private int stateCode;
    protected String tag = "";
    protected boolean navStarted = false;
    public boolean visible = false;
    private final Map<Long, PrimaryRouteLine> primaryRoutes = new HashMap<>();
    private final Map<Long, SecondaryRouteLine> secondaryRoutes = new HashMap<>();
    protected boolean started = false;
    protected int padBottom;
    protected int padTop;
    protected int padLeft;

    private void setFullNav(boolean z) {
        DriverNavigation driverNavigation = this.navigationPresenter;
        if (driverNavigation == null) {
            NavLog.info("BaseOrderBusinessPresenter ", "setFullNav navigationPresenter == null");
            return;
        }
        // getOrderStage returns only 3 or 1, so one of the two time branches always applies when
        // full 2D is asked for.
        if (z) {
            if (getOrderStage() == 3) {
                int sendoffTime = DriverConfig.getSendoffFullScreenTime();
                NavLog.info("BaseOrderBusinessPresenter ", "setFullNav showFullScreenTimeAtOnceInSendoff: " + sendoffTime);
                this.navigationPresenter.setFullScreenTime(sendoffTime);
            } else if (getOrderStage() == 1) {
                int pickupTime = DriverConfig.getPickupFullScreenTime();
                int cityId = NavConfig.getInstance().getCityId();
                // The whitelist is a comma list of city ids. Example: "10,22" with city 22 splits
                // into ["10","22"], which contains "22".
                String whitelist = DriverConfig.getPickupFullScreenWhitelist();
                String[] split = whitelist.split(",");
                // "-1" matches every value
                boolean inWhitelist = false;
                if (whitelist.equals("-1") || Arrays.asList(split).contains(String.valueOf(cityId))) {
                    inWhitelist = true;
                }
                // A whitelisted city whose navigation can show full screen and whose route model
                // is not direct gets 3000 ms instead of the configured pickup time.
                if (inWhitelist && this.navigationPresenter.canShowFullScreen() && !(this.routeModel instanceof DirectRouteModel)) {
                    pickupTime = 3000;
                }
                NavLog.info("BaseOrderBusinessPresenter ", "setFullNav showFullScreenTimeAtOnceInPickup: " + pickupTime);
                this.navigationPresenter.setFullScreenTime(pickupTime);
            }
            this.navigationPresenter.setViewMode(NavigationAdapter.ViewMode.FULL_2D);
        } else {
            // Orientation mode 2 selects the north-up 3D view.
            if (MapSettings.getInstance(this.context).getOrientationMode() == 2) {
                this.navigationPresenter.setViewMode(NavigationAdapter.ViewMode.FULL_3D_NORTH);
            } else {
                this.navigationPresenter.setViewMode(NavigationAdapter.ViewMode.FULL_3D);
            }
        }
    }

    @Override
    public void release() {
        this.isPaused = false;
        this.started = true;
        // isStopped makes late illegal-stop answers and new reports drop out.
        this.isStopped = true;
        stopVehicleMove();
        DriverCleanupUtils.release(this.context);
        DriverStateUtils.reset(this.context);
        DriverSettingFunctions.unregister(context);
        DriverSettingFunctions.clear(context);
        EventBus.getDefault().unregister(this);
        // Cancels the loop messages while zoomHandler still exists.
        setRouteReady(false);
        if (this.lifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this.lifecycleObserver);
            this.lifecycleObserver = null;
        }
        DidiMap didiMap = this.map;
        if (didiMap != null) {
            didiMap.setMapElementListener((MapElementListener) null);
        }
        RouteSearchTask task = this.routeTask;
        if (task != null) {
            task.cancel();
            this.routeTask = null;
        }
        DriverControllerBridge bridge = this.driverControllerBridge;
        if (bridge != null) {
            bridge.stop();
            this.driverControllerBridge.setControlCallback((ControlCallback) null);
            this.driverControllerBridge.setStatusProvider((DriverStatusProvider) null);
            this.driverControllerBridge = null;
        }
        BaseOrderContract.OrderView orderView = this.orderView;
        if (orderView != null) {
            orderView.detach();
            this.orderView = null;
        }
        DriverNavigation driverNavigation = this.navigationPresenter;
        if (driverNavigation != null) {
            driverNavigation.setNavigationListener((DiDiNavigationContract.NavigationContract.OnNavigationListener) null);
            this.navigationPresenter.setStateQuery((DiDiNavigationContract.NavigationContract.StateQuery) null);
            this.navigationPresenter.setViewModeListener((DiDiNavigationContract.NavigationContract.OnViewModeListener) null);
            this.navigationPresenter.setButtonListener((DiDiNavigationContract.NavigationContract.OnButtonListener) null);
            this.navigationPresenter.setPrimaryClickListener((View.OnClickListener) null);
            this.navigationPresenter.setRouteListener((DiDiNavigationContract.NavigationContract.OnRouteListener) null);
            this.navigationPresenter.setSecondaryClickListener((View.OnClickListener) null);
            this.navigationPresenter.destroy();
            // Without routeCallback, routeListener drops any route answer still in flight.
            this.routeCallback = null;
            this.navigationPresenter = null;
        }
        Handler handler = this.zoomHandler;
        if (handler != null) {
            // 101 is the loop code REQUEST_CODE.
            handler.removeMessages(101);
            this.zoomHandler = null;
        }
        MapDriverQuickSettingWindowActivity.closeWindow();
        if (DriverNavigationManagerHolder.getInstance().isActive()) {
            DriverNavigationManagerHolder.getInstance().deactivate();
        }
        if (DriverNavigationManagerHolder.getInstance().isEnabled()) {
            DriverNavigationManagerHolder.getInstance().setEnabled(false);
        }
        DriverNavigationManagerHolder.getInstance().clear();
        // A start listener still in flight sees lock null and stops calculating.
        this.lock = null;
        DIDILocationListener listener = this.locationListener;
        if (listener != null) {
            DIDILocationManager.getInstance(this.context).removeLocationUpdateListener(listener);
            this.locationListener = null;
        }
        CountDownTimer countDownTimer = this.timeoutTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.timeoutTimer = null;
        }
        // Alternative lines are removed from the map only for multi-route and waypoint models; the
        // primary route map is cleared in any case.
        if ((this.routeModel instanceof MultiRouteModel) || (this.routeModel instanceof WaypointRouteModel)) {
            for (SecondaryRouteLine next : this.secondaryRoutes.values()) {
                next.remove();
            }
            this.secondaryRoutes.clear();
        }
        this.primaryRoutes.clear();
        OrderTracker tracker = this.orderTracker;
        if (tracker != null) {
            tracker.release();
            this.orderTracker = null;
        }
    }

    /**
     * Same as the vehicle-move part of changeToFullNav; only runs when vehicle move is enabled.
     */
    private void stopVehicleMove() {
        if (DriverConfig.isVehicleMoveEnabled()) {
            DidiMap didiMap = this.map;
            if (didiMap != null) {
                didiMap.setMovingVehicle(null, 0);
            }
            clearRoutes();
            VehicleMove.getInstance().stop();
        }
    }

    @Override
    public void onStatusChanged(int i) {
        this.autoRecenter = false;
    }

    /**
     * Wraps the given listener: nothing is forwarded while push is not connected; otherwise the
     * push is reported with the navigation state and the listener's answer returned.
     */
    @Override
    public void onRouteUpdated(TrafficPushListener listener) {
        DriverNavigation driverNavigation = this.navigationPresenter;
        if (driverNavigation == null) {
            NavLog.info("BaseOrderBusinessPresenter ", "setTrafficForPushListener navigationPresenter == null");
            return;
        }
        driverNavigation.setTrafficForPushListener(new TrafficPushListener() {
            @Override
            public boolean onTrafficPush(long id, byte[] data) {
                if (!PushClient.getClient().isConnected()) {
                    return false;
                }
                if (listener != null) {
                    TrafficPushReporter.report(BaseOrderBusinessPresenter.this.tag, BaseOrderBusinessPresenter.this.navigationPresenter.getNavigationState(), BaseOrderBusinessPresenter.this.navigationPresenter.isInFullNav());
                    return listener.onTrafficPush(id, data);
                }
                return false;
            }
        });
    }

    /**
     * The value is used as a top margin: topMargin is the value plus 2 dp, and the paddings are
     * applied again.
     */
    @Override
    public void onSpeedChanged(int i) {
        this.topMargin = i + DisplayUtils2.dpToPx(this.context, 2);
        adjustMapView();
        NavLog.info("BaseOrderBusinessPresenter ", "MarginChange topMargin:" + this.topMargin);
    }

    /**
     * A reroute recalculates from the current car position.
     */
    @Override
    public void onReroute() {
        startCalculateRoute();
    }

    @Override
    public boolean isInFullNav() {
        DriverNavigation driverNavigation = this.navigationPresenter;
        if (driverNavigation == null) {
            NavLog.info("BaseOrderBusinessPresenter ", "isInFullNav navigationPresenter == null");
            return false;
        }
        return driverNavigation.isInFullNav();
    }

    /**
     * The value is the bottom card height: mapPadding and padBottom both become the value plus 4
     * dp. In full navigation only the navigation's padding changes; in the light view without a
     * ready route the best view is refit.
     */
    @Override
    public void onDistanceChanged(int i) {
        this.mapPadding = DisplayUtils2.dipToPx(this.context, 4.0f) + i;
        applyBottomMargin(i);
        if (this.isPaused) {
            DriverNavigation driverNavigation = this.navigationPresenter;
            if (driverNavigation != null) {
                driverNavigation.setPadding(this.padLeft, this.mapPadding, this.padTop, this.padBottom);
                return;
            }
            return;
        }
        if (!this.routeReady) {
            adjustMapView();
        }
    }

    /**
     * The map's own 4 dp added to a margin.
     */
    private int addMapMargin(int i) {
        return i + DisplayUtils2.dipToPx(this.context, 4.0f);
    }

    protected MarkerManager markerManager = new MarkerManager();

    protected int tripState;

    protected String trafficTag = "";

    protected boolean trackingEnabled = false;

    protected boolean hasRoute = false;

    private List<DidiMap.ViewBounds> viewBounds;

    protected int currentBottomMargin;

    /**
     * XiaoShenChe events that came before the map existed, by id: type 1 is kept, any other type
     * removes the id.
     */
    private final Map<Long, XiaoShenCheEvent> pendingXiaoShenCheEvents = new HashMap<>();

    /**
     * XiaoShenChe routes drawn on the map, by event id.
     */
    private final Map<Long, XiaoShenCheRoute> activeXiaoShenCheRoutes = new HashMap<>();

    private NaviPoi2 currentPoi;

    private int pendingMode;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBestViewBottomMarginChangeEvent(BottomMarginEvent event) {
        NavLog.log(TAG, "onBestViewBottomMarginChangeEvent");
        if (event == null) {
            return;
        }
        int argValue = event.getBottomMargin();
        // Negative margins are ignored.
        if (argValue < 0) {
            NavLog.log(TAG, "onBestViewBottomMarginChangeEvent ret for argValue=" + argValue);
            return;
        }
        // Only a changed margin triggers work. Example: if 4 dp is 8 px, an event of 200 gives
        // 208, and nothing happens when currentBottomMargin is already 208.
        int newValue = computeBottomMargin(argValue);
        if (newValue != currentBottomMargin) {
            NavLog.log(TAG, "onBestViewBottomMarginChangeEvent bottomMarginChange value=" + argValue);
            onDistanceChanged(argValue);
        } else {
            NavLog.log(TAG, "onBestViewBottomMarginChangeEvent same value");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuiteNavEvent(QuitNavEvent event) {
        NavLog.log(TAG, "QuitNavEvent");
        quitNavigation();
    }

    /**
     * Back to the light view, with the pickup point shown without framing everything and without a
     * driver position.
     */
    protected void quitNavigation() {
        this.changeToLightView();
        this.showPickupPoint(false, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartMarkerEvent(StartMarkerEvent event) {
        if (event != null && markerManager != null) {
            this.markerManager.updateStartMarker(event.getStartMarker(), null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapVisibleEvent(MapVisibleEvent event) {
        if (event != null) {
            // The map's visibility also switches auto zoom and location forwarding, and the order
            // tracker receives 1 or 0.
            this.autoZoomEnabled = event.isVisible();
            if (navigationPresenter != null) {
                navigationPresenter.setMapVisible(autoZoomEnabled);
            }
            if (orderTracker != null) {
                orderTracker.setMapVisible(autoZoomEnabled ? 1 : 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrafficDataForPushEvent(TrafficDataEvent event) {
        if (navigationPresenter == null) {
            NavLog.log(TAG, "onTrafficDataForPushEvent navigationPresenter == null");
            return;
        }
        if (event != null) {
            {
                if (event.getTrafficData() != null) {
                    navigationPresenter.updateTrafficData(event.getTrafficData());
                }
            }
        }
        // The traffic trace is written for every event once a navigation exists, also when the
        // event carries no data.
        NavTrace.traceTraffic(trafficTag,
                navigationPresenter.getRouteId(),
                navigationPresenter.isRouteUnavailable());
    }

    /**
     * 事件 - 路况安全方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverSafeNotifyEvent(DriverSafeNotifyEvent event) {
        // A null event or an empty message shows nothing.
        if (navigationPresenter == null || event == null || TextUtils.isEmpty(event.getMessage())) {
            NavLog.log(TAG, "onDriverTrafficSafeMsgEvent fail: np" + navigationPresenter + ", event:" + event);
            return;
        }
        navigationPresenter.showSafeNotify(event.getMessage());
    }

    /**
     * 一键反馈/报备 click
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneKeyReportClickEvent(OneKeyReportEvent event) {
        NavLog.log(TAG, "onOneKeyReportClickEvent");
        if (this.navigationPresenter != null) {
            this.navigationPresenter.onOneKeyReport();
        }
    }


    /**
     * 小神车状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXiaoShenCheChangeEvent(XiaoShenCheEvent event) {
        // Without a map the event is only remembered or forgotten; with a map the remembered
        // events are cleared and the incoming event is handled.
        if (didiMap == null) {
            if (event != null) {
                NavLog.log(TAG, "onXiaoShenCheChangeEvent: didiMap == null, event.id = " + event.getId() +
                        "event.type = " + event.getType());
                if (event.getType() == 1) {
                    pendingXiaoShenCheEvents.put(event.getId(), event);
                } else {
                    pendingXiaoShenCheEvents.remove(event.getId());
                }
            }
        } else {
            pendingXiaoShenCheEvents.clear();
            handleXiaoShenCheEvent(event);
        }
    }

    /**
     * hawiisdk event监听SetSlopeStatus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHawiisdkEventSetSlopeStatus(IntHolder event) {
        if (event != null && orderTracker != null) {
            orderTracker.setSlopeStatus(event.getValue());
        }
    }

    /**
     * hawiisdk event监听SetTunnelFlag事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHawiisdkEventSetTunnelFlag(IntWrapper event) {
        if (event != null && orderTracker != null) {
            orderTracker.setTunnelFlag(event.getValue());

        }
    }

    private void handleXiaoShenCheEvent(XiaoShenCheEvent event) {
        if ((currentPoi instanceof PickupPoi || currentPoi instanceof DropoffPoi) && event != null) {
            NavLog.log(TAG, "handleXiaoShenCheEvent: event.id = " + event.getId()
                    + ", event.type = " + event.getType());
            // Handled only for pickup or drop-off POIs; any route drawn for the same id is removed
            // first, so an id has at most one route.
            XiaoShenCheRoute route = activeXiaoShenCheRoutes.get(event.getId());
            if (route != null) {
                route.remove();
                activeXiaoShenCheRoutes.remove(event.getId());
            }
            // Type 1 draws a new route, linked to the navigation's current route when that is
            // available; any other type only removes.
            if (event.getType() == 1) {
                if (navigationPresenter != null) {
                    route = new XiaoShenCheRoute(context, didiMap);
                    route.draw(event.getId(), event.getRoutePoints(), event.getRouteInfo());
                    if (!navigationPresenter.isRouteUnavailable()) {
                        route.setNaviRoute(navigationPresenter.getCurrentRoute());
                    }
                    activeXiaoShenCheRoutes.put(event.getId(), route);
                }
            }
        }
    }

    /**
     * No context counts as local; otherwise the type "local", or an empty type when isOsr holds.
     */
    protected boolean isLocalNavi() {
        if (context == null) {
            return true;
        }
        String mapType = MapSettings.getInstance(context).getNaviType();
        return mapType.equalsIgnoreCase("local") || (NavUtils.isOsr() && mapType.equalsIgnoreCase(""));
    }

    /**
     * False whenever isOsr holds; otherwise true only for an empty navigation type.
     */
    protected boolean isThirdPartyNavi() {
        boolean isOSR = NavUtils.isOsr();

        if (isOSR)
            return false;

        // A null context gives false.
        return context != null && MapSettings.getInstance(context).getNaviType().equalsIgnoreCase("")
                ? true : false;
    }

    /**
     * True after cancelTimeout, false after scheduleTimeout.
     */
    protected boolean navQuit = false;

    protected boolean routeTimedOut = false;

    /**
     * Starts the loop with its first tick after 8000 ms.
     */
    protected void startRouteTimeout() {
        long delay = 8000L;
        scheduleTimeout(delay);
    }

    /**
     * Removing pending messages first leaves at most one loop message queued.
     */
    protected void scheduleTimeout(long delay) {
        navQuit = false;
        routeTimedOut = false;
        if (zoomHandler != null) {
            zoomHandler.removeMessages(REQUEST_CODE);
            zoomHandler.sendEmptyMessageDelayed(REQUEST_CODE, delay);
        }
    }

    protected void cancelTimeout() {
        navQuit = true;
        if (zoomHandler != null) {
            zoomHandler.removeMessages(REQUEST_CODE);
        }
    }

    /**
     * Stores the argument in routeTimedOut and cancels the loop; every caller shown passes false.
     */
    protected void setRouteReady(boolean routeTimedOut) {
        this.routeTimedOut = routeTimedOut;
        this.cancelTimeout();
    }


    /**
     * Maps the chosen navigation app's package name to a type label: two package names for each
     * third-party label, "local" for the built-in one, and an empty label for anything else.
     */
    private String getNaviAppType() {
        String third = XOrderManager.getInstance().getNaviApp(context);
        switch (third) {
            case "com.baidu.navi":
            case "com.baidu.BaiduMap":
                return "baidu-third";
            case "com.autonavi.xmgd.navigator":
            case "com.autonavi.minimap":
                return "amap-third";
            case "local":
                return "didi-native";
        }
        return "";
    }

    protected int getBizMode() {
        return bizMode;
    }

    @Override
    public void onLocationChanged(DIDILocation didiLocation) {
        if (didiLocation == null) {
            return;
        }
        // Fixes that the filter rejects are dropped before any use.
        if (!LocationFilter.isValid(didiLocation)) {
            return;
        }

        // In full navigation with voice mode 1 the settings are applied to the navigation on each
        // fix.
        if (isPaused) {
            if (1 == MapSettings.getInstance(context).getVoiceMode()) {
                DriverSettingFunctions.applySettings(context, navigationPresenter);
            }
        }

        // The fix reaches the navigation only when it lies more than 1 m from lastLocation,
        // tracking is on and the map is visible.
        if (Math.abs(DIDILocation.distanceBetween(lastLocation, didiLocation)) > 1 && trackingEnabled) {
            if (navigationPresenter != null && autoZoomEnabled) {
                navigationPresenter.onLocationChanged(didiLocation);
            }
        }

        if (DriverConfig.isVehicleMoveEnabled()) {
            VehicleMove.getInstance().setGPSPoint(didiLocation);
        }

        // XiaoShenChe routes follow the fix only for pickup or drop-off POIs.
        if (currentPoi instanceof PickupPoi || currentPoi instanceof DropoffPoi) {
            for (XiaoShenCheRoute xiaoShenCheRoute : activeXiaoShenCheRoutes.values()) {
                xiaoShenCheRoute.onLocationChanged(didiLocation);
            }
        }

        if (this.orderTracker != null) {
            this.orderTracker.onLocationChanged(didiLocation);
        }

    }
    /**
     * Sent as the order id in the driver status.
     */
    protected String orderNo = "";
    private String subtitle;

    private int pendingCount;

    protected int topPaddingPx;
    protected int rightInset;

    /**
     * Null until the navigation exists.
     */
    protected LatLng getCurrentLatLng() {
        if (navigationPresenter != null) {
            return navigationPresenter.getCarPosition();
        }
        return null;
    }

    public boolean isMandatoryLocalNav() {
        boolean mandatoryLocalNav = false;
        if (navigationPresenter != null) {
            mandatoryLocalNav = navigationPresenter.isMandatoryLocalNav();
            NavLog.log(TAG,
                    "isMandatoryLocalNav mandatoryLocalNav="
                            + mandatoryLocalNav);
        }
        return mandatoryLocalNav;
    }

    /**
     * The host's dependencies view is attached only when the host is enabled and provides one.
     */
    private void attachDependenciesView(){
        if (navigationPresenter == null) {
            return;
        }
        if (orderView != null
                && orderView.getHost() != null
                && orderView.getHost().isEnabled()) {
            ViewGroup dependView = orderView.getHost().getDependenciesViewV2();
            if (dependView != null) {
                navigationPresenter.setDependenciesView(dependView);
            }
        }
    }

    /**
     * The status provider builds a DriverStatus snapshot each time the bridge asks; the push
     * sender forwards the bridge's data to the push client.
     */
    private void initDriverBridge() {
        driverControllerBridge = DriverControllerBridge.getInstance();
        driverControllerBridge.setStatusProvider(new DriverStatusProvider() {
            @Override
            public DriverStatus getDriverStatus() {
                // No status is produced without a navigation.
                if (navigationPresenter == null) {
                    NavLog.log(TAG, "DriverControllerBridgeExNewApi - initUploadLoc - mController is null");
                    return null;
                }
                NavConfig commonInfo = NavConfig.getInstance();

                DriverStatus.Builder driverStatus = new DriverStatus.Builder();
                // 司机id
                try {
                    // A non-numeric driver id throws here; the exception is caught and driverID
                    // stays unset.
                    driverStatus.driverID = Long.valueOf(commonInfo
                            .getDriverId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 业务线
                driverStatus.bizType = commonInfo.getBizType();
                // 主单号
                driverStatus.travelID = commonInfo.getTravelId();
                // 订单号
                driverStatus.orderID = orderNo;
                // 地图UI画面描述
                if (NaviSceneState.sceneType == 5) {
                    // 轻导航
                    driverStatus.AppPage = enumAppPage.LightNavi;
                } else if (NaviSceneState.sceneType == 1
                        || NaviSceneState.sceneType == 2
                        || NaviSceneState.sceneType == 3
                        || NaviSceneState.sceneType == 22
                        || NaviSceneState.sceneType == 4) {
                    // 全导航
                    driverStatus.AppPage = enumAppPage.FullNavi;
                } else {
                    // 其他页面
                    driverStatus.AppPage = enumAppPage.Others;
                }
                // 页面状态
                if (autoZoomEnabled) {
                    driverStatus.AppState = enumAppState.Active;
                } else {
                    driverStatus.AppState = enumAppState.Background;
                }
                // 司机信息
                VisitorInfo.Builder mVisitorInfo = new VisitorInfo.Builder();
                mVisitorInfo.didiVersion = commonInfo.getAppVersion();
                mVisitorInfo.imei = "";
                mVisitorInfo.token = commonInfo.getToken();
                mVisitorInfo.phoneNum = "";
                mVisitorInfo.OS = enumOSType.Android;
                mVisitorInfo.timeStampSec = System.currentTimeMillis() / 1000;
                driverStatus.visitorInfo = mVisitorInfo.build();


                // Without matched route info the whole status is dropped (null).
                MatchedRouteInfo matchedRouteInfo = navigationPresenter
                        .getRouteModel();
                if (null == matchedRouteInfo) {
                    NavLog.log(TAG, "DriverControllerBridgeExNewApi - initUploadLoc - matchedRouteInfo is null");
                    return null;
                }
                AdsorbLocInfo.Builder adsorbLocInfo = new AdsorbLocInfo.Builder();

                // 地图吸附位置组合
                DriverLoc.Builder driverLoc = new DriverLoc.Builder();
                // 位置方向
                driverLoc.direction = (int) matchedRouteInfo
                        .getDirection();

                // 位置信息
                DoublePoint.Builder driverPostion = new DoublePoint.Builder();
                // 经纬度坐标
                LatLng latLng = matchedRouteInfo.getPos();
                // A missing position leaves lat and lng unset, but the rest of the status is still
                // filled.
                if (null != latLng) {
                    driverPostion.lat = (float) latLng.latitude;
                    driverPostion.lng = (float) latLng.longitude;
                } else {
                    NavLog.log(TAG, "DriverControllerBridgeExNewApi - initUploadLoc - matchedRouteInfo.getPos() is null");
                }
                // 位置速度
                driverPostion
                        .speed = (int) matchedRouteInfo.getSpeed();
                // 位置精度
                driverPostion
                        .accuracy = (double) matchedRouteInfo
                        .getAccuracy();
                // 位置时间
                driverPostion.timestamp = matchedRouteInfo
                        .getTimestamp();
                // GPS时间
                driverPostion.gpsTimestamp = matchedRouteInfo
                        .getTimestamp();
                // gps来源
                driverPostion.gpsSource = LocationSource.GPS;
                // 司机位置
                driverLoc.point = driverPostion.build();
                // 地图吸附位置组合
                adsorbLocInfo.loc = driverLoc.build();
                // route_id
                adsorbLocInfo.routeID = Long.valueOf(matchedRouteInfo
                        .getRouteId());
                // route内位置
                adsorbLocInfo.geoIndex = matchedRouteInfo
                        .getGeoIndex();
                // 吸附位置到GPS距离
                adsorbLocInfo.geoDistanceM = (int) matchedRouteInfo
                        .getGeoDistance();

                // linkid
                adsorbLocInfo.linkID = Long.valueOf(matchedRouteInfo
                        .getLinkId());
                // 地图版本号
                adsorbLocInfo.mapVersion = "";

                // 异常情况：导航位置位于-1
                if (matchedRouteInfo.getGeoIndex() == -1) {
                    // A geo index of -1 is reported as abnormal scene 1.
                    driverStatus.abnormalScene = 1;
                } else {
                    driverStatus.abnormalScene = 0;
                }
                // 地图吸附点相关信息
                driverStatus.AdsorbLocInfo = adsorbLocInfo.build();

                // ETA/EDA
                List<LatLng> points = navigationPresenter.getRoutePoints();
                // One ETA and EDA per route point, queried by index, plus one for index -1 at the
                // end. Example: 3 points give 4 entries in each list.
                List<Integer> ETAs = new ArrayList<>();
                List<Integer> EDAs = new ArrayList<>();
                if (null != points && points.size() > 0) {
                    for (int i = 0; i < points.size(); i++) {
                        int tempETA = navigationPresenter.queryStatus(i);
                        int tempEDA = navigationPresenter.queryState(i);
                        ETAs.add(tempETA);
                        EDAs.add(tempEDA);
                    }
                }
                // 终点的时间和距离
                int tempETA = navigationPresenter.queryStatus(-1);
                int tempEDA = navigationPresenter.queryState(-1);
                ETAs.add(tempETA);
                EDAs.add(tempEDA);

                driverStatus.ETAs = ETAs;

                driverStatus.EDAs = EDAs;

                List<RouteEtaEda> routes = new ArrayList<>();
                // The current route's entry; a route id that is not numeric throws
                // NumberFormatException and only this entry is skipped.
                try {
                    RouteEtaEda.Builder routeEtaEda = new RouteEtaEda.Builder();
                    NearestTrafficInfo.Builder trafficInfo = new NearestTrafficInfo.Builder();
                    RemainTrafficInfo pRemainTrafficInfo = navigationPresenter.getRemainTrafficInfo(
                            Long.valueOf(navigationPresenter.getCurrentRouteId()).longValue());
                    // Without remaining traffic info the fields are zero and the route does not
                    // count as jammed.
                    trafficInfo.uniqueId(pRemainTrafficInfo != null ? pRemainTrafficInfo.remainDistance : 0L)
                            .remainEta(pRemainTrafficInfo != null ? pRemainTrafficInfo.jamLength : 0)
                            .remainEda(pRemainTrafficInfo != null ? pRemainTrafficInfo.jamCount : 0)
                            .isNowJam((pRemainTrafficInfo != null && pRemainTrafficInfo.valid) ? true : false);
                    routeEtaEda.eta(navigationPresenter.queryStatus(-1))
                            .eda(navigationPresenter.queryState(-1))
                            .routeId(Long.valueOf(navigationPresenter.getCurrentRouteId()))
                            .nearTrafficInfo(trafficInfo.build());

                    routes.add(routeEtaEda.build());
                } catch (NumberFormatException e) {
                    NavLog.log(TAG, "DriverControllerBridgeExNewApi - initUploadLoc - getCurrentRouteId is NumberFormatException");
                    e.printStackTrace();
                }

                // Every further route id with route info adds an entry built from its RouteInfo
                // times.
                List<Long> pRouteIds = navigationPresenter.getRouteIds();
                if (!CollectionUtil.isEmpty(pRouteIds)) {
                    for (long id : pRouteIds) {
                        RouteInfo routeInfo = navigationPresenter.getRouteInfo(String.valueOf(id));
                        if (null != routeInfo) {
                            RouteEtaEda.Builder routeEtaEda = new RouteEtaEda.Builder();
                            routeEtaEda.eta((int) routeInfo.endTime)
                                    .eda((int) routeInfo.startTime)
                                    .routeId(id);
                            routes.add(routeEtaEda.build());
                        }
                    }
                }

                driverStatus.etaEdaList = routes;


                // Two marks: type 1 is the matched fix's time, type 2 the moment of building.
                List<TimestampMark> pTimePointList = new ArrayList<>();
                TimestampMark.Builder start = new TimestampMark.Builder();
                start.timestamp(matchedRouteInfo.getTimestamp())
                        .type(1)
                        .OS(enumOSType.Android);
                pTimePointList.add(start.build());

                TimestampMark.Builder now = new TimestampMark.Builder();
                now.timestamp(System.currentTimeMillis())
                        .type(2)
                        .OS(enumOSType.Android);
                pTimePointList.add(now.build());
                driverStatus.timePointList = pTimePointList;

                return driverStatus.build();
            }
        });
        driverControllerBridge.setPushSender(new PushSender() {
            @Override
            public boolean isPushConnected() {
                return PushClient.getClient().isConnected();
            }

            @Override
            public void send(PushData pRouteData) {
                // A null payload is not sent.
                if (null != pRouteData) {
                    PushClient.getClient()
                            .send(pRouteData.type, pRouteData.payload);
                }
            }
        });
    }

    /**
     * 让地图自适应显示一系列的点
     *
     * @param locations 地图点的集合
     */
    protected void fitRoutePoints(List<LatLng> locations) {
        // Left 100, top 100, right rightInset + 100 and bottom topPaddingPx + 100. Example:
        // rightInset 20 and topPaddingPx 40 give 120 and 140.
        fitBounds(locations, 100, 100, rightInset + 100, topPaddingPx + 100);
    }

    /**
     * Adjust the map view to fit the bounds of the route
     *
     * @param pointList the point list the map view has to fit
     */
    protected void fitBounds(List<LatLng> pointList, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // A null list leaves the camera unchanged.
        if (pointList == null) {
            return;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : pointList) {
            // Null points and invalid coordinates are left out of the bounds.
            if (p != null && !CoordinateUtils.isInvalidValue(p.latitude)
                    && !CoordinateUtils.isInvalidValue(p.longitude)) {
                builder.include(p);
            }
        }

        LatLngBounds bounds = builder.build();
        CameraUpdate cmf = CameraUpdateFactory.newLatLngBounds(bounds,
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom);
        if (bounds != null) {
            NavLog.debug(TAG, "bounds southwest: " + bounds.southwest + ", bounds northeast: " + bounds.northeast);
        }
        // The camera moves only when the map exists.
        if (null != map) {
            map.moveCamera(cmf);
        }
    }
    private final Map<Long, PendingRoute> pendingRoutes = new HashMap<>();
    protected String currentOrderId = "";
    protected int vehicleState;
    protected List<LatLng> naviLinePoints;
    private int illegalParkType;
    private int illegalParkShiningTimes;
    private int topBound;
    private int sideMargin;
    protected Marker endMarker;

    /**
     * Keeps the route clear of the map's controls: three screen rectangles (top-left tip and
     * button, bottom-left and bottom-right buttons) are handed to the navigation with the margins.
     */
    private void setBestViewParams(int bottomBestViewHeight) {
        this.bottomOffset = bottomBestViewHeight;
        int width = DisplayUtils2.getScreenWidth(context);
        // The usable height excludes the bottom card. Example: screen 1080 × 2340 with a 540 px
        // card gives 1800.
        int height = DisplayUtils2.getScreenHeight(context) - bottomBestViewHeight;
        NavLog.log(TAG, "setBestViewParams, w:" + width + ", h:" + height);
        // lastState and sideMargin both take this 10 dp value.
        int padding = DisplayUtils2.dp2px(context, 10.0F);
        int buttonWidth = context.getResources().getDimensionPixelSize(R.dimen.nav_btn_src_width);
        int tipWidth = context.getResources().getDimensionPixelSize(R.dimen.nav_speed_bg_blue_width);
        this.sideMargin = padding;
        this.lastState = padding;
        final int statusBarHeight = FullScreenUtils.getStatusBarHeight(context);
        final int normalCardHeight = context.getResources()
                .getDimensionPixelSize(com.didi.nav.sdk.common.R.dimen.nav_normal_card_height);
        final int navWidgetCardMarginTop = DisplayUtils2.dp2px(context, 7.0F);
        // The top rectangle starts below the status bar and the card, less 7 dp.
        this.topBound = statusBarHeight + normalCardHeight - navWidgetCardMarginTop;
        bottomPaddingPx = DisplayUtils2.dp2px(context, 45.0F);
        this.viewBounds = new ArrayList<>();
        this.viewBounds.add(new DidiMap.ViewBounds(
                new Rect(0, topBound, padding + tipWidth, tipWidth + topBound + padding + buttonWidth),
                DidiMap.ViewBounds.P_LEFT_TOP));
        // Example: height 1800, padding 30 and buttons 120 give y 1650, so the left rectangle is
        // (0, 1650, 150, 1800) and the right one (930, 1650, 1080, 1800) on a 1080 px wide screen.
        int bottomButtonY = height - padding - buttonWidth;
        this.viewBounds.add(new DidiMap.ViewBounds(
                new Rect(0, bottomButtonY, padding + buttonWidth, height),
                DidiMap.ViewBounds.P_LEFT_BOTTOM));
        this.viewBounds.add(new DidiMap.ViewBounds(
                new Rect(width - padding - buttonWidth, bottomButtonY, width, height),
                DidiMap.ViewBounds.P_RIGHT_BOTTOM));

        // Applied only when the navigation exists.
        if (navigationPresenter != null) {
            navigationPresenter.fitBounds(
                    viewBounds, lastState, topBound, sideMargin, bottomOffset, bottomPaddingPx);
        }
    }

    private boolean isPoiSupported() {
        if (currentPoi instanceof ExcludedPoint) {
            return false;
        }
        // Typed points are supported only for type 2; excluded points never; any other POI always.
        if (currentPoi instanceof TypedPoint) {
            int poiType = ((TypedPoint) currentPoi).getType();
            return poiType == 2;
        }
        return true;
    }

    /**
     * Each vehicle-move callback sends a report of type 1.
     */
    @Override
    public void Callback_VehicleMove(int status, List<Location> list) {
        reportIllegalPark(status, list, false);
    }

    /**
     * 上报违停信息
     *
     * @param status 车辆状态
     * @param list   位置点
     * @param isExit 为 true 时违停类型记为 3，否则为 1
     */
    public void reportIllegalPark(int status, List<Location> list, boolean isExit) {

        // Runs for an illegal-park POI, or for any POI when the config enables it.
        if (!(currentPoi instanceof IllegalParkPoint)
                && !DriverConfig.isIllegalParkForAndroidEnable()) {
            NavLog.log(TAG, "Callback_VehicleMove: DriverApollo.isIllegalParkForAndroidEnable() = "
                    + DriverConfig.isIllegalParkForAndroidEnable());
            return;
        }

        // 无上下文、已停止、未开始或超过次数限制时不上报
        if (context == null || isStopped || !VehicleMove.getInstance().isStart()
                || illegalParkShiningTimes >= DriverConfig.getIllegalParkPickUpTipTimes()) {
            NavLog.log(TAG, "Callback_VehicleMove: isStopped = "
                    + isStopped + ", context = " + context
                    + ", VehicleMove.getInstance().isStart() = "
                    + VehicleMove.getInstance().isStart()
                    + ", mIllegalParkShiningTimes = " + illegalParkShiningTimes
                    + ", DriverApollo.getIllegalParkPickUpTipTimes() = "
                    + DriverConfig.getIllegalParkPickUpTipTimes());
            return;
        }

        // 3 for the exit report sent after a new route, 1 otherwise.
        illegalParkType = isExit ? 3 : 1;

        // 上报违停接口
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", "260");
        params.put("acc_key", "YOUR_ACC_KEY");
        params.put("app_version", NavConfig.getInstance().getAppVersion());
        params.put("platform", "2");
        // app_id is only added when the application info exists.
        if (context.getApplicationInfo() != null) {
            params.put("app_id", PackageUtil.getAppIdBuild(context));
        }
        params.put("map_type", "dmap");

        DIDILocation didiLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
        String coordinateType = "gcj02";// wgs84 & gcj02
        // wgs84 only when the last known fix has coordinate type 0; no fix or any other type gives
        // gcj02.
        if (didiLocation == null || didiLocation.getCoordinateType() != 0) {
            coordinateType = "gcj02";
        } else {
            coordinateType = "wgs84";
        }
        params.put("coordinate_type", coordinateType);
        params.put("requester_type", "2");
        params.put("token", NavConfig.getInstance().getToken());
        params.put("lang", "zh-CN");
        params.put("uid", NavConfig.getInstance().getUid());
        params.put("api_version", "1.0.1");
        params.put("user_id", NavConfig.getInstance().getUid());
        params.put("caller_id", "map_default");

        Map<String, Object> bodies = new HashMap<>();
        // The order id with a fixed status 2.
        bodies.put("order_id", currentOrderId);
        bodies.put("order_status", 2);

        double startLng = 0;
        double startLat = 0;
        double endLng = 0;
        double endLat = 0;

        // Start is the current POI's location, end comes from the subclass; a missing point leaves
        // its keys out, while the log shows 0.
        LatLng startLatLng = currentPoi != null
                ? toLatLng(currentPoi.getLocation()) : null;
        LatLng endLatLng = getEndLatLng();

        if (startLatLng != null) {
            startLng = startLatLng.longitude;
            startLat = startLatLng.latitude;
            bodies.put("start_lng", startLng);
            bodies.put("start_lat", startLat);
        }

        if (endLatLng != null) {
            endLng = endLatLng.longitude;
            endLat = endLatLng.latitude;
            bodies.put("end_lng", endLng);
            bodies.put("end_lat", endLat);
        }

        // "lng,lat" pairs joined by ";", at most the configured number. Example: 3 points with a
        // maximum of 2 give "lng0,lat0;lng1,lat1".
        StringBuilder naviLine = new StringBuilder();
        if (!ListUtils.isEmpty(naviLinePoints)) {
            int size = naviLinePoints.size();
            int routeLineMaxLen = Math.min(size, DriverConfig.getNaviLineMaxPoints());
            for (int i = 0; i < routeLineMaxLen; i++) {
                if (i != routeLineMaxLen - 1) {
                    naviLine.append(naviLinePoints.get(i).longitude).append(",")
                            .append(naviLinePoints.get(i).latitude).append(";");
                } else {
                    naviLine.append(naviLinePoints.get(i).longitude).append(",")
                            .append(naviLinePoints.get(i).latitude); // 最后一个不需要加;
                }
            }
        }
        bodies.put("navi_line", naviLine.toString());

        // All GPS points of the callback in the same format, without a limit.
        StringBuilder driverLine = new StringBuilder();
        if (!ListUtils.isEmpty(list)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (i != size - 1) {
                    driverLine.append(list.get(i).getLongitude()).append(",")
                            .append(list.get(i).getLatitude()).append(";");
                } else {
                    driverLine.append(list.get(i).getLongitude()).append(",")
                            .append(list.get(i).getLatitude());
                }
            }
        }
        bodies.put("loc_point", driverLine.toString());
        bodies.put("car_status", status);
        bodies.put("urbo", DrivingParams.getInstance().getConfig().getUrbo());
        // Current millis become the new searchId, so only the answer to this report is applied.
        bodies.put("search_id", searchId = String.valueOf(System.currentTimeMillis()));

        NavLog.log(TAG, "Callback_VehicleMove"
                + ", params: app_version = " + NavConfig.getInstance().getAppVersion()
                + ", app_id = " + PackageUtil.getAppIdBuild(context)
                + ", map_type = " + "dmap"
                + ", coordinate_type = " + coordinateType
                + ", platform = " + "2" + ", requester_type = " + "2"
                + ", token = ***"
                + ", uid = " + NavConfig.getInstance().getUid());
        NavLog.log(TAG, "Callback_VehicleMove"
                + ", bodies: "
                + ", order_id = " + currentOrderId
                + ", order_status = " + "2"
                + ", start_lng = " + startLng
                + ", start_lat = " + startLat
                + ", end_lng = " + endLng
                + ", end_lat = " + endLat
                + ", car_status = " + status
                + ", urbo = " + DrivingParams.getInstance().getConfig().getUrbo()
                + ", search_id = " + searchId);

        // The answer arrives in illegalStopCallback.
        DriverApi.getInstance(context).send(params, bodies, this.illegalStopCallback);
    }

    /**
     * Ends every active park line with an end event of type 2 at the end marker's position, 0,0
     * without one; nothing is sent while vehicle move is not running.
     */
    private void reportActiveLines() {
        if (!VehicleMove.getInstance().isStart()) {
            return;
        }

        double lng = 0;
        double lat = 0;
        if (endMarker != null) {
            LatLng latLng = endMarker.getPosition();
            if (latLng != null) {
                lng = latLng.longitude;
                lat = latLng.latitude;
            }
        }
        if (!ListUtils.isEmpty(activeLineIds)) {
            for (int activeLineId : activeLineIds) {
                DriverEventReporter.reportLineEndEvent(2,
                        System.currentTimeMillis(),
                        NavConfig.getInstance().getUid(),
                        activeLineId,
                        2,
                        lng,
                        lat,
                        currentOrderId);
            }
        }
        // The list is emptied once vehicle move runs, with or without lines.
        activeLineIds.clear();
    }

    protected boolean isStopped() {
        return this.isStopped;
    }

    /** The page's backup navigation starts (once): reported as hit. */
    protected void hitBackup() {
        if (backupActive) {
            return;
        }
        backupActive = true;
        DriverEventReporter.reportStatus("backup_navi", 1);
    }

    /** The route the navigation still holds is shown again as the backup route. */
    protected void showBackupRoute() {
        if (navigationPresenter == null) {
            return;
        }
        // The navigation's current route is shown again; without one nothing changes.
        NaviRoute backupRoute = navigationPresenter.getCurrentRoute();
        if (backupRoute != null) {
            navigationPresenter.applyRoute(backupRoute);
            navigationPresenter.setRouteVisible(true);
        }
    }

    /** The light view's close button works while the trip is not under way. */
    protected boolean isCloseAllowed() {
        return !isTripActive();
    }

    /** The driver's map mode the order's navigation runs in. */
    protected int getNaviMode() {
        return MapSettings.getInstance(context).getMapMode();
    }

    /** A text of the page's own (arrival...) is spoken to the driver. */
    protected void showBanner(TextMessage message) {
        if (context != null && message != null) {
            TtsUtils.speak(context, message.getText());
        }
    }

    // The order page's life and the pickup-type pages' hooks.

    /** The pickup point's address as the order (or the passenger's change) gives it. */
    protected String pickupAddress = "";
    /** The passenger changed the destination during this page. */
    protected boolean isDestModified = false;
    /** The driver expanded the light bar into the navigation. */
    protected boolean isBarExpanded = false;
    /** The navigation waits (does not start) while the driver is already at the pickup point. */
    protected boolean waitCheckEnabled = true;
    /** The navigation was opened by the driver's own tap (not automatically). */
    protected boolean directEntrance = false;
    /** A route was shown on this page. */
    protected boolean isRouteShown = false;

    /**
     * The page starts for the order: it listens to the page events, its navigation takes the page's parameters
     * and the route to the order's point is calculated.
     */
    public void onStart(MapRouterParams params) {
        isStopped = false;
        cachedPoint = params;
        // EventBus throws when a subscriber registers twice, so a repeated onStart checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        startVehicleMove();
        // The navigation is created once; while the host has no map it stays null and nothing
        // below runs.
        if (navigationPresenter == null) {
            createNavigation();
        }
        // Order matters: the bridge and view are attached and the parameter hook runs before the
        // route request.
        if (navigationPresenter != null) {
            initDriverBridge();
            attachDependenciesView();
            initNavParamsBeforeRequest();
            startCalculateRoute();
        }
    }

    /**
     * The order page's navigation, on the map page's map, drawn in the order view's navigation place: it speaks
     * through the app's TTS provider and tells the page when the driver arrives, closes it or asks again.
     */
    private void createNavigation() {
        // No navigation is created without a host page and its map.
        MapRouterView.Host host = orderView == null ? null : orderView.getHost();
        if (host == null || host.getDidiMap() == null) {
            NavLog.log(TAG, "createNavigation: no map page or map yet");
            return;
        }
        map = host.getDidiMap();
        DriverNavigationImpl navigation = new DriverNavigationImpl(context, map, new NavigationParams());
        navigation.attachView(orderView.getOverlayView(), orderView.getNavigationView());
        navigation.setNavVoiceOpen(true);
        navigation.setNavTtsCallback(new DiDiNavigationContract.NavigationContract.NavTtsCallback() {
            @Override
            public void onMessage(TextMessage message) {
                // The TTS provider is looked up for each message; without one the text is not
                // played.
                TTSProvider provider = ProviderLoader.load(TTSProvider.class).get();
                if (provider != null && message != null) {
                    provider.onPlayVoice(message.getText());
                }
            }

            @Override
            public void onTts(TtsData ttsWrapper) {
            }

            @Override
            public void onTts(String url) {
            }
        });
        navigation.setNavCloseCallback(new DiDiNavigationContract.NavigationContract.NavCloseCallback() {
            @Override
            public void onArrive(NavArrivedEventBackInfo info, boolean inFullNav) {
                // Arrival goes to onDestinationReached, closing to the light view, retry to a new
                // route calculation.
                onDestinationReached();
            }

            @Override
            public void onNavClose() {
                changeToLightView();
            }

            @Override
            public void onRetry() {
                startCalculateRoute();
            }
        });
        navigationPresenter = navigation;
    }

    /** The page stops: the navigation and everything the page started are released. */
    public void onStop() {
        // Line end events are sent before release stops vehicle move and clears the page.
        reportActiveLines();
        release();
    }

    /** The driver (or the order, when auto) starts the full navigation. */
    protected void startNavigation(boolean isAuto) {
        // A driver's tap counts as a direct entrance; an automatic start does not.
        directEntrance = !isAuto;
        startNavForSuper(isAuto);
        changeToFullNav(true);
    }

    /** Play-order mode: the map stops following the route while a new order is shown over it. */
    protected void enterPlayOrderMode() {
        // The loop stops; exitPlayOrderMode restarts it with the first tick after 8000 ms.
        skipAutoZoom = true;
        cancelTimeout();
    }

    protected void exitPlayOrderMode() {
        skipAutoZoom = false;
        startRouteTimeout();
    }

    /** Neither the built-in nor a third-party navigation is chosen: the driver is asked. */
    protected boolean needShowNavSelect() {
        // Example: a non-OSR setup with an empty navigation type is third-party, so no selection
        // is shown; "local" is built-in; any other type shows it.
        return !isLocalNavi() && !isThirdPartyNavi();
    }

    // hooks of the pages

    /** Whether the page may start the navigation now (true) or only when asked. */
    protected void onStartNavFlag(boolean isStart) {
    }

    protected boolean isJustToPickup() {
        return false;
    }

    /** The navigation ended: at the destination (with the driver's point) or not. */
    protected void onEndPointChanged(boolean destArrive, LatLng currentPoint) {
    }

    protected void onLeftDistanceChanged(int leftDistance) {
    }

    /** An event of the navigation for the page to show. */
    protected void onDismissNavEvent(com.didi.nav.sdk.common.model.Event event) {
    }

    protected void setPlayOrderMode(boolean isPlayOrderMode) {
        if (isPlayOrderMode) {
            enterPlayOrderMode();
        } else {
            exitPlayOrderMode();
        }
    }

    /** What the navigation found around the arrival point. */
    protected void onArrive(com.didi.navi.outer.navigation.AroundInfo aroundInfo) {
    }

    /** The map elements the best view keeps in sight besides the route. */
    protected List<com.didi.map.outer.model.MapElement> getStartPoiFixed() {
        return new ArrayList<>();
    }

    protected boolean isPickupPage() {
        return false;
    }

    /** 1: pickup, 2: trip. */
    protected int getPageType() {
        // Pickup gives 1, any other trip type 2.
        return getTripType() == TripTypeEnum.PICKUP ? 1 : 2;
    }

    protected String getSceneName() {
        return "";
    }

    /** The point the page navigates to. */
    protected LatLng getDestPoint() {
        return getEndLatLng();
    }

    protected NamedLocation getOrderNamedLocation() {
        return getPickupLocation();
    }

    /** The navigation takes the page's parameters before its route is requested. */
    protected void initNavParamsBeforeRequest() {
    }

    // TripListener

    @Override
    public boolean isNavigating() {
        return navigationPresenter != null && navigationPresenter.isNavigating();
    }

    @Override
    public boolean isRouteValid() {
        // Needs both a ready flag and a stored route.
        return routeReady && route != null;
    }

    @Override
    public void onRouteUpdated(NaviRoute naviRoute) {
        // A null route keeps the previous navigation line points.
        if (naviRoute != null) {
            naviLinePoints = naviRoute.getRoutePoints();
        }
    }

    /** The driver reached the page's point: the arrival is spoken, the full navigation ends, the page is told (pickup reached, or the trip finished). */
    @Override
    public void onDestinationReached() {
        arrived = true;
        onArrive((NavArrivedEventBackInfo) null);
        // The full navigation is left before the page is told of the arrival.
        if (isInFullNav()) {
            changeToLightView();
        }
        if (getTripType() == TripTypeEnum.PICKUP) {
            onPickupReached();
        } else {
            onTripFinished();
        }
    }

    @Override
    public void onExpand() {
        // Expanding the bar is a driver's start, so directEntrance becomes true.
        isBarExpanded = true;
        startNavigation(false);
    }

    /** The order view's animation ended: the map takes the current paddings (and the best view in light). */
    @Override
    public void onAnimationEnd() {
        adjustMapView();
    }

    /** 1: pickup, 3: send-off (the stages the full-screen times are configured for). */
    protected int getOrderStage() {
        return getTripType() == TripTypeEnum.SENDOFF ? 3 : 1;
    }

    /** While the driver touches the map the auto zoom stays off; when he lets go it resumes after one interval. */
    private void setMapInteracting(boolean interacting) {
        skipAutoZoom = interacting;
        if (!interacting) {
            // The loop ended while skipAutoZoom was set, so it is restarted with its first tick
            // one interval later.
            scheduleTimeout(ZOOM_LOOP_INTERVAL_MS);
        }
    }

    /** Hands the current paddings to the navigation and, outside full navigation, refits the best view. */
    private void adjustMapView() {
        // The navigation receives padLeft, mapPadding, padTop and padBottom in this order.
        if (navigationPresenter != null) {
            navigationPresenter.setPadding(this.padLeft, this.mapPadding, this.padTop, this.padBottom);
        }
        // Refits only outside full navigation while the map is visible.
        if (!isInFullNav() && autoZoomEnabled) {
            zoomToBestView();
        }
    }

    /** Back to the paddings of the light view: the card's offset at the bottom, the top margin at the top. */
    private void resetMapPadding() {
        // padTop takes topMargin and padBottom takes bottomOffset, then both are applied.
        this.padTop = this.topMargin;
        this.padBottom = this.bottomOffset;
        adjustMapView();
    }

    private void refreshOrderView() {
        if (orderView != null) {
            orderView.refreshView();
        }
    }

    /**
     * Same path as onSpeedChanged, with the value used directly.
     */
    private void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        adjustMapView();
    }

    /** Takes the order's alternative routes off the map and forgets its drawn routes. */
    private void clearRoutes() {
        // Alternative lines are removed from the map before both maps are emptied.
        for (SecondaryRouteLine line : this.secondaryRoutes.values()) {
            line.remove();
        }
        this.secondaryRoutes.clear();
        this.primaryRoutes.clear();
    }

    /** The map's bottom margin for a card of the given height: the card plus the map's own margin. */
    private int computeBottomMargin(int bottomMargin) {
        return addMapMargin(bottomMargin);
    }

    private void applyBottomMargin(int bottomMargin) {
        // currentBottomMargin is what onBestViewBottomMarginChangeEvent compares against.
        this.currentBottomMargin = computeBottomMargin(bottomMargin);
        this.padBottom = this.currentBottomMargin;
    }

    /** The order's route lines on the map. */
    private void setRouteLayerVisible(boolean visible) {
        if (navigationPresenter != null) {
            navigationPresenter.setRouteVisible(visible);
        }
    }

    /** The navigation line drawn over the route. */
    private void setNaviOverlayVisible(boolean visible) {
        if (navigationPresenter != null) {
            navigationPresenter.setNaviLineVisible(visible);
        }
    }

    private boolean isFullNavAllowed() {
        return navigationPresenter != null && navigationPresenter.canShowFullScreen();
    }

    /** No illegal-stop query yet: an answer is taken only for the query last sent. */
    private void initSearchState() {
        // An empty searchId matches no answer until reportIllegalPark sends the first query.
        searchId = "";
        activeLineIds.clear();
    }

    private boolean canUseVehicleMove() {
        // Needs the config switch and a started vehicle move.
        return DriverConfig.isVehicleMoveEnabled() && VehicleMove.getInstance().isStart();
    }

    private boolean hasGpsPoints() {
        // Asks for one point; any point means a report can be sent at once.
        return !VehicleMove.getInstance().getLastGPSPoints(1).isEmpty();
    }

    /**
     * The requester that calculateRoute sends route requests through.
     */
    protected abstract BaseOrderContract.RouteRequester getView();

    protected abstract void onOrderStatusChanged(int orderStatus);

    protected abstract void onTripStateUpdated(int tripState, int traceType);

    /**
     * Called on each successful route with the route's end point, its line options and the
     * recommend text.
     */
    protected abstract void showRouteDetail(LatLng latLng, List<NavigationNodeDescriptor> list, String title);

    protected void onEndPointChanged(Marker oldPoint) {
    }

    /**
     * Subclasses show their own payload type; onArrive uses the TextMessage overload instead.
     */
    protected abstract void showBanner(Payload payload);

    protected abstract void onNaviInfoChanged(NavigationInfo naviInfo);

    protected abstract void updateNaviLine(List<NavigationNodeDescriptor> descriptions);

    protected abstract void setTipVisible(boolean visible);

    /**
     * forceFrameAll asks for framing everything; driverLatLng may be null, as quitNavigation
     * passes.
     */
    protected abstract void showPickupPoint(boolean forceFrameAll, LatLng driverLatLng);

    protected abstract boolean isTripActive();

    protected abstract LatLng getStartLatLng();

    protected abstract int getOrderStatus();

    protected abstract void onTripFinished();

    protected abstract List<?> getMarkerList();

    protected boolean isNaviLineDrawn() {
        return false;
    }

    protected boolean isLiveViewEnabled() {
        return false;
    }

    protected abstract void onPickupReached();

    protected int getMapMode() {
        return 0;
    }

    protected void setMapMode(int mapMode) {
    }

    protected abstract LatLng getEndLatLng();

    /**
     * The route parameters sent with each route request.
     */
    protected abstract List<DriverRouteParamReq.RouteParam> getRouteParams();

    protected abstract NamedLocation getPickupLocation();

    protected boolean isPickupTipEnabled() {
        return true;
    }

    protected abstract String getTripTitle();

    protected void onVehicleStateChanged(int vehicleState) {
    }

    protected abstract boolean isPickupStarted();

    protected abstract NaviPoi getStartPoi();

    /** The scene's target, where the route from the driver's fix goes: the scene's start point unless it answers. */
    protected NaviPoi getDestinationPoi() {
        return getStartPoi();
    }

    protected void onTripPause() {
    }

    protected void onTripResume() {
    }

    protected abstract NaviPoi getEndPoi();

    /**
     * Decides the arrival branch, the page type, the order stage and the navigation page type.
     */
    protected abstract TripTypeEnum getTripType();

    protected abstract void setTripActive(boolean tripActive);

    protected abstract boolean isWaitingPickup();

    /**
     * Called by the loop, after a route outside full navigation and by adjustMapView.
     */
    protected abstract void zoomToBestView();
}
