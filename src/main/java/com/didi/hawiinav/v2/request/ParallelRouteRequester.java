/*
 * Requests routes with request type 6 and reports to two listeners at once. The inherited route
 * listener gets one outcome (result, cancel or timeout), while the search callback gets progress
 * and the raw routes. A 5-second timeout task posted at start delivers a synthetic 90004 result if
 * nothing arrives first. After that, the timedOut flag keeps later deliveries from reaching either
 * listener. Each start, retry and result is also sent to the statistics reporter, tagged with the
 * trace and session ids.
 */
package com.didi.hawiinav.v2.request;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.NumberUtils;
import com.didi.hawiinav.v2.request.params.RequestConfig;
import com.didi.hawiinav.v2.request.params.RouteParams;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.NavigationStatistics;

public class ParallelRouteRequester extends RouteRequester {

    private NavigationCallbacks.NavSearchCallback searchCallback;
    /**
     * Calls deliverResult before setting timedOut, so the timeout itself still passes the timedOut
     * checks and notifies both listeners. Only results that arrive after it are suppressed.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            deliverResult(new RouteRequestResult(null, String.valueOf(90004), ""));
            timedOut = true;
        }
    };
    /**
     * Counts outcomes already handed to routeListener. It goes from 0 to 1 on the first outcome
     * and blocks every later one.
     */
    private int failureCount = 0;
    private boolean timedOut = false;


    public ParallelRouteRequester(RouteParams params, RequestConfig config,
                                  NavigationCallbacks.NavSearchCallback callback) {
        super(params, config);
        naviParams.setType(6);
        this.searchCallback = callback;
    }

    @Override
    void onRequestStart() {
        HWLog.i("req", "ParallelRouteRequester onStart");
        if (super.isActive()) {
            // The timeout is armed only when the requester is active, and deliverResult removes it
            // only under the same check.
            handler.postDelayed(this.timeoutTask, getTimeoutMillis());
            routeListener.onStart(createWrapper());
        }
        searchCallback.onSearchProgress(0);
        NavigationStatistics.Reporter.reportRequest("selfdriving",
                6, getTraceId()+"-" +getSessionId());
    }

    @Override
    void onRetry(int retryCount) {
        HWLog.i("req", "ParallelRouteRequester onRetry");
        NavigationStatistics.Reporter.reportRequest("selfdriving",
                6, getTraceId()+"-" +getSessionId());
    }

    @Override
    void deliverResult(RouteRequestResult resWrapper) {
        HWLog.i("req", "ParallelRouteRequester onStop, errorCode = " + resWrapper.errorCode);
        if (super.isActive()) {
            // Removes the pending timeout so that a real result arriving within 5 seconds is not
            // followed by a second, synthetic one.
            handler.removeCallbacks(this.timeoutTask);
            if (!timedOut && failureCount <= 0) {
                failureCount++;
                // Error codes arrive as strings, and 0 is the fallback passed for a code that
                // cannot be parsed.
                int errorCode = NumberUtils.parseInt(resWrapper.errorCode, 0);
                NavigationStateWrapper wrapper = createWrapper();
                wrapper.setErrorCode(errorCode);
                if (90000 == errorCode) { // canceled
                    routeListener.onCancelled(wrapper);
                } else if (90004 == errorCode) {  // timeout
                    // Builds a fresh wrapper, so the timeout notification carries neither the
                    // error code nor any routes.
                    routeListener.onTimeout(createWrapper());
                } else {
                    wrapper.setRoutes(resWrapper.routes);
                    routeListener.onResult(wrapper);
                }
            }
        }
        // This callback is not gated by isActive or failureCount, so it can receive more than one
        // result. Only timedOut blocks it.
        if (!timedOut) searchCallback.onSearchResult(resWrapper.routes, resWrapper.errorCode);
        String traceInfo = getTraceId()+"-" +getSessionId();
        if (resWrapper.routes != null && resWrapper.routes.size() > 0) {
            NavigationStatistics.Reporter.reportRouteResult(resWrapper.errorCode, "selfdriving",
                    6, traceInfo);
        } else {
            // Null or empty routes are reported as an error, except under code 90000.
            if (!String.valueOf(90000).equals(resWrapper.errorCode)) {
                NavigationStatistics.Reporter.reportRouteError("selfdriving",
                        resWrapper.errorCode, 6, traceInfo);
            }
        }
    }

    private NavigationStateWrapper createWrapper() {
        NavigationStateWrapper wrapper = new NavigationStateWrapper();
        wrapper.setType(stateType);
        return wrapper;
    }

    private int getTimeoutMillis() {
        return 5000;
    }

    @Override
    public int getMaxRetryCount() {
        return 0;
    }

    @Override
    public boolean isRetryableError(int errorCode) {
        switch (errorCode) {
            case 10000:
            case 10001:
            case 10003:
            case 20001:
            case 20002:
            case 20004:
            case 20005:
            case 20009:
            case 20010:
            case 20022:
            case 30000:
            case 30008:
                return true;
            case 30007:
            case 30009:
            case 30011:
            case 30012:
            case 30014:
            case 30030:
            case 30040:
            case 31005:
            case 40000:
                return false;
            case 40001:
                return true;
            default:
                if (errorCode >= 10000 && errorCode <= 29999) return false;
                if (errorCode >= 30000) return false;
                return true;
        }
    }

}
