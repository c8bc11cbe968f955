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
import com.didi.nav.sdk.common.utils.NavInfo;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.TtsUtils;
import com.didi.nav.sdk.driver.DriverNavigation;
import com.didi.nav.sdk.driver.event.DriverEventHub;
import com.didi.nav.sdk.driver.routecache.RouteEntry;
import com.didi.nav.sdk.driver.routecache.RouteSnapshot;
import com.didi.nav.sdk.driver.utils.BannerUtils;
import com.didi.nav.sdk.driver.utils.DriverConfig;
import com.didi.nav.sdk.driver.utils.DriverPrefs;
import com.didi.nav.sdk.driver.utils.ErrorCodes;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseOrderBusinessPresenter extends BasePresenter<MapRouterView> implements IVehicleMove, BaseOrderContract.TripListener {
    private static final int ZOOM_LOOP_INTERVAL_MS = 8000;
    private static final int REQUEST_CODE = 101;
    private static final String TAG = "BaseOrderBusinessPresenter ";

    protected int paddingRight = 100;
    protected int defaultBottomMargin = 100;
    protected int paddingLeft = 100;
    protected BaseOrderContract.OrderView orderView;
    protected String orderId;
    protected int tripPhase;
    protected int orderStatus;
    protected DriverNavigation navigationPresenter;
    protected NaviRoute route;
    protected List<LatLng> routePoints;
    protected String routeId;
    protected DIDILocation lastLocation;
    protected NavInfo naviInfo;
    protected int naviStatus;
    protected String bannerTag = "";
    protected boolean routeLoading = false;
    protected boolean routeReady = false;
    protected boolean active = false;
    protected boolean autoRecenter = false;
    protected boolean autoZoomPending = false;
    private int errorCode = -1;
    public boolean backupEnabled = false;
    private boolean isStopped = false;
    private final List<Integer> activeLineIds = new ArrayList();
    private final Map<Long, RouteEntry> entries = new HashMap();
    private final Map<Long, RouteSnapshot> snapshots = new HashMap();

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

    protected RouteRequest.RouteRequestListener routeCallback = new RouteRequest.RouteRequestListener() {
        @Override
        public void onSuccess(NaviRoute route, String recommendInfo) {
            if (navigationPresenter == null) {
                NavLog.log(TAG, "GetSingleRouteCallback onSuccess but navpresenter is null, routeId:" + route.getRouteId());
                return;
            }
            NavLog.log(TAG, "getRoute onSuccess :" + route.getRouteId()
                     + ", recommendInfo :" + (TextUtils.isEmpty(recommendInfo) ? "null" : recommendInfo.length()));

            BaseOrderBusinessPresenter.this.route = route;
            routeLoading = false;
            routeReady = true;
            routeId = route.getRouteId();
            routePoints = route.getRoutePoints();
            navigationPresenter.setNaviRoute(BaseOrderBusinessPresenter.this.route.getRouteData());

            int lastIndex = routePoints.size() - 1;
            LatLng endPoint = routePoints.get(Math.max(lastIndex, 0));

            showRouteDetail(endPoint, route.getLineOptions(), recommendInfo);

            onRouteUpdated(route);

            updateNaviLine(route.getLineOptions());

            navigationPresenter.setNaviLineVisible(isNaviLineDrawn());

            boolean isRouteInfoApplied = navigationPresenter.applyRoute(route);

            if (navigationPresenter.isFullNav()) {
                if (autoZoomPending) {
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

            if (isRouteInfoApplied) {
                BannerUtils.showRouteBanner(bannerTag, routeId);
            } else {
                BannerUtils.dismissBanner(context);
            }
            BannerUtils.refreshBanner(bannerTag, routeId);
            BannerUtils.setBannerVisible(false, bannerTag, routeId);
            BannerUtils.clearBanners();
            
            if (DriverConfig.isBackupEnabled() && canUseVehicleMove()) {
                    reportIllegalPark(VehicleMove.getInstance().getMoveState(),
                            VehicleMove.getInstance().getLastGPSPoints(10), true);
            }
            saveLiveViewData(route.getLiveViewData());

        }

        @Override
        public void onStart() {
            NavLog.log(TAG,"getRoute onRetryFail");
            routeReady = false;
        }

        @Override
        public void onFailure(String failMessage) {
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
                    if (errorCode == 1 && orderView != null && context != null) {
                        orderView.setSubtitle(context.getResources().getString(R.string.nav_get_route_failed_retry_text));
                    }

                    if (isFullNavActive()) {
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

    private boolean autoZoomEnabled = true;
    private boolean isPaused = false;

    protected boolean skipAutoZoom = false;

    protected boolean frozen = false;

    // Outside full navigation, refits the map to the best view and reschedules itself.
    private Handler zoomHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message != null && message.what == REQUEST_CODE) {
                if ((navigationPresenter != null && navigationPresenter.isFullNav()) || skipAutoZoom) {
                    NavLog.log(TAG, "Auto zoom to full nav return");
                    return;
                }
                if (autoZoomEnabled) {
                    NavLog.log(TAG, "Auto zoom to best view");
                    zoomToBestView();
                }
                autoRecenter = false;
                NavLog.log(TAG, "Auto zoom to best view and loop again");
                zoomHandler.sendEmptyMessageDelayed(REQUEST_CODE, ZOOM_LOOP_INTERVAL_MS);
            }
        }
    };
}
