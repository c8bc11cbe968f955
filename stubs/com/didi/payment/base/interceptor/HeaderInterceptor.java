/*
 * Stand-in for the pay base SDK (outside SDK): adds the headers that the app gives through HeaderHost to each
 * pay request.
 */
package com.didi.payment.base.interceptor;

import com.didi.payment.base.bridge.HeaderHost;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        HeaderHost.HeaderProvider provider = HeaderHost.getProvider();
        Map<String, String> headers = provider == null ? null : provider.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    request.header(header.getKey(), header.getValue());
                }
            }
        }
        return chain.proceed(request.build());
    }
}
