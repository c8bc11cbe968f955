package com.didi.sdk.foundation.net;

/**
 * Result of a request sent through {@link NetConfigManager}. T is the type the response body is read into
 * (with Gson; String gets the body text). Called on the main thread unless the request asks for a worker
 * thread (NetRequest.Builder.threadType).
 */
public interface NetRequestCallback<T> {
    /** The server answered; the response may still carry an errno other than 0. */
    void onReceiveResponse(String requestId, T response);

    /** The request failed: no answer, an HTTP error status, or a body that could not be read. */
    void onReceiveError(String requestId, BaseNetResponse response);
}
