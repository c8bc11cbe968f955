/*
 * Runs a route search of type 11 with retries enabled. Each outcome goes to a route callback as a
 * SearchRouteResultWrapper, along with start, result or error tracker events. The start and every
 * retry each log a start event under the same trace id, so one request may log several. Which
 * failures retry, and how long to wait between attempts, come from isRetryableError and
 * getRetryDelay.
 */
package com.didi.hawiinav.v2.request;

import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.NaviTracker;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didi.hawiinav.v2.request.params.RequestConfig;
import com.didi.hawiinav.v2.request.params.RouteParams;

/**
 * 完整的SDK算路请求: 发下去重算重试重试结果解析
 */
public class SearchRouteRequester extends RouteRequester {

    private NavigationCallbacks.NavRouteCallback callback;

    public SearchRouteRequester(RouteParams params, RequestConfig config, NavigationCallbacks.NavRouteCallback callback) {
        super(params, config);
        naviParams.setRetryEnabled(true);
        naviParams.setRequestType(11);
        this.callback = callback;
    }

    @Override
    void onRequestStart() {
        callback.onStart();
        NaviTracker.Reporter
                .startEvent("selfdriving",
                        11,
                        getTraceId() + "-" + getRequestId());
    }

    @Override
    void onRetry(int retryCount) {
        NaviTracker.Reporter
                .startEvent("selfdriving",
                        11,
                        getTraceId() + "-" + getRequestId());
    }

    @Override
    void deliverResult(RouteRequestResult result) {
        callback.onRouteResult(new SearchRouteResultWrapper.Builder()
                .setRoutes(result.routes)
                .setErrorCode(result.errorCode)
                .build());
        // Non-empty routes log a result event. An empty or null list logs an error event unless
        // the code is 90000.
        String traceId = getTraceId() + "-" + getRequestId();
        if (result.routes != null && result.routes.size() > 0) {
            NaviTracker.Reporter
                    .resultEvent(result.errorCode, "selfdriving", 11, traceId);
        } else {
            if (!String.valueOf(90000).equals(result.errorCode)) {
                NaviTracker.Reporter
                        .errorEvent("selfdriving", result.errorCode,
                                11, traceId);
            }
        }
    }

    @Override
    public int getMaxRetryCount() {
        return 0;
    }

    @Override
    boolean isRetryableError(int error) {
        // Looser than the other requesters: only the listed codes and 20000 to 29999 are not
        // retryable, so 40001, 30001 and 15000 all retry.
        switch (error) {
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
                return true;
            default:
                if (error >= 20000 && error < 30000) {
                    return false;
                }

                return true;
        }
    }

    @Override
    protected long getRetryDelay(int retryCount) {
        // The wait grows in steps of five retries: counts 0 to 1 wait 5 s, 2 to 6 wait 10 s, 7 to
        // 11 wait 15 s, and so on, up to a 5 min cap from 27. For example, retryCount 9 returns
        // 15000.
        if (retryCount < 2) {
            return 5000; // 5s
        } else if (retryCount < 7) {
            return 10000; // 10s
        } else if (retryCount < 12) {
            return 15000; // 15s
        } else if (retryCount < 17) {
            return 30000; // 30s
        } else if (retryCount < 22) {
            return 60000; // 1m
        } else if (retryCount < 27) {
            return 120000; // 2m
        } else {
            return 300000; // 5m
        }
    }

}
