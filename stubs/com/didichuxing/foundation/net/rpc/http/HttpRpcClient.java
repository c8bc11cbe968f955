/*
 * Stand-in for the DiDi foundation HTTP RPC SDK (outside code): the "http" RPC client, backed by an
 * OkHttpClient. When the system property rideapp.host.override is set (e.g. "http://127.0.0.1:8080"), every
 * request goes to that scheme, host and port instead of the one in its URL (the app's hosts are placeholders).
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.rpc.RpcClient;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpRpcClient implements RpcClient<HttpRpcRequest, HttpRpcResponse> {
    public static final String HOST_OVERRIDE_PROPERTY = "rideapp.host.override";

    private final OkHttpClient client;

    public HttpRpcClient() {
        this(new OkHttpClient());
    }

    private HttpRpcClient(OkHttpClient client) {
        this.client = client;
    }

    public HttpRpc newRpc(HttpRpcRequest request) {
        return new HttpRpc(request, client.newCall(request.toOkHttpRequest()));
    }

    public Builder newBuilder() {
        return new Builder(client.newBuilder());
    }

    static HttpUrl redirect(String url) {
        HttpUrl parsed = HttpUrl.get(url);
        String override = System.getProperty(HOST_OVERRIDE_PROPERTY);
        if (override == null || override.isEmpty()) {
            return parsed;
        }
        HttpUrl target = HttpUrl.get(override);
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    public static class Builder {
        private final OkHttpClient.Builder builder;

        Builder(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        public Builder setConnectTimeout(long millis) {
            builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder setReadTimeout(long millis) {
            builder.readTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder setWriteTimeout(long millis) {
            builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public HttpRpcClient build() {
            return new HttpRpcClient(builder.build());
        }
    }
}
