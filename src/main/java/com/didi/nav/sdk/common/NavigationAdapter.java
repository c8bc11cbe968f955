package com.didi.nav.sdk.common;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;

import com.didi.hawiinav.v2.request.SearchRouteRequester;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.params.RequestConfig;
import com.didi.hawiinav.v2.request.params.RouteParams;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.MapRoute;
import com.didi.map.outer.model.MapElement;
import com.didi.nav.sdk.common.model.MultiRouteEtaEdaInfo;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.model.TimeRange;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.navigation.NavigationParams;
import com.didi.nav.sdk.common.widget.fullv2.NavTouchToCloseView;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.core.model.MatchedRouteInfo;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.model.RemainTrafficInfo;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationEvent;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationRequest;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.RouteSearch;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didi.navi.outer.navigation.TtsCallback;
import com.didi.navi.outer.navigation.TtsInfo;
import com.didi.navi.outer.navigation.callbacks.NavSearchCallback;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Joins the navigation page to the route-guidance engine on a map: the page's view modes, the scenes a route is
 * searched in, and the roads a driver can switch to.
 */
public class NavigationAdapter {

    /** How the page shows the navigation: the light card or the full-screen guidance (2D, 3D, 3D north up). */
    public enum ViewMode {
        LIGHT,
        FULL_2D,
        FULL_2D_PASSPOINT,
        FULL_3D,
        FULL_3D_NORTH
    }

    /** Why a navigation route is searched. */
    public enum SearchNavigationRouteScene {
        CALC_TYPE_DRAW_NAV,
        CALC_TYPE_DRIVER_CHANGE_DESTINATION,
        CALC_TYPE_SYNC_PASSENGER
    }

    /** The roads a driver can tell the engine he is on (parallel roads, elevated roads). */
    public enum RoadType {
        MAIN_ROAD,
        SERVING_ROAD,
        UPSTAIRS,
        DOWNSTAIRS
    }

    private final Context context;
    private final DidiMap map;
    private final NavigationParams params;

    public NavigationAdapter(Context context, DidiMap map, NavigationParams params) {
        this.context = context;
        this.map = map;
        this.params = params;
    }

    private NavigationCallbacks.NavigationListener navListener;
    private NavSearchCallback searchCallback;
    private TtsCallback ttsCallback;
    private NavigationCallbacks.CalculateRouteCallback calculateRouteCallback;
    private DiDiNavigationContract.NavigationContract.NavCloseCallback arriveCallback;
    private NavTouchToCloseView.CloseStatusListener touchCloseCallback;

    private NavRouteInfo route;
    private boolean navigating;
    private ViewMode viewMode = ViewMode.LIGHT;
    private RoadType roadType = RoadType.MAIN_ROAD;
    private int roadCount;
    private int naviScene;
    private int voicePlayMode;
    private int voiceAssistState;
    private int passPointMode;
    private boolean voiceEnabled = true;
    private boolean autoBackEnabled = true;
    private boolean autoSetNaviMode;
    private boolean inFullNav;
    private boolean mapVisible = true;
    private boolean mjoEnabled;
    private boolean dynamicRouteEnabled;
    private boolean dynamicRouteVisible;
    private boolean routeClosed;
    private boolean onOrderTravel;
    private boolean sendOffStatus;
    private boolean landScapeView;
    private boolean bigViewMode;
    private boolean keepTrafficEvent;
    private boolean yawOffline;
    private boolean parallelOffRouteEnabled;
    private boolean quickSettingVisible;
    private boolean curRoadNameVisible;
    private boolean refreshWhenLightNav;
    private boolean specialLightMode;
    private boolean trafficGuideIconShown;
    private boolean mapAreaShrink;
    private float mapAreaShrinkPercent;
    private float zoomLevel;
    private final int[] margins = new int[4];
    private final int[] offset3D = new int[4];
    private final boolean[] routeStrategy = new boolean[6];
    private LatLng guidelineDest;
    private LatLng destination;
    private NaviPoi endNaviPoi;
    private String guideRecommendInfo;
    private String passengerTraceId;
    private String safeNotifyJsonData;
    private String mp3PkgDirName;
    private long selectedLineId;
    private long dynamicRouteIgnoredAt;
    private String navigationId = "";
    private List<DriverRouteParamReq.RouteParam> orderPoints = new ArrayList<>();
    private List<NavigationNodeDescriptor> passPoints = new ArrayList<>();
    private final Map<String, MultiRouteEtaEdaInfo> multiRouteEtaEda = new HashMap<>();
    private final Map<String, TimeRange> routeTimes = new HashMap<>();
    private final Map<Long, List<TrafficEventRoutePoint>> trafficEventPoints = new HashMap<>();
    private final Map<Long, Boolean> dialogStates = new HashMap<>();
    private final List<String> currentRouteIds = new ArrayList<>();
    private final List<Long> optionalRouteIds = new ArrayList<>();
    private final List<Integer> avoidCircles = new ArrayList<>();
    private SearchRouteRequester searchRequester;
    private NavigationRequest.StateListener requestStateListener;
    private List<DidiMap.ViewBounds> viewBounds;
    private NaviPoi startNaviPoi;
    private NaviRoute currentRoute;
    private MatchedRouteInfo matchedRoute;
    private final List<NavigationEvent> sentEvents = new ArrayList<>();
    private final List<byte[]> sentBytes = new ArrayList<>();

    /**
     * Searches a route from start to end through the given way points: the route server's answer (or its failure)
     * goes to the callback.
     */
    public void searchNavigationRoute(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.WayPoint> wayPoints,
            final SearchNavigationRouteScene scene, final RouteSearch.Callback callback) {
        RequestConfig config = new RequestConfig();
        config.setStartPoi(start);
        config.setEndPoi(end);
        List<NaviPoi> passPois = new ArrayList<>();
        if (wayPoints != null) {
            for (DriverRouteParamReq.WayPoint wayPoint : wayPoints) {
                NaviPoi poi = new NaviPoi();
                poi.point = wayPoint.point;
                poi.name = wayPoint.name;
                passPois.add(poi);
            }
        }
        config.setPassPois(passPois);
        if (searchRequester != null) {
            searchRequester.cancel();
        }
        searchRequester = new SearchRouteRequester(new RouteParams(0, ""), config,
                new NavigationCallbacks.NavRouteCallback() {
                    @Override
                    public void onStart() {
                        if (requestStateListener != null) {
                            requestStateListener.onBegin(new NavigationStateWrapper(scene.ordinal() + 1));
                        }
                        if (callback != null) {
                            callback.onSearchStarted();
                        }
                    }

                    @Override
                    public void onRouteResult(SearchRouteResultWrapper result) {
                        if (requestStateListener != null) {
                            NavigationStateWrapper state = new NavigationStateWrapper(scene.ordinal() + 1);
                            if (result != null && result.getErrorCode() != null) {
                                try {
                                    state.setErrorCode(Integer.parseInt(result.getErrorCode()));
                                } catch (NumberFormatException e) {
                                    state.setErrorCode(-1);
                                }
                            }
                            requestStateListener.onFinish(state);
                        }
                        if (callback == null) {
                            return;
                        }
                        if (result == null || result.getRoutes() == null || result.getRoutes().isEmpty()) {
                            callback.onSearchFailed();
                        } else {
                            callback.onSearchFinished(result);
                        }
                    }
                });
        searchRequester.start();
    }

    /**
     * Searches a route to a new destination (or again, with the points not given kept from the last search): the
     * callback is told of the start, the server's answer and the end; the first route found becomes the current one.
     */
    public void changeDestination(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.RouteParam> routeParams,
            SearchNavigationRouteScene scene, final NavigationCallbacks.RouteCallback callback) {
        NaviPoi start = from != null ? from : startNaviPoi;
        NaviPoi end = to != null ? to : endNaviPoi;
        startNaviPoi = start;
        endNaviPoi = end;
        setOrderPoints(routeParams);
        List<DriverRouteParamReq.WayPoint> wayPoints = new ArrayList<>();
        if (routeParams != null) {
            for (DriverRouteParamReq.RouteParam param : routeParams) {
                DriverRouteParamReq.WayPoint wayPoint = new DriverRouteParamReq.WayPoint();
                wayPoint.point = param.point;
                wayPoint.name = param.name;
                wayPoints.add(wayPoint);
            }
        }
        searchNavigationRoute(start, end, wayPoints, scene, new RouteSearch.Callback() {
            @Override
            public void onSearchStarted() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onSearchFinished(SearchRouteResultWrapper wrapper) {
                currentRoute = wrapper.getRoutes().get(0);
                if (callback != null) {
                    callback.onResult(wrapper);
                    callback.onFinish();
                }
            }

            @Override
            public void onSearchFailed() {
                if (callback != null) {
                    callback.onResult(null);
                    callback.onFinish();
                }
            }
        });
    }

    /** The passenger's route by its start and end ids: searched as a destination change, for that passenger. */
    public void syncRouteByIds(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.RouteParam> routeParams, long fromId,
            long toId, String passengerId, SearchNavigationRouteScene scene, NavigationCallbacks.RouteCallback callback) {
        updatePassengerTraceId(passengerId);
        changeDestination(from, to, routeParams, scene, callback);
    }

    /** Hands the guidance engine data from the route server (traffic, route updates). */
    public void sendBytes(byte[] bytes) {
        if (bytes != null) {
            sentBytes.add(bytes);
        }
    }

    public void sendEvent(NavigationEvent event) {
        if (event != null) {
            sentEvents.add(event);
        }
    }

    /** The car's position matched onto the route, once guidance has one. */
    public MatchedRouteInfo getRouteModel() {
        return matchedRoute;
    }

    /** A location fix during guidance: the car's place on the current route. */
    public void onLocationChanged(DIDILocation location) {
        if (location == null) {
            return;
        }
        MatchedRouteInfo matched = new MatchedRouteInfo();
        matched.setPos(new LatLng(location.getLatitude(), location.getLongitude()));
        matched.setDirection(location.getBearing());
        matched.setSpeed(location.getSpeed());
        matched.setAccuracy(location.getAccuracy());
        matched.setTimestamp(location.getTime());
        matched.setRouteId(currentRoute == null ? null : currentRoute.getRouteId());
        matchedRoute = matched;
        LatLng end = getRouteEnd();
        if (navigating && navListener != null && end != null
                && distanceMeters(matched.getPos(), end) <= ARRIVE_DISTANCE_METERS) {
            navListener.onArriveDestination(new NavArrivedEventBackInfo());
        }
    }

    /** The car is this close to the route's end: it has arrived. */
    private static final double ARRIVE_DISTANCE_METERS = 30;

    private LatLng getRouteEnd() {
        List<LatLng> points = getRoutePoints();
        return points == null || points.isEmpty() ? null : points.get(points.size() - 1);
    }

    private static double distanceMeters(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The time (seconds) left to the way point of the index, or to the destination (-1). */
    public int queryStatus(int index) {
        return getRemainTime(index);
    }

    /** The distance (metres) left to the way point of the index, or to the destination (-1). */
    public int queryState(int index) {
        return getRemainDistance(index);
    }

    /** The route guided now (the first of the last search, or the one applied). */
    public NaviRoute getCurrentRoute() {
        return currentRoute;
    }

    public void setCurrentRoute(NaviRoute route) {
        this.currentRoute = route;
    }

    /** The points of the current route. */
    public List<LatLng> getRoutePoints() {
        return currentRoute == null ? null : currentRoute.getRoutePoints();
    }

    public void setNavigationRequestStateListener(NavigationRequest.StateListener listener) {
        this.requestStateListener = listener;
    }

    public void setNavListener(NavigationCallbacks.NavigationListener listener) {
        this.navListener = listener;
    }

    public void setSearchCallback(NavSearchCallback callback) {
        this.searchCallback = callback;
    }

    public void setTtsCallback(TtsCallback callback) {
        this.ttsCallback = callback;
    }

    public void setCalculateRouteCallback(NavigationCallbacks.CalculateRouteCallback callback) {
        this.calculateRouteCallback = callback;
    }

    public void setArriveCallback(DiDiNavigationContract.NavigationContract.NavCloseCallback callback) {
        this.arriveCallback = callback;
    }

    public void setTouchCloseCallback(NavTouchToCloseView.CloseStatusListener callback) {
        this.touchCloseCallback = callback;
    }

    /**
     * Starts guidance on the route: the TTS callback gets ready and is handed the route's first instruction.
     */
    public void setNavigationRoute(NavRouteInfo route) {
        this.route = route;
        if (route == null) {
            return;
        }
        navigating = true;
        navigationId = String.valueOf(System.currentTimeMillis());
        if (ttsCallback != null) {
            ttsCallback.onInitTts();
            if (!TextUtils.isEmpty(route.getVoiceText())) {
                TtsInfo info = new TtsInfo();
                info.text = route.getVoiceText();
                ttsCallback.onTts(info);
            }
        }
    }

    public boolean isNavigating() {
        return navigating;
    }

    /** Drops the route search under way, if any; guidance goes on. */
    public void cancelSearch() {
        if (searchRequester != null) {
            searchRequester.cancel();
            searchRequester = null;
        }
    }

    public void stopSDKNav() {
        navigating = false;
        if (searchRequester != null) {
            searchRequester.cancel();
            searchRequester = null;
        }
    }

    public void destroy() {
        stopSDKNav();
        route = null;
        navListener = null;
        searchCallback = null;
        ttsCallback = null;
        calculateRouteCallback = null;
        arriveCallback = null;
        touchCloseCallback = null;
    }

    public String getFirstVoiceContent() {
        return route == null ? null : route.getVoiceText();
    }

    public String getNextBroadcast() {
        return getFirstVoiceContent();
    }

    public String getNavigationId() {
        return navigationId;
    }

    public String getNavigationInfo() {
        return route == null ? null : route.getRouteName();
    }

    public String getAdapterId() {
        return String.valueOf(System.identityHashCode(this));
    }

    public String getAdapterName() {
        return getClass().getSimpleName();
    }

    public void setViewMode(ViewMode mode) {
        this.viewMode = mode;
    }

    public boolean switchRoad(RoadType type) {
        if (roadCount == 0 || type == roadType) {
            return false;
        }
        roadType = type;
        return true;
    }

    public int getRoadCount() {
        return roadCount;
    }

    public void onDynamicRouteIgnored() {
        dynamicRouteIgnoredAt = System.currentTimeMillis();
        dynamicRouteVisible = false;
    }

    public void setDynamicRouteVisible(boolean visible) {
        this.dynamicRouteVisible = visible;
    }

    public void hideDynamicRouteScene() {
        dynamicRouteVisible = false;
    }

    public void setDynamicRouteEnabled(boolean enabled) {
        this.dynamicRouteEnabled = enabled;
    }

    public void setNaviScene(int scene) {
        this.naviScene = scene;
    }

    public void setVoiceAssistState(int state) {
        this.voiceAssistState = state;
    }

    public void setVoicePlayMode(int mode) {
        this.voicePlayMode = mode;
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    public void setViewBounds(List<DidiMap.ViewBounds> bounds, int flag, int top, int right, int bottom) {
        this.viewBounds = bounds;
        margins[0] = flag;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
    }

    public void zoomAndOverView(List<MapElement> elements, int type, int top, int right, int bottom) {
        margins[0] = type;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
    }

    public void setMargins(int left, int top, int bottom, int right) {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
    }

    public void set3DOffset(int left, int right, int top, int bottom) {
        offset3D[0] = left;
        offset3D[1] = right;
        offset3D[2] = top;
        offset3D[3] = bottom;
    }

    public float getZoomLevel() {
        return zoomLevel;
    }

    /** Shows the points on the map's left part: the camera fits them, leaving the card's width on the left. */
    public void zoomToLeftRoute(List<MapRoute> routes, List<LatLng> points, int width) {
        zoomToLeftRouteWithPadding(routes, points, width, viewBounds, margins[1], 0, margins[3], 0);
    }

    public void zoomToLeftRouteWithPadding(List<MapRoute> routes, List<LatLng> points, int mapSpace,
            List<DidiMap.ViewBounds> bounds, int top, int left, int bottom, int right) {
        if (map == null || points == null || points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            if (point != null) {
                builder.include(point);
            }
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), left + mapSpace, top, right, bottom));
        zoomLevel = map.getZoom();
    }

    public void setGuidelineDest(LatLng dest) {
        this.guidelineDest = dest;
    }

    public boolean isGuidelineDestSet() {
        return guidelineDest != null;
    }

    public void setDestinationPosition(LatLng position) {
        this.destination = position;
    }

    public LatLng getEndPoint() {
        if (endNaviPoi != null) {
            return endNaviPoi.point;
        }
        return destination;
    }

    public void setEndNaviPoi(NaviPoi poi) {
        this.endNaviPoi = poi;
    }

    public void setGuideInfo(NaviPoi endPoi, String recommendInfo) {
        this.endNaviPoi = endPoi;
        this.guideRecommendInfo = recommendInfo;
    }

    public void changeDestination(NaviPoi poi, NavigationCallbacks.NavCloseCallback callback) {
        this.endNaviPoi = poi;
    }

    public void setOrderPoints(List<DriverRouteParamReq.RouteParam> points) {
        this.orderPoints = points == null ? new ArrayList<>() : points;
    }

    public void doPassPointChangedRequest(List<NavigationNodeDescriptor> descriptors) {
        this.passPoints = descriptors == null ? new ArrayList<>() : descriptors;
    }

    public List<NavigationNodeDescriptor> getPassPoints() {
        return passPoints;
    }

    public void forcePassNext() {
        if (!passPoints.isEmpty()) {
            passPoints.remove(0);
        }
    }

    public void setPassPointMode(int mode) {
        this.passPointMode = mode;
    }

    public void sendAction(int action) {
        this.naviScene = action;
    }

    public void setParallelOffRouteEnable(boolean enable) {
        this.parallelOffRouteEnabled = enable;
    }

    public void setYawRoadType(boolean offline) {
        this.yawOffline = offline;
    }

    public void updatePassengerTraceId(String traceId) {
        this.passengerTraceId = traceId;
    }

    public void updateSendOffStatus(boolean status) {
        this.sendOffStatus = status;
    }

    public void updateDefaultPosition(DIDILocation location) {
        if (location != null && destination == null && guidelineDest == null) {
            zoomLevel = zoomLevel == 0 ? 16f : zoomLevel;
        }
    }

    public void naviMissionDialogShow(long time) {
        dialogStates.put(-1L, true);
    }

    public void naviMissionDialogDismiss() {
        dialogStates.put(-1L, false);
    }

    public void notifyTrafficDialogShow(long timeout, boolean show) {
        dialogStates.put(timeout, show);
    }

    public void setAccidentDialogState(long id, boolean show) {
        dialogStates.put(id, show);
    }

    public void setTrafficDialogState(long id, boolean show) {
        dialogStates.put(id, show);
    }

    public void notifyClickRouteInPanel(long id) {
        this.selectedLineId = id;
    }

    public void selectMapLine(long lineId) {
        this.selectedLineId = lineId;
    }

    public void highlightAvoidJam(long eventId) {
        this.selectedLineId = eventId;
    }

    public MultiRouteEtaEdaInfo getMultiRouteEtaEdaInfo(String key) {
        return multiRouteEtaEda.get(key);
    }

    public TimeRange getRouteTime(String routeId) {
        TimeRange range = routeTimes.get(routeId);
        return range == null ? new TimeRange() : range;
    }

    public List<Long> getOptionalNavRouteIds() {
        return optionalRouteIds;
    }

    public List<String> getCurrentRouteId() {
        return currentRouteIds;
    }

    public List<Integer> getAvoidCircleList() {
        return avoidCircles;
    }

    public boolean isDriverDistanceValid() {
        return route != null;
    }

    /**
     * The time (seconds) left to the order point of the index, or to the route's end (-1): the route's time in the
     * share of its length still ahead.
     */
    public int getRemainTime(int type) {
        List<LatLng> points = getRoutePoints();
        double total = points == null ? 0 : lengthBetween(points, 0, points.size() - 1);
        if (total <= 0) {
            return 0;
        }
        return (int) Math.round(currentRoute.getDuration() * 60 * getRemainDistance(type) / total);
    }

    /**
     * The distance (metres) along the route from the car's matched place (the route's start before a fix came) to
     * the order point of the index, or to the route's end (-1).
     */
    public int getRemainDistance(int type) {
        List<LatLng> points = getRoutePoints();
        if (points == null || points.size() < 2) {
            return 0;
        }
        int from = matchedRoute == null ? 0 : nearestIndex(points, matchedRoute.getPos());
        int to = points.size() - 1;
        if (type >= 0 && type < orderPoints.size() && orderPoints.get(type).point != null) {
            to = nearestIndex(points, orderPoints.get(type).point);
        }
        return to <= from ? 0 : (int) Math.round(lengthBetween(points, from, to));
    }

    private static int nearestIndex(List<LatLng> points, LatLng target) {
        int nearest = 0;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < points.size(); i++) {
            double d = distanceMeters(points.get(i), target);
            if (d < best) {
                best = d;
                nearest = i;
            }
        }
        return nearest;
    }

    private static double lengthBetween(List<LatLng> points, int from, int to) {
        double length = 0;
        for (int i = from; i < to; i++) {
            length += distanceMeters(points.get(i), points.get(i + 1));
        }
        return length;
    }

    /** The route being guided, or null before a route is set and after it was cleared. */
    public NavRouteInfo getCurRoute() {
        return route;
    }

    /** The distance to the next guidance event on the route (what the big view's progress shows). */
    public float getRouteDistance() {
        return route == null ? 0f : route.getSegmentIndex();
    }

    /** The turn the route takes next. */
    public int getTurnType(int index) {
        return route == null ? 0 : route.getRouteArrow();
    }

    /** Arrived: the route is dropped and guidance stops. */
    public void clearRoute() {
        route = null;
        navigating = false;
    }

    /** The enlarged junction is shown (and whether big). */
    public void setCrossingState(boolean shown, boolean big) {
        setBigViewState(shown, big);
    }

    public RemainTrafficInfo getRemainTrafficInfo(long toLinkNextId) {
        return new RemainTrafficInfo();
    }

    public NavigationCallbacks.TrafficInfo getTrafficInfo() {
        return new NavigationCallbacks.TrafficInfo();
    }

    public List<TrafficEventRoutePoint> getTrafficEventPoints(long eventId) {
        return trafficEventPoints.get(eventId);
    }

    public List<TrafficEventRoutePoint> findTrafficDataByEventId(long eventId) {
        return getTrafficEventPoints(eventId);
    }

    public boolean changeBetterRoute() {
        return false;
    }

    public void rejectChargeRoute() {
        dynamicRouteVisible = false;
    }

    public void refreshRoute(int type) {
        refreshRoute(type, null);
    }

    public void refreshRoute(int type, NavigationCallbacks.RefreshCallback callback) {
        this.naviScene = type;
    }

    public void setRouteStrategy(boolean a, boolean b, boolean c, boolean d, boolean e, boolean f) {
        routeStrategy[0] = a;
        routeStrategy[1] = b;
        routeStrategy[2] = c;
        routeStrategy[3] = d;
        routeStrategy[4] = e;
        routeStrategy[5] = f;
    }

    public void applyRouteMode(boolean tingZhao, boolean light) {
        this.specialLightMode = light;
    }

    public float getBigViewProgress() {
        return getNavProgress();
    }

    public float getNavProgress() {
        return navigating ? 0f : 1f;
    }

    public void setBigViewState(boolean shown, boolean big) {
        this.bigViewMode = shown && big;
    }

    public void setBigViewMode(boolean big) {
        this.bigViewMode = big;
    }

    public void setAutoBackEnabled(boolean enabled) {
        this.autoBackEnabled = enabled;
    }

    public void setAutoSetNaviMode(boolean autoSet) {
        this.autoSetNaviMode = autoSet;
    }

    public void setInFullNav(boolean inFullNav) {
        this.inFullNav = inFullNav;
    }

    public void setMapVisible(boolean visible) {
        this.mapVisible = visible;
    }

    public void setMjoEnabled(boolean enabled) {
        this.mjoEnabled = enabled;
    }

    public void quitMjo() {
        this.mjoEnabled = false;
    }

    public void setRouteClosed(boolean closed) {
        this.routeClosed = closed;
    }

    public void setOnOrderTravel(boolean onOrderTravel) {
        this.onOrderTravel = onOrderTravel;
    }

    public void setQuickSettingVisible(boolean visible) {
        this.quickSettingVisible = visible;
    }

    public void setCurRoadNameVisible(boolean visible) {
        this.curRoadNameVisible = visible;
    }

    public void setRefreshWhenLightNav(boolean allow) {
        this.refreshWhenLightNav = allow;
    }

    public void setSpecialLightMode(boolean show) {
        this.specialLightMode = show;
    }

    public void setLandScapeView(boolean landScape) {
        this.landScapeView = landScape;
    }

    public void setKeepTrafficEvent(boolean keep) {
        this.keepTrafficEvent = keep;
    }

    public void setSafeNotifyJsonData(String json) {
        this.safeNotifyJsonData = json;
    }

    public void setMp3PkgDirName(String dirName) {
        this.mp3PkgDirName = dirName;
    }

    public void setTrafficGuideBar(double mileage, PointF first, PointF end, double headAngle) {
        this.trafficGuideIconShown = true;
    }

    public void setTrafficGuideIconState(boolean show) {
        this.trafficGuideIconShown = show;
    }

    public void setMapAreaShrink(boolean shrink, float percent) {
        this.mapAreaShrink = shrink;
        this.mapAreaShrinkPercent = percent;
    }

    public void setElementsInDestBestView(Map<MapElement, Integer> elements, boolean refresh) {
    }
}
