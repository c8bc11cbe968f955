/*
 * Stand-in for the DiDi foundation HTTP RPC SDK (outside code): an HTTP response, backed by okhttp3.Response.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.rpc.RpcResponse;

import okhttp3.Response;

public class HttpRpcResponse implements RpcResponse {
    private final Response response;

    HttpRpcResponse(Response response) {
        this.response = response;
    }

    @Override
    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public int getStatus() {
        return response.code();
    }

    public String getReason() {
        return response.message();
    }

    public String getHeader(String name) {
        return response.header(name);
    }

    public HttpEntity getEntity() {
        return new HttpEntity(response.body());
    }
}
