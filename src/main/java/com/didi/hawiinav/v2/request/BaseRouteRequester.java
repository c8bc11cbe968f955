/*
 * Builds a route-search request, posts it over the network and hands the parsed routes or an error
 * code to subclasses, retrying on failure with a growing delay. The constructor picks the endpoint
 * from the business id and fills the shared request parameters. start() queues onRequestStart and
 * then doRequest on the main-thread handler. Each network callback parses the body, wraps the
 * routes and posts deliverResult, then may schedule another doRequest. A single stopped flag, set
 * by cancel() or by a final retry decision, makes later callbacks no-ops.
 */
package com.didi.hawiinav.v2.request;

import android.os.Handler;
import android.os.Looper;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.common.utils.FeatureToggles;
import com.didi.hawiinav.core.model.car.CarNaviConfig;
import com.didi.hawiinav.outer.BitmapScaler;
import com.didi.hawiinav.outer.navigation.NaviRouteImpl;
import com.didi.hawiinav.outer.navigation.NaviSdkEnv;
import com.didi.hawiinav.route.model.PassPoint;
import com.didi.hawiinav.route.model.RouteInfo;
import com.didi.hawiinav.route.model.RoutePoint;
import com.didi.hawiinav.route.search.RoutePbParser;
import com.didi.hawiinav.route.search.RouteSearchResult;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.params.RequestConfig;
import com.didi.hawiinav.v2.request.params.RouteParams;
import com.didi.map.MapApolloHawaii;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRouteRequester {

    /**
     * Route parameters given by the caller; its business id decides which endpoint is used.
     */
    protected RouteParams requestConfig;

    /**
     * Request payload shared by every attempt: filled once in the constructor and given a fresh
     * request id and trace id on each attempt.
     */
    protected RequestConfig naviParams;

    private RouteRequestBuilder requestBuilder;

    /**
     * Counts retries already scheduled; it is raised before each retry and never reset, so it also
     * selects the retry delay and the retry header.
     */
    protected int retryCount = 0;

    /**
     * Once true, network callbacks are ignored, no further retry is scheduled and cancel() does
     * nothing.
     */
    private boolean stopped = false;

    /**
     * Bound to the main looper, so onRequestStart, doRequest, onRetry and deliverResult all run on
     * the main thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    private long requestStartTime = 0;

    private String requestId;

    protected int sceneId;

    private String traceId;

    protected NavigationCallbacks.RouteSearchListener routeListener = null;

    private String requestUrl;

    public BaseRouteRequester(RouteParams requestConfig, RequestConfig naviParams) {
        this.requestConfig = requestConfig;
        this.naviParams = naviParams;

        // Endpoint choice, for example: 10000 gives the AR URL, 9006 the plain route URL, 9001 the
        // order URL if it is an order business, otherwise the new or plain URL by toggle; 9999 is
        // outside the range and gets the plain URL.
        if (requestConfig.getBusinessId() == 10000) {
            requestUrl = com.didi.map.constant.RouteUrls.AR_ROUTE_URL;
        } else if (requestConfig.getBusinessId() >= 9000
                && requestConfig.getBusinessId() < 9999) {
            if (requestConfig.getBusinessId() == 9006) {
                requestUrl = com.didi.map.constant.RouteUrls.ROUTE_URL;
            } else {
                if (com.didi.navi.outer.json.BusinessUtil.isOrderBusiness(requestConfig.getBusinessId())) {
                    requestUrl = com.didi.map.constant.RouteUrls.ORDER_ROUTE_URL;
                } else {
                    if (FeatureToggles.isNewRouteUrlEnabled()) {
                        requestUrl = com.didi.map.constant.RouteUrls.NEW_ROUTE_URL;
                    } else {
                        requestUrl = com.didi.map.constant.RouteUrls.ROUTE_URL;
                    }
                }
            }
        } else {
            requestUrl = com.didi.map.constant.RouteUrls.ROUTE_URL;
        }

        com.didi.navi.outer.navigation.NaviFlowStatus.getInstance();
        naviParams.setSdkVersion(NaviSdkEnv.getSdkVersion());
        naviParams.setRequestTime(HWSystem.currentTime());
        naviParams.setRequestTimeSec((int) (naviParams.getRequestTime() / 1000L));
        naviParams.setApiVersion("6");
        naviParams.setDdfp(MapUtil.getDDFP());
        naviParams.setAppVersion(NaviSdkEnv.getAppVersion());

        naviParams.setTripAnalysisFlag(1);
        naviParams.setFirstMileFlag(FeatureToggles.firstMileEnabled ? 1 : 0);
        naviParams.setTrafficType(FeatureToggles.getRealTimeTrafficFlag());
        naviParams.setRoadNameFlag(MapApolloHawaii.isOpenFbRoadName() ? 1 : 0);
        naviParams.setRouteThinningFlag(FeatureToggles.isRouteThinningEnabled() ? 1 : 0);
        naviParams.setAnnotationFlag(FeatureToggles.isAnnotationEnabled() ? 1 : 0);
        naviParams.setPatternType(4);
        naviParams.setCarMode(CarNaviConfig.carMode);
        naviParams.setReturnType(1);

        naviParams.setRequestFlag(FeatureToggles.requestFlag);
        naviParams.setOmegaId(HWSystem.getOmegaId());

        naviParams.setWithTrack(true);
        // Attaches up to 20 recent cached fixes as a track, converted one by one into navigation
        // locations in the same order.
        List<DIDILocation> locationList = com.didichuxing.bigdata.dp.locsdk.LocationCache.getInstance()
                .getRecentLocations(20);
        List<com.didi.navi.outer.navigation.NaviLocation> scaleLocationList = new ArrayList<>();
        for (DIDILocation location : locationList) {
            scaleLocationList.add(BitmapScaler.toNaviLocation(location));
        }
        naviParams.setTrackLocations(scaleLocationList);
    }

    public String getTraceId() {
        return traceId;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Both steps are posted, so onRequestStart always runs before the first request; the builder
     * is created synchronously in between, so it exists before doRequest runs.
     */
    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onRequestStart();
            }
        });

        requestBuilder = new RouteRequestBuilder(requestConfig, naviParams);

        handler.post(new Runnable() {
            @Override
            public void run() {
                doRequest();
            }
        });
    }

    /**
     * Guarded by stopped, so only the first call has any effect, and none at all after a final
     * result has been decided.
     */
    public void cancel() {
        if (!stopped) {
            stopped = true;

            // Drops every pending post on this handler, including a scheduled retry and any result
            // not yet delivered, before the cancel result is queued.
            handler.removeCallbacksAndMessages(null);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Error code 90000 with no routes marks a cancelled request.
                    deliverResult(new RouteRequestResult(null, String.valueOf(90000), ""));
                }
            });
        }
    }

    //  是否在重试
    public boolean isRetrying() {
        // True from the first scheduled retry onward, since retryCount only grows.
        return retryCount > 0;
    }

    public void setRouteListener(NavigationCallbacks.RouteSearchListener listener) {
        this.routeListener = listener;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    abstract void onRequestStart();

    /**
     * Consulted only for parsed responses; network failures retry regardless of code.
     */
    abstract boolean isRetryableError(int errorCode);

    /**
     * Receives the new retry count, starting at 1, right before the repeated request is sent.
     */
    abstract void onRetry(int retryCount);

    /**
     * Called on the main thread after every completed attempt, including one whose result is
     * followed by a retry.
     */
    abstract void deliverResult(RouteRequestResult routes);

    protected boolean hasRouteListener() {
        return routeListener != null;
    }

    private void doRequest() {
        //设置本次请求的traceId
        traceId = com.didi.map.common.utils.RequestIdGenerator.newTraceId();
        requestId = com.didi.map.common.utils.RequestIdGenerator.newRequestId();
        // Long.valueOf requires the generated request id to be a decimal number, otherwise this
        // throws.
        naviParams.setRequestId(Long.valueOf(requestId));
        naviParams.setTraceId(traceId);

        Map<String, String> headers = new HashMap<String, String>();
        if (isRetrying()) {
            // Marks repeated attempts to the server with a header whose value is 1.
            headers.put("DidiMap-Retry", String.valueOf(1));
        }
        requestStartTime = HWSystem.currentTime();
        //展示ngPack策略
        if (naviParams.getRequestType() == 0) {
            HWLog.info("req", "NgPackStrategy = " + naviParams.getNgPackStrategy());
        }

        // Overrides the endpoint for NG-pack requests of type 0; requestUrl keeps the new value
        // for later retries.
        if (naviParams.getRequestType() == 0 &&
                naviParams.getNgPackStrategy() == 1) {
            requestUrl = com.didi.map.constant.RouteUrls.NG_PACK_ROUTE_URL;
            if (com.didi.navi.outer.json.BusinessUtil.isOrderBusiness(requestConfig.getBusinessId())) {
                requestUrl = com.didi.map.constant.RouteUrls.NG_PACK_ORDER_ROUTE_URL;
            }
        }

        AsyncNetUtils.doPost(requestUrl, requestBuilder.build(), new AsyncNetUtils.Callback() {

            @Override
            public void onSuccess(final byte[] body) {
                // Ignores responses that arrive after cancel() or after a final retry decision.
                if (isRunning()) {
                    long currentTime = HWSystem.currentTime();
                    if (naviParams.getRequestType() == 0) {
                        HWLog.info("req", "RouteRequester onSuccess, cost time = " + (currentTime - requestStartTime) + ", body size = " + (body != null ? body.length : 0));
                    }
                    // Request types 0, 1, 6 and 8 have their round-trip cost logged and reported.
                    boolean isTmpLog = naviParams.getRequestType() == 0 || naviParams.getRequestType() == 1 ||
                            naviParams.getRequestType() == 6 || naviParams.getRequestType() == 8;
                    if (isTmpLog) {
                        long cost = currentTime - requestStartTime;
                        HWLog.info("req", "cost time = " + cost + ", type = " + naviParams.getRequestType());
                        com.didi.hawiinav.common.utils.PerformanceMonitor.reportRequestCost(cost, "selfnavi", naviParams.getRequestType());
                    }

                    RoutePbParser parser = new RoutePbParser(body);

                    // Start and end points are rebuilt from the request POIs and given to the
                    // parser alongside the body.
                    RoutePoint startPoint = new RoutePoint();
                    startPoint.location = new LatLng(naviParams.getStartPoi().point.latitude, naviParams.getStartPoi().point.longitude);
                    startPoint.uid = naviParams.getStartPoi().uid;
                    startPoint.roadName = naviParams.getStartPoi().name;

                    RoutePoint endPoint = new RoutePoint();
                    endPoint.location = new LatLng(naviParams.getEndPoi().point.latitude, naviParams.getEndPoi().point.longitude);
                    endPoint.uid = naviParams.getEndPoi().uid;
                    endPoint.roadName = naviParams.getEndPoi().name;

                    final RouteSearchResult result = parser.parseRoutes(naviParams.getRequestType(), startPoint, endPoint);

                    long parseTime = HWSystem.currentTime();
                    if (naviParams.getRequestType() == 0) {
                        HWLog.info("req", "RouteRequester parse done, parse time = " + (parseTime - currentTime));
                        HWLog.info("req", "RouteRequester getNgPackStrategy = " + naviParams.getNgPackStrategy());
                    }

                    ArrayList<RouteInfo> routeList = result.routeSegments;
                    // The error code and recommendation text come from the parsed result, not from
                    // the HTTP status.
                    final int errorCode = result.selectedIndex;
                    final String recommendInfo = result.routeName;
                    final ArrayList<NaviRoute> resultRoutes = new ArrayList<>();
                    // With no parsed routes, resultRoutes stays empty, no route cost is reported,
                    // and only this case can lead to a retry.
                    if (routeList != null && routeList.size() > 0) {
                        NaviRouteImpl naviRoute;
                        for (RouteInfo routeInfo : routeList) {
                            naviRoute = new NaviRouteImpl(routeInfo);
                            naviRoute.setRouteId(naviParams.getRouteId());
                            naviRoute.setSnapshotId(naviParams.getSnapshotId());

                            // Only routes of type 1 carry the request parameters as an extra.
                            if (routeInfo.routeType == 1) {
                                naviRoute.putExtra("naviParams", naviParams);
                            }
                            //更新过路点数据的位置信息
                            applyPassPoints(routeInfo);
                            resultRoutes.add(naviRoute);
                        }

                        // The reported category follows the first route's type only: type 2
                        // reports 2, type 1 reports 3, anything else reports 4.
                        int resultType = routeList.get(0).routeType;
                        if (resultType == 2) {
                            com.didi.hawiinav.common.utils.PerformanceMonitor.reportRouteCost(naviParams.getRouteId(), currentTime - requestStartTime, 2);
                        } else if (resultType == 1) {
                            com.didi.hawiinav.common.utils.PerformanceMonitor.reportRouteCost(naviParams.getRouteId(), currentTime - requestStartTime, 3);
                        } else {
                            com.didi.hawiinav.common.utils.PerformanceMonitor.reportRouteCost(naviParams.getRouteId(), currentTime - requestStartTime, 4);
                        }
                    }

                    // Delivery is posted to the main thread while dumping and the retry decision
                    // continue in this callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliverResult(new RouteRequestResult(resultRoutes, String.valueOf(errorCode), recommendInfo));

                            // For error code 40000 the shared network request map is serialised to
                            // JSON and reported.
                            if (errorCode == 40000) {
                                String res = new GsonBuilder().disableHtmlEscaping().create().toJson(AsyncNetUtils.netRequestMap);
                                com.didi.hawiinav.common.utils.PerformanceMonitor.reportNetRequestInfo(naviParams.getRequestType(), res);
                            }
                        }
                    });

                    dumpResponse(body, naviParams.getRequestType(), currentTime);

                    // When no retry follows, shouldRetryResult marks the requester stopped, so
                    // this result is final.
                    if (shouldRetryResult(resultRoutes, errorCode)) {
                        scheduleRetry();
                    }
                }
            }

            @Override
            public void onFailed(int errCode, Exception e) {
                if (isRunning()) {
                    // Network failures retry without checking the error code; once retries run
                    // out, 90001 with no routes is delivered.
                    if (canRetry()) {
                        scheduleRetry();
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                deliverResult(new RouteRequestResult(null, String.valueOf(90001), ""));
                            }
                        });
                    }
                }
            }
        }, headers);
    }

    /**
     * 用请求中的途经点信息覆盖路线中的途经点
     *
     * @param routeInfo
     */
    private void applyPassPoints(RouteInfo routeInfo) {
        // Copies the pass points from the request onto the parsed route by position, as far as the
        // shorter list goes; a size mismatch is only logged.
        List<NaviPoi> request = naviParams.getPassPois();
        // Raw cast so the parsed list can be read as PassPoint elements and changed in place.
        List<PassPoint> target = (List) routeInfo.getPassPoints();

        if (request != null && target != null) {
            if (request.size() != target.size()) {
                HWLog.info("navpass", "route parser error pass=" + request.size() + ",target size=" + target.size());
            }
            for (int i = 0; i < target.size() && i < request.size(); i++) {
                NaviPoi requestPass = request.get(i);
                target.get(i).uid = requestPass.uid;
                target.get(i).name = requestPass.name;
                target.get(i).address = requestPass.address;
                target.get(i).location = requestPass.point;
            }
            HWLog.info("navpass", "route map passPoints=" + target.size());
        }
    }

    /**
     * The count is raised before the delay is looked up, so the first retry waits getRetryDelay(1)
     * = 2000 ms rather than 0.
     */
    private void scheduleRetry() {
        retryCount += 1;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseRouteRequester.this.onRetry(BaseRouteRequester.this.retryCount);
                BaseRouteRequester.this.doRequest();
            }
        }, getRetryDelay(retryCount));
    }

    /**
     * A response is retried only if its code is retryable, nothing was parsed, the requester is
     * running, fewer than getMaxRetryCount retries were made and retries are not disabled;
     * otherwise the requester is stopped.
     */
    private boolean shouldRetryResult(ArrayList<NaviRoute> routes, int errorCode) {
        boolean shouldRetry = isRetryableError(errorCode)
                && isNotStopped()
                && routes.isEmpty()
                && (retryCount < getMaxRetryCount())
                && !FeatureToggles.isRetryDisabled();
        if (!shouldRetry) {
            stopped = true;
        }
        return shouldRetry;
    }

    /**
     * Same limits as shouldRetryResult without the error-code and empty-route checks; a false
     * answer also stops the requester.
     */
    private boolean canRetry() {
        boolean shouldRetry = isNotStopped()
                && retryCount < getMaxRetryCount()
                && !FeatureToggles.isRetryDisabled();
        if (!shouldRetry) {
            stopped = true;
        }
        return shouldRetry;
    }

    private boolean isNotStopped() {
        return !stopped;
    }

    private boolean isRunning() {
        if (!isNotStopped()) {
            return false;
        }

        return true;
    }

    protected boolean isStopped() {
        return stopped;
    }

    /**
     * Delay steps by retry number: 1–3 wait 2 s, 4–5 wait 5 s, 6–10 wait 10 s; with the default
     * maximum of 10, the steps from 11 up are reached only if getMaxRetryCount is overridden.
     */
    protected long getRetryDelay(int retryCount) {
        if (retryCount == 0) {
            return 0L;
        }

        if (retryCount < 4) {
            return 2000L;
        } else if (retryCount < 6) {
            return 5000L;
        } else if (retryCount < 11) {
            return 10000L;
        } else if (retryCount < 16) {
            return 20000L;
        } else if (retryCount < 21) {
            return 30000L;
        } else if (retryCount < 26) {
            return 60000L;
        } else {
            return 120000L;
        }
    }

    /**
     * Retries are allowed while retryCount is below this, so at most 10 retries follow the first
     * request.
     */
    public int getMaxRetryCount() {
        return 10;
    }

    /**
     * Writes nothing unless dumping is enabled and the body is present.
     */
    static void dumpResponse(byte[] body, int requestType, long responseReceivedTime) {
        if (!FeatureToggles.isDumpResponseEnabled()) {
            return;
        }

        if (body == null) {
            return;
        }

        // 前4字节写入请求类型，其后为响应体
        byte[] payload = new byte[body.length + 4];
        // Only the first four bytes of the converted type are copied, ahead of the body.
        byte[] typeHeader = com.didi.map.common.utils.ByteUtils.intToBytes(requestType);
        System.arraycopy(typeHeader, 0, payload, 0, 4);
        System.arraycopy(body, 0, payload, 4, body.length);
        HWLog.writeBinary((byte) 1, payload, responseReceivedTime);
    }

    /**
     * Routes are null for cancel (90000) and for network failure (90001); for a parsed response
     * they are a list that may be empty.
     */
    static class RouteRequestResult {

        ArrayList<NaviRoute> routes;

        // error_code
        String errorCode;

        String recommendInfo;

        public RouteRequestResult(ArrayList<NaviRoute> routes,
                String errorCode, String recommendInfo) {
            this.routes = routes;
            this.errorCode = errorCode;
            this.recommendInfo = recommendInfo;
        }

        @Override
        public String toString() {
            // Leaves out the route list, so logs show only the code and recommendation text.
            return "RouteRequestResult{" +
                    "errorCode='" + errorCode + '\'' +
                    ", recommendInfo='" + recommendInfo + '\'' +
                    '}';
        }
    }
}
