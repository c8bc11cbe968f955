package com.didi.hawaii.utils;

import com.didi.sdk.foundation.net.NetConfigManager;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Asynchronous HTTP for the map SDK (route requests, bubble pictures); hosts follow the app's host setting.
 * {@link #netRequestMap} keeps the last cost (ms) of each URL asked, for the performance reports. */
public class AsyncNetUtils {
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");
    static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    public static final Map<String, Long> netRequestMap = new ConcurrentHashMap<>();

    /** Told of the answer: its body, or the failure (HTTP code, -1 without one). */
    public interface Callback {
        void onSuccess(byte[] data);

        void onFailed(int code, Exception e);
    }

    /** Posts the bytes; the call, which {@link #cancel} stops. */
    public static Object doPost(String url, byte[] body, Callback callback) {
        Request request = new Request.Builder().url(NetConfigManager.resolveUrl(url))
                .post(RequestBody.create(OCTET_STREAM, body == null ? new byte[0] : body)).build();
        return enqueue(CLIENT, request, callback);
    }

    /** Posts the bytes with the given headers; the call, which {@link #cancel} stops. */
    public static Object doPost(String url, byte[] body, Callback callback, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(NetConfigManager.resolveUrl(url))
                .post(RequestBody.create(OCTET_STREAM, body == null ? new byte[0] : body));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return enqueue(CLIENT, builder.build(), callback);
    }

    /** Gets the url; the call, which {@link #cancel} stops. */
    public static Object doGet(String url, int timeoutMs, Callback callback) {
        OkHttpClient client = timeoutMs > 0
                ? CLIENT.newBuilder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build() : CLIENT;
        return enqueue(client, new Request.Builder().url(NetConfigManager.resolveUrl(url)).get().build(), callback);
    }

    public static void cancel(Object call) {
        if (call instanceof Call) {
            ((Call) call).cancel();
        }
    }

    private static Call enqueue(OkHttpClient client, Request request, Callback callback) {
        final long start = System.currentTimeMillis();
        final String key = request.url().toString();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                netRequestMap.put(key, System.currentTimeMillis() - start);
                if (callback != null) {
                    callback.onFailed(-1, e);
                }
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                netRequestMap.put(key, System.currentTimeMillis() - start);
                try (ResponseBody body = response.body()) {
                    if (callback == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        callback.onSuccess(body == null ? new byte[0] : body.bytes());
                    } else {
                        callback.onFailed(response.code(), new IOException("HTTP " + response.code()));
                    }
                }
            }
        });
        return call;
    }
}
