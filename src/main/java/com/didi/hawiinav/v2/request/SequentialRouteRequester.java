/*
 * Requests routes with request type 10 and retries enabled, passes the final result to a
 * RouteCallback, and reports each request, retry and outcome to the statistics reporter.
 * isRetryableError and getRetryDelay replace the inherited retry decision and spacing, and the
 * delays widen from 5 seconds up to 5 minutes.
 */
package com.didi.hawiinav.v2.request;

import com.didi.hawiinav.v2.request.params.RequestConfig;
import com.didi.hawiinav.v2.request.params.RouteParams;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.NavigationStatistics;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

public class SequentialRouteRequester extends RouteRequester {

    private NavigationCallbacks.RouteCallback listener;


    public SequentialRouteRequester(RouteParams params, RequestConfig config, NavigationCallbacks.RouteCallback listener) {
        super(params, config);
        // Retry is switched on here, while the other requesters leave the setting untouched.
        naviParams.setRetryEnabled(true);
        naviParams.setType(10);
        this.listener = listener;
    }

    @Override
    void onRequestStart() {
        listener.onStart();
        NavigationStatistics.Reporter.reportRequest("selfdriving",
                10, getTraceId()+"-" +getSessionId());
    }

    @Override
    void onRetry(int retryCount) {
        NavigationStatistics.Reporter.reportRequest("selfdriving",
                10, getTraceId()+"-" +getSessionId());
    }

    @Override
    void deliverResult(RouteRequestResult resWrapper) {
        listener.onResult(new SearchRouteResultWrapper.Builder()
                .setRoutes(resWrapper.routes)
                .setErrorCode(resWrapper.errorCode)
                .build());
        // The trace string joins the trace id and session id with a hyphen, the same form used for
        // request reports.
        String traceInfo = getTraceId()+"-" +getSessionId();
        if (resWrapper.routes != null && resWrapper.routes.size() > 0) {
            NavigationStatistics.Reporter.reportRouteResult(resWrapper.errorCode, "selfdriving",
                    10, traceInfo);
        } else {
            // When there are no routes, code 90000 is left out of error reporting.
            if (!String.valueOf(90000).equals(resWrapper.errorCode)) {
                NavigationStatistics.Reporter.reportRouteError("selfdriving",
                        resWrapper.errorCode, 10, traceInfo);
            }
        }
    }

    @Override
    boolean isRetryableError(int errorCode) {
        // The listed codes never retry. Unlike the other requesters, codes from 10000 to 19999 and
        // unlisted codes of 30000 or more do retry here; for example, 10001 or 30008 gives true.
        if (errorCode == 30007 ||
                errorCode == 30009 ||
                errorCode == 30014 ||
                errorCode == 30030 ||
                errorCode == 30040 ||
                errorCode == 31005 ||
                errorCode == 30011 ||
                errorCode == 30012 ||
                errorCode == 40000) {
            return false;
        }

        if (errorCode == 40001) {
            return true;
        }

        // This check comes after 40001, so the whole 20000 to 29999 band is refused; for example,
        // 20001 gives false.
        if ((errorCode >= 20000 && errorCode < 30000)) {
            return false;
        }
        return true;
    }

    @Override
    protected long getRetryDelay(int retryCount) {
        if (retryCount < 2) {
            return 5 * 1000;
        } else if (retryCount < 7) {
            return 10 * 1000;
        } else if (retryCount < 12) {
            return 15 * 1000;
        } else if (retryCount < 17) {
            return 30 * 1000;
        } else if (retryCount < 22) {
            return 60 * 1000;
        } else if (retryCount < 27) {
            return 120 * 1000;
        }
        return 5 * 60 * 1000;
    }
}
