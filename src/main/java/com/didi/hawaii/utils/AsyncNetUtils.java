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

/**
 * 地图 SDK 的异步 HTTP 请求，地址经过 host 设置；回调在 OkHttp 的工作线程
 */
public class AsyncNetUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    /**
     * 最近的请求结果：地址 -> "HTTP 状态码, 耗时 ms"（失败时为异常）
     */
    public static final Map<String, String> netRequestMap = new ConcurrentHashMap<>();

    public interface Callback {
        void onSuccess(byte[] body);

        void onFailed(int errCode, Exception e);
    }

    /**
     * 发送 POST，返回可交给 cancel 的请求
     */
    public static Object doPost(String url, byte[] body, final Callback callback, Map<String, String> headers) {
        final String target = NetConfigManager.wrapUrl(url);
        Request.Builder builder = new Request.Builder().url(target)
                .post(RequestBody.create(OCTET, body == null ? new byte[0] : body));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        final long start = System.currentTimeMillis();
        Call call = CLIENT.newCall(builder.build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                netRequestMap.put(target, String.valueOf(e));
                if (callback != null) {
                    callback.onFailed(-1, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    netRequestMap.put(target, r.code() + ", " + (System.currentTimeMillis() - start) + " ms");
                    if (!r.isSuccessful() || r.body() == null) {
                        if (callback != null) {
                            callback.onFailed(r.code(), new IOException("HTTP " + r.code()));
                        }
                        return;
                    }
                    byte[] bytes = r.body().bytes();
                    if (callback != null) {
                        callback.onSuccess(bytes);
                    }
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onFailed(-1, e);
                    }
                }
            }
        });
        return call;
    }

    public static void cancel(Object netCall) {
        if (netCall instanceof Call) {
            ((Call) netCall).cancel();
        }
    }
}
