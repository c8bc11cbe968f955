package com.didi.flp.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 简单的 HTTP GET
 */
public class HttpUtils {
    public static class HttpResponse {
        public int statusCode;
        public InputStream inputStream;
    }

    public static HttpResponse get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        HttpResponse response = new HttpResponse();
        response.statusCode = connection.getResponseCode();
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            response.inputStream = connection.getInputStream();
        }
        return response;
    }
}
