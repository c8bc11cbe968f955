package com.didi.hawaii.net;

import com.didi.sdk.foundation.net.NetConfigManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Plain HTTP GET/POST of bytes for the map SDK (route data, traffic-light resources); hosts follow the app's host setting. */
public class NetUtil {
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    /** An answer: its status code and body. */
    public static class NetResponse {
        public int statusCode;
        public byte[] bytResponse;
    }

    public static NetResponse doGet(String url) throws IOException {
        return execute(new Request.Builder().url(NetConfigManager.resolveUrl(url)).get().build());
    }

    public static NetResponse doPost(String url, byte[] body) throws IOException {
        RequestBody requestBody = RequestBody.create(OCTET_STREAM, body == null ? new byte[0] : body);
        return execute(new Request.Builder().url(NetConfigManager.resolveUrl(url)).post(requestBody).build());
    }

    private static NetResponse execute(Request request) throws IOException {
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.url());
            }
            NetResponse result = new NetResponse();
            result.statusCode = response.code();
            ResponseBody body = response.body();
            result.bytResponse = body == null ? new byte[0] : body.bytes();
            return result;
        }
    }
}
