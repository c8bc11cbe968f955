/*
 * OkHttp interceptor that rebuilds each outgoing request with its URL passed through
 * rewriteHttpsToHttp, which downgrades the scheme only while the toggle named by SWITCH_KEY allows
 * it.
 */
package com.didi.map.nettransformation;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * package:com.didi.map.nettransformation
 */
public class UrlOkInterceptor implements Interceptor {
    private final static String HTTPS_PREFIX = "https";
    private final static String HTTP_PREFIX = "http";
    private final static String SWITCH_KEY = "net_transform_https2http_v2";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        final String originUrl = request.url().toString();

        // The request is rebuilt even when the URL comes back unchanged.
        Request newRequest = request.newBuilder().url(rewriteHttpsToHttp(originUrl)).build();
        return  chain.proceed(newRequest);
    }

    public static String rewriteHttpsToHttp(String originUrl) {

        // Empty URLs and URLs under 8 characters are returned as they are, without consulting the
        // toggle.
        if (TextUtils.isEmpty(originUrl) || originUrl.length() < 8){
            return originUrl;
        }

        String transformedUrl = originUrl;

        // remote toggle decides whether the scheme is downgraded
        boolean isOpen = com.didichuxing.apollo.sdk.Apollo.getToggle(SWITCH_KEY).allow();
        if (isOpen) {
            transformedUrl = originUrl.replaceFirst(HTTPS_PREFIX, HTTP_PREFIX);
        }
        return transformedUrl;
    }
}
