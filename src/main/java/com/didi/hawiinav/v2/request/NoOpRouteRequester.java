/*
 * A requester of request type 4 whose hooks do nothing, so its results reach no callback and no
 * statistics. It allows zero retries and treats every error code as non-retryable.
 */
package com.didi.hawiinav.v2.request;

import com.didi.hawiinav.v2.request.params.RequestConfig;
import com.didi.hawiinav.v2.request.params.RouteParams;

/**
 * @see RouteRequester
 */
public class NoOpRouteRequester extends RouteRequester {

    public NoOpRouteRequester(RouteParams naviParams, RequestConfig requestConfig) {
        super(naviParams, requestConfig);
        this.naviParams.setRequestType(4);
    }

    @Override
    void onRequestStart() { // No op
    }

    @Override
    void onRetry(int errorCode) { // No op
    }

    @Override
    void deliverResult(RouteRequestResult result) { // No op
    }

    @Override
    public int getMaxRetryCount() {
        // Zero retries, and isRetryableError returns false for every code.
        return 0;
    }

    @Override
    boolean isRetryableError(int errorCode) {
        return false;
    }
}
