package com.didi.hawaii.net;

import com.didi.sdk.foundation.net.NetConfigManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 地图 SDK 的同步 HTTP 请求（在工作线程调用），地址经过 host 设置
 */
public class NetUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    public static class NetResponse {
        public int code;
        public byte[] bytResponse;
    }

    public static NetResponse doGet(String url) throws IOException {
        return execute(new Request.Builder().url(NetConfigManager.wrapUrl(url)).get().build());
    }

    public static NetResponse doPost(String url, byte[] body) throws IOException {
        return execute(new Request.Builder().url(NetConfigManager.wrapUrl(url))
                .post(RequestBody.create(OCTET, body == null ? new byte[0] : body)).build());
    }

    /**
     * 非 2xx 的应答返回 null
     */
    private static NetResponse execute(Request request) throws IOException {
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            NetResponse result = new NetResponse();
            result.code = response.code();
            result.bytResponse = response.body().bytes();
            return result;
        }
    }
}
