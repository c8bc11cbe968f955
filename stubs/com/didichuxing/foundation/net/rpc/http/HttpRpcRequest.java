/*
 * Stand-in for the DiDi foundation HTTP RPC SDK (outside code): an HTTP request (URL, method, body, headers),
 * turned into an okhttp3.Request when sent.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.rpc.RpcRequest;

import okhttp3.Headers;
import okhttp3.Request;

public class HttpRpcRequest implements RpcRequest {
    private final String url;
    private final HttpMethod method;
    private final HttpBody body;
    private final Headers headers;

    private HttpRpcRequest(Builder builder) {
        url = builder.url;
        method = builder.method;
        body = builder.body;
        headers = builder.headers.build();
    }

    @Override
    public String getUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public HttpBody getBody() {
        return body;
    }

    public String getHeader(String name) {
        return headers.get(name);
    }

    Request toOkHttpRequest() {
        return new Request.Builder()
                .url(HttpRpcClient.redirect(url))
                .headers(headers)
                .method(method.name(), body == null ? null : body.toRequestBody())
                .build();
    }

    public static class Builder {
        private String url;
        private HttpMethod method = HttpMethod.GET;
        private HttpBody body;
        private final Headers.Builder headers = new Headers.Builder();

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setMethod(HttpMethod method, HttpBody body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public Builder method(HttpMethod method, HttpBody body) {
            return setMethod(method, body);
        }

        public Builder addHeader(String name, String value) {
            headers.add(name, value);
            return this;
        }

        public HttpRpcRequest build() {
            return new HttpRpcRequest(this);
        }
    }
}
