/*
 * Stand-in for the DiDi foundation HTTP RPC SDK (outside code): one HTTP call, backed by an okhttp3.Call.
 * enqueue() calls back on OkHttp's worker thread.
 */
package com.didichuxing.foundation.net.rpc.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class HttpRpc {
    private final HttpRpcRequest request;
    private final Call call;

    HttpRpc(HttpRpcRequest request, Call call) {
        this.request = request;
        this.call = call;
    }

    public HttpRpcResponse execute() throws IOException {
        return new HttpRpcResponse(call.execute());
    }

    public void enqueue(final Callback<HttpRpcRequest, HttpRpcResponse> callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call c, Response response) {
                callback.onSuccess(new HttpRpcResponse(response));
            }

            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(request, e);
            }
        });
    }

    public void cancel() {
        call.cancel();
    }

    public interface Callback<Req, Res> {
        void onSuccess(Res response);

        void onFailure(Req request, IOException e);
    }
}
