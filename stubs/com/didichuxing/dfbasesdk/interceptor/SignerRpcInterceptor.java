/*
 * Stand-in for the DiDi dfbasesdk (outside code): signs each request: X-Timestamp, and X-Sign = MD5 of method, URL, body and timestamp.
 */
package com.didichuxing.dfbasesdk.interceptor;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class SignerRpcInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String timestamp = String.valueOf(System.currentTimeMillis());
        Buffer buffer = new Buffer();
        buffer.writeUtf8(request.method()).writeUtf8(request.url().toString());
        if (request.body() != null) {
            request.body().writeTo(buffer);
        }
        buffer.writeUtf8(timestamp);
        return chain.proceed(request.newBuilder()
                .header("X-Timestamp", timestamp)
                .header("X-Sign", md5(buffer.readByteArray()))
                .build());
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
