package com.didi.sdk.foundation.net;

import com.didi.sdk.business.api.CommonParamsProvider;
import com.didi.sdk.business.api.HostProvider;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A request to the app server, sent with {@link NetConfigManager#sendRequest}.
 *
 * URL: an absolute {@code url(...)} is used as it is; otherwise the api name or path is joined to the base URL
 * ({@code baseUrl(...)}, or the driver API of {@code setHost(...)}, by default the driver API of the api host).
 * Parameters go into the query string (GET) or a form body (POST, the default). The URL's host is subject to
 * {@link NetConfigManager#wrapUrl}.
 */
public class NetRequest {
    private final String id = UUID.randomUUID().toString();
    private final String url;
    private final NetRequestType method;
    private final Map<String, Object> params;
    private final Map<String, String> headers;
    private final ThreadType threadType;
    private final boolean signRequired;
    private final boolean cache;
    private final boolean retry;

    private NetRequest(Builder builder) {
        String base = builder.baseUrl != null ? builder.baseUrl : HostProvider.getInstance().getApiV1DriverUrl();
        String target = builder.url != null ? builder.url : builder.path != null ? builder.path : builder.api;
        if (target == null) {
            url = NetConfigManager.wrapUrl(base);
        } else {
            url = NetConfigManager.wrapUrl(target.contains("://") ? target : join(base, target));
        }
        method = builder.method;
        params = Collections.unmodifiableMap(new LinkedHashMap<>(builder.params));
        headers = Collections.unmodifiableMap(new LinkedHashMap<>(builder.headers));
        threadType = builder.threadType;
        signRequired = builder.signRequired;
        cache = builder.cache;
        retry = builder.retry;
    }

    static String join(String base, String path) {
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public NetRequestType getMethod() {
        return method;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public ThreadType getThreadType() {
        return threadType;
    }

    public boolean isSignRequired() {
        return signRequired;
    }

    public boolean isCache() {
        return cache;
    }

    public boolean isRetry() {
        return retry;
    }

    /** One builder for every way the app describes a request; synonyms set the same thing. */
    public static class Builder {
        private String baseUrl;
        private String url;
        private String path;
        private String api;
        private NetRequestType method = NetRequestType.POST;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();
        private ThreadType threadType = ThreadType.MAIN;
        private boolean signRequired;
        private boolean cache = true;
        private boolean retry = true;

        public Builder addParam(String name, Object value) {
            params.put(name, value);
            return this;
        }

        public Builder param(String name, Object value) {
            return addParam(name, value);
        }

        public Builder params(Map<String, ?> values) {
            params.putAll(values);
            return this;
        }

        public Builder setParams(Map<String, ?> values) {
            return params(values);
        }

        public Builder baseParams(Map<String, ?> values) {
            return params(values);
        }

        /** The app's common parameters and the user's token. */
        public Builder commonParams(String token) {
            return params(CommonParamsProvider.getInstance().getCommonParams()).setToken(token);
        }

        public Builder setToken(String token) {
            return addParam("token", token);
        }

        public Builder token(String token) {
            return setToken(token);
        }

        /** An absolute URL, or a path under the base URL. */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder path(String path) {
            return setPath(path);
        }

        /** The API name, e.g. "dGetSceneCard", a path under the base URL. */
        public Builder api(String api) {
            this.api = api;
            return this;
        }

        public Builder setApi(String api) {
            return api(api);
        }

        public Builder apiMethod(String api) {
            return api(api);
        }

        public Builder operation(String api) {
            return api(api);
        }

        /** The API name (see {@link #api}). */
        public Builder method(String api) {
            return api(api);
        }

        public Builder method(NetRequestType method) {
            this.method = method;
            return this;
        }

        public Builder setRequestType(NetRequestType method) {
            return method(method);
        }

        public Builder setPost(boolean post) {
            return method(post ? NetRequestType.POST : NetRequestType.GET);
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            return baseUrl(baseUrl);
        }

        /** Sends the request to the driver API of this host. */
        public Builder setHost(String host) {
            return baseUrl(join(NetConfigManager.wrapUrl(host), HostProvider.DRIVER_V1_PATH));
        }

        public Builder threadType(ThreadType threadType) {
            this.threadType = threadType;
            return this;
        }

        public Builder setThreadType(ThreadType threadType) {
            return threadType(threadType);
        }

        /** Adds a "sign" parameter, a digest of the other parameters. */
        public Builder setSignRequired(boolean signRequired) {
            this.signRequired = signRequired;
            return this;
        }

        public Builder needSign(boolean signRequired) {
            return setSignRequired(signRequired);
        }

        /** false: the answer must come from the server, not from a cache on the way. */
        public Builder setCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public Builder needCache(boolean cache) {
            return setCache(cache);
        }

        /** false: a request whose connection fails is not tried again. */
        public Builder setRetry(boolean retry) {
            this.retry = retry;
            return this;
        }

        public Builder setCategory(String category) {
            return addParam("category", category);
        }

        /** The city the request is about, sent in the "cityid" header. */
        public Builder cityId(String cityId) {
            headers.put("cityid", cityId);
            return this;
        }

        /** The name of the city the request is about, sent URL-encoded in the "cityname" header. */
        public Builder cityName(String cityName) {
            headers.put("cityname", NetConfigManager.encode(cityName));
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }

    /** The same builder, under the name some callers import. */
    public static class RequestBuilder extends Builder {
    }
}
