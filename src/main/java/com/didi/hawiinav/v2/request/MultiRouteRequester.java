/*
 * Requests routes with request type 5 and forwards the start and the final result to a
 * RouteCallback, logging each stage under the "req" tag. The inherited flow calls onRequestStart,
 * onRetry and deliverResult, and this class allows zero retries.
 */
package com.didi.hawiinav.v2.request;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.v2.request.params.RequestConfig;
import com.didi.hawiinav.v2.request.params.RouteParams;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

public class MultiRouteRequester extends RouteRequester {

    private NavigationCallbacks.RouteCallback listener;


    public MultiRouteRequester(RouteParams params, RequestConfig config,
            NavigationCallbacks.RouteCallback listener) {
        super(params, config);
        // Type 5 is written into the inherited request parameters before any request starts.
        naviParams.setType(5);
        this.listener = listener;
    }

    @Override
    void onRequestStart() {
        HWLog.i("req", "MultiRouteRequester onStart");
        listener.onStart();
    }

    @Override
    void onRetry(int retryCount) {
        HWLog.i("req", "MultiRouteRequester onRetry");
    }

    @Override
    void deliverResult(RouteRequestResult resWrapper) {
        HWLog.i("req", "MultiRouteRequester onStop, errorCode = " + resWrapper.errorCode);
        // Routes and the string error code pass through unchanged into the wrapper that the
        // callback receives.
        listener.onResult(new SearchRouteResultWrapper.Builder()
                .setRoutes(resWrapper.routes)
                .setErrorCode(resWrapper.errorCode)
                .build());
    }

    @Override
    public int getMaxRetryCount() {
        return 0;
    }

    @Override
    public boolean isRetryableError(int errorCode) {
        // The listed codes are checked first, so 30000, 30008 and 40001 retry even though the
        // default branch rejects every code from 10000 upward. Only codes below 10000 fall through
        // to true: 500 gives true, while 25000 gives false.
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
                if (errorCode >= 10000 && errorCode <= 29999) {
                    return false;
                }
                if (errorCode >= 30000) {
                    return false;
                }
                return true;
        }
    }

}
