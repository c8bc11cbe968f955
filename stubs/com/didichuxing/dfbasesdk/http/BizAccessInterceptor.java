/*
 * Stand-in for the DiDi dfbasesdk (outside code): adds the client facts the business gateway reads to every request's query
 * (clientOS, model, appVersion), from SafeCollector.
 */
package com.didichuxing.dfbasesdk.http;

import com.didichuxing.security.safecollector.SafeCollector;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

public class BizAccessInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl url = chain.request().url().newBuilder()
                .addQueryParameter("clientOS", "Android " + SafeCollector.getOsVersion())
                .addQueryParameter("model", SafeCollector.getModel())
                .addQueryParameter("appVersion", SafeCollector.getAppVersion())
                .build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}
