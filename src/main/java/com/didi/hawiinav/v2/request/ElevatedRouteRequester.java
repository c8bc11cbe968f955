/*
 * Runs a route request of type 8 and reports it to a search callback, the inherited routeListener
 * and tracker events. onRequestStart arms a 5000 ms timeout when the base class enables timeouts,
 * and every outcome, real or timed out, ends in deliverResult. The timeout runnable and
 * deliverResult share timedOut and stopCount. Together they let routeListener hear at most one
 * terminal event, and keep the callback from getting anything after a timeout.
 */
package com.didi.hawiinav.v2.request;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.ParseUtils;
import com.didi.hawiinav.v2.request.params.RequestConfig;
import com.didi.hawiinav.v2.request.params.RouteParams;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.NaviTracker;
import com.didi.navi.outer.navigation.NavigationStateWrapper;

/**
 * 完整的SDK算路请求: 发下去重算重试重试结果解析
 */
public class ElevatedRouteRequester extends RouteRequester {

    /**
     * Fires after getTimeoutMs when timeouts are enabled. It delivers error 90004 before setting
     * timedOut, so this result still reaches onTimeout and onRoutesResult; only results that
     * arrive later are suppressed.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            deliverResult(new RouteRequestResult(null, String.valueOf(90004), ""));
            timedOut = true;
        }
    };
    /**
     * Counts terminal routeListener events. It is checked against zero, so at most one onCancel,
     * onTimeout or onError is sent per instance.
     */
    private int stopCount = 0;
    private boolean timedOut = false;

    private NavigationCallbacks.NavSearchCallback listener;

    public ElevatedRouteRequester(RouteParams params, RequestConfig config, NavigationCallbacks.NavSearchCallback callback) {
        super(params, config);
        naviParams.setRequestType(8);
        this.listener = callback;
    }

    @Override
    void onRequestStart() {
        HWLog.log("req", "ElevatedRouteRequester onStart");
        // routeListener gets onStart only under the same condition under which deliverResult
        // reports to it.
        if (super.isTimeoutEnabled()) {
            handler.postDelayed(timeoutRunnable, getTimeoutMs());
            routeListener.onStart(createStateWrapper());
        }
        listener.onStateChanged(0);
        NaviTracker.Reporter
                .startEvent("selfdriving",
                        8,
                        getTraceId() + "-" + getRequestId());
    }

    @Override
    void onRetry(int retryCount) {
        HWLog.log("req", "ElevatedRouteRequester onRetry");
        NaviTracker.Reporter
                .startEvent("selfdriving",
                        8,
                        getTraceId() + "-" + getRequestId());
    }

    @Override
    void deliverResult(RouteRequestResult result) {
        HWLog.log("req", "ElevatedRouteRequester onStop, errorCode = " + result.errorCode);
        if (isTimeoutEnabled()) {
            handler.removeCallbacks(timeoutRunnable);
            if (!timedOut && stopCount <= 0) {
                stopCount++;
                // 超时报错后，routeListener需要超时等错误回调
                int error = ParseUtils.parseInt(result.errorCode, 0);
                NavigationStateWrapper wrapper = createStateWrapper();
                wrapper.setErrorCode(error);
                // 90000 maps to cancel and 90004 to timeout. Any other code, success included,
                // goes to onError with the routes attached. The timeout path gets a fresh wrapper
                // that carries only the type.
                if (90000 == error) {
                    routeListener.onCancel(wrapper);
                } else if (90004 == error) {
                    routeListener.onTimeout(createStateWrapper());
                } else {
                    wrapper.setRoutes(result.routes);
                    routeListener.onError(wrapper);
                }
            }
        }
        // 超时后不再回调结果
        if (!timedOut) {
            listener.onRoutesResult(result.routes, result.errorCode);
        }
        String traceId = getTraceId() + "-" + getRequestId();
        // This tracker logging still runs for a late result after a timeout. With no routes it
        // logs an error event, unless the code is 90000, the cancel code.
        if (result.routes != null && result.routes.size() > 0) {
            NaviTracker.Reporter
                    .resultEvent(result.errorCode, "selfdriving", 8, traceId);
        } else {
            if (!String.valueOf(90000).equals(result.errorCode)) {
                NaviTracker.Reporter
                        .errorEvent("selfdriving", result.errorCode,
                                8, traceId);
            }
        }
    }

    private NavigationStateWrapper createStateWrapper() {
        NavigationStateWrapper wrapper = new NavigationStateWrapper();
        wrapper.setType(requestType);
        return wrapper;
    }

    private int getTimeoutMs() {
        return 5000;
    }

    @Override
    public int getMaxRetryCount() {
        return 0;
    }

    @Override
    public boolean isRetryableError(int error) {
        // Listed codes decide directly. Otherwise codes from 10000 to 29999, and 30000 and above,
        // are not retryable, while anything below 10000 is. For example 20003 gives false and 500
        // gives true.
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
