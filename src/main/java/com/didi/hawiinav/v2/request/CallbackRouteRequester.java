/*
 * Adapts the RouteRequester retry cycle to a RouteSearchCallback for forced route searches of
 * request type 9. The base class drives the hooks: onRequestStart notifies the callback and
 * reports a request, onRetry reports again, and deliverResult passes routes and error code to the
 * callback and then reports success or failure. isRetryableError and getRetryDelay decide whether
 * another attempt follows and how long to wait before it.
 */
package com.didi.hawiinav.v2.request;

import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.RouteSearchStatistics;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didi.hawiinav.v2.request.params.RequestConfig;
import com.didi.hawiinav.v2.request.params.RouteParams;

/**
 * @see RouteRequester
 * @see NavigationCallbacks.RouteSearchCallback
 */
public class CallbackRouteRequester extends RouteRequester {

    private NavigationCallbacks.RouteSearchCallback callback;

    public CallbackRouteRequester(RouteParams naviParams, RequestConfig requestConfig,
                                  NavigationCallbacks.RouteSearchCallback callback) {
        super(naviParams, requestConfig);
        // Marks the shared params as forced and sets request type 9, the same type passed to every
        // statistics report below.
        this.naviParams.setForceRequest(true);
        this.naviParams.setRequestType(9);
        this.callback = callback;
    }

    @Override
    void onRequestStart() {
        callback.onSearchStart();
        // Statistics reuse FirstRouteRequester's scene name. The trace tag is the trace id and the
        // request id joined by a hyphen.
        RouteSearchStatistics.Reporter.reportRequest(FirstRouteRequester.SCENE_NAME, 9,
            getTraceId() + "-" + getRequestId());
    }

    @Override
    void onRetry(int errorCode) {
        // Each retry is reported as a new request, but the callback gets no second onSearchStart.
        RouteSearchStatistics.Reporter.reportRequest(FirstRouteRequester.SCENE_NAME, 9,
            getTraceId() + "-" + getRequestId());
    }

    @Override
    void deliverResult(RouteRequestResult result) {
        // The callback receives the result before statistics are sent.
        callback.onSearchResult(new SearchRouteResultWrapper.Builder()
            .setRoutes(result.routes)
            .setErrorCode(result.errorCode)
            .build());
        String traceTag = getTraceId() + "-" + getRequestId();

        if (result.routes != null && result.routes.size() > 0) {//请求Route成功的场景
            RouteSearchStatistics.Reporter.reportSuccess(result.errorCode, FirstRouteRequester.SCENE_NAME,
                    9, traceTag);
        } else if (!String.valueOf(90000).equals(result.errorCode)) {
            RouteSearchStatistics.Reporter.reportFailure(FirstRouteRequester.SCENE_NAME, result.errorCode,
                    9, traceTag);
        }
    }

    @Override
    boolean isRetryableError(int errorCode) {
        // The listed codes and every code in [20000, 30000) stop retries, while 40001 and any
        // other code allow them. For example, 25000 gives false and 30008 gives true.
        switch (errorCode) {
            case 30007:
            case 30009:
            case 30014:
            case 30030:
            case 30040:
            case 31005:
            case 30011:
            case 30012:
            case 40000:
                return false;

            case 40001:
                // 重试
                return true;

            default:
                // [20000, 30000) 不重试
                if (errorCode >= 20000 && errorCode < 30000) {
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * 重试间隔: 5s 10s 15s 30s 1min 2min 5min
     *
     * @param count 重试次数
     * @return 重试时间间隔
     */
    @Override
    protected long getRetryDelay(int count) {
        // The delay is chosen by count bands: 0–1 gives 5 s, 2–6 gives 10 s, 7–11 gives 15 s,
        // 12–16 gives 30 s, 17–21 gives 1 min, 22–26 gives 2 min and 27 or more gives 5 min. For
        // example, count 8 gives 15000 ms.
        if (count < 2) {
            return 5_000L;
        } else if (count < 7) {
            return 10_000L;
        } else if (count < 12) {
            return 15_000L;
        } else if (count < 17) {
            return 30_000L;
        } else if (count < 22) {
            return 60_000;
        } else if (count < 27) {
            return 120_000;
        } else {
            return 300_000;
        }
    }
}
