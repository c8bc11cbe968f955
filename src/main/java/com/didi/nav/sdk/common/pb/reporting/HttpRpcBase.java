/*
 * Gives subclasses an HTTP RPC client. The client is obtained from an RpcServiceFactory built on
 * the given context and cast to HttpRpcClient.
 */
package com.didi.nav.sdk.common.pb.reporting;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

public class HttpRpcBase {
    protected HttpRpcClient httpClient;

    public HttpRpcBase(Context context) {
        this.httpClient = (HttpRpcClient) new RpcServiceFactory(context).getRpcClient("http");
    }
}
