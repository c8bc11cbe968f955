/*
 * Stand-in for the DiDi dfbasesdk (outside code): adds this device's fingerprint (SafeCollector) as the security gateway's header.
 */
package com.didichuxing.dfbasesdk.http;

import com.didichuxing.security.safecollector.SafeCollector;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class SecurityAccessWsgInterceptor implements Interceptor {
    public static final String HEADER = "X-Wsg-Fingerprint";

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header(HEADER, SafeCollector.getDeviceFingerprint())
                .build());
    }
}
