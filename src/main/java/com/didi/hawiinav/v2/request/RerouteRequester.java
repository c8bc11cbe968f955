/*
 * Runs a reroute request of type 1 and reports the result to a search callback, a way-out tracker
 * and tracker events. onRequestStart arms two delayed tasks on the shared handler: a 6000 ms
 * log-only timeout, and, when delayed reroute is enabled, a reroute timeout that notifies the
 * callback and marks RouteTimeoutHelper. onRetry may fire that reroute timeout at once when
 * retries reach a threshold. deliverResult cancels both tasks, passes the result on, and clears
 * the reroute-timeout state if it had fired.
 */
package com.didi.hawiinav.v2.request;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.FeatureToggles;
import com.didi.hawiinav.common.utils.RouteTimeoutHelper;
import com.didi.hawiinav.outer.navigation.trafficevent.WayOutTracker;
import com.didi.hawiinav.v2.request.params.RequestConfig;
import com.didi.hawiinav.v2.request.params.RouteParams;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.NaviTracker;

/**
 * 完整的SDK算路请求: 发下去重算重试重试结果解析
 */
public class RerouteRequester extends RouteRequester {

    /**
     * Sets rerouteTimedOut before notifying, so deliverResult knows to clear the mark set here.
     */
    private Runnable rerouteRunnable = new Runnable() {
        @Override
        public void run() {
            rerouteTimedOut = true;
            listener.onRerouteTimeout();
            RouteTimeoutHelper.markRerouteTimeout();
        }
    };

    private boolean rerouteTimedOut = false;

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // 6s 超时打点
            RouteTimeoutHelper.logTimeout("");
        }
    };

    private final WayOutTracker wayOutTracker = new WayOutTracker();

    private NavigationCallbacks.NavSearchCallback listener;

    public RerouteRequester(RouteParams params, RequestConfig config, NavigationCallbacks.NavSearchCallback callback) {
        super(params, config);
        naviParams.setRequestType(1);
        this.listener = callback;
    }

    @Override
    void onRequestStart() {
        HWLog.log("req", "RerouteRequester onStart");
        if (FeatureToggles.isDelayedRerouteEnabled()) {
            // The delay is configured in seconds; for example, 8 seconds posts with 8000 ms.
            handler.postDelayed(rerouteRunnable, FeatureToggles.getDelayedRerouteSeconds() * 1000);
        }
        listener.onStateChanged(-1);
        handler.postDelayed(timeoutRunnable,6000);
        // Marks the trigger with the request's tracking params. The matching onReceive happens in
        // deliverResult with the first route's id.
        wayOutTracker.markTrigger(naviParams.getTrackingParams());
        NaviTracker.Reporter
                .startEvent("selfdriving",
                        1,
                        getTraceId() + "-" + getRequestId());
    }

    @Override
    void onRetry(int retryCount) {
        HWLog.log("req", "RerouteRequester onRetry");
        if (FeatureToggles.isDelayedRerouteEnabled() &&
                retryCount >= FeatureToggles.getDelayedRetryThreshold()) {
            handler.post(rerouteRunnable);
        }
        NaviTracker.Reporter
                .startEvent("selfdriving",
                        1,
                        getTraceId() + "-" + getRequestId());
    }

    @Override
    void deliverResult(RouteRequestResult result) {
        HWLog.log("req", "RerouteRequester onStop, errorCode = " + result.errorCode);
        handler.removeCallbacks(timeoutRunnable);
        handler.removeCallbacks(rerouteRunnable);
        // Unlike the elevated requester, the result is passed on even after a reroute timeout.
        listener.onRerouteResult(result.routes, result.errorCode, getRequestType());
        if (result.routes != null && result.routes.size() > 0) {
            Integer.valueOf(result.errorCode).intValue();
        }
        // Resets the flag and the helper's mark only when the timeout actually fired, so the next
        // request starts without it.
        if (FeatureToggles.isDelayedRerouteEnabled() && rerouteTimedOut) {
            rerouteTimedOut = false;
            RouteTimeoutHelper.clearRerouteTimeout();
        }
        // The way-out tracker needs a non-null first route for its id, so empty or null lists skip
        // it.
        if (result.routes != null && result.routes.size() > 0 && result.routes.get(0)!=null) {
            wayOutTracker.onReceive(result.routes.get(0).getRouteId(), isStopped(), result.errorCode);
        }

        String traceId = getTraceId() + "-" + getRequestId();
        if (result.routes != null && result.routes.size() > 0) {
            NaviTracker.Reporter
                    .resultEvent(result.errorCode, "selfdriving", 1, traceId);
        } else {
            if (!String.valueOf(90000).equals(result.errorCode)) {
                NaviTracker.Reporter
                        .errorEvent("selfdriving", result.errorCode,
                                1, traceId);
            }
        }
    }

    @Override
    public boolean isRetryableError(int error) {
        // Same table as the elevated requester, except that 31012 and 31013 are also not
        // retryable. Unlisted codes below 10000 are retryable.
        switch (error) {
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
            case 40001:
                return true;
            case 30007:
            case 30009:
            case 30011:
            case 30012:
            case 30014:
            case 30030:
            case 30040:
            case 31005:
            case 31012:
            case 31013:
            case 40000:
                return false;
            default:
                if (error >= 10000 && error <= 29999) {
                    return false;
                }
                return error >= 30000 ? false : true;
        }
    }
}
