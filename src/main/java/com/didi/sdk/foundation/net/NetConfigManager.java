package com.didi.sdk.foundation.net;

import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.api.ServerTimeManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didi.sdk.foundation.net.core.config.PrivacyRules;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.util.TypeResolver;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends {@link NetRequest}s to the app server with OkHttp and hands the answers, read with Gson into the
 * callback's type, to their {@link NetRequestCallback}.
 *
 * The hosts in the code are placeholders: the system property {@value #HOST_OVERRIDE_PROPERTY} (e.g.
 * "http://127.0.0.1:8080") sends every request, and every URL made by {@link #wrapUrl}, to that scheme, host
 * and port instead (the RPC stand-ins in stubs/ read the same property).
 */
public class NetConfigManager {
    public static final String HOST_OVERRIDE_PROPERTY = "rideapp.host.override";

    /** Error code of a request that got no answer, or an answer that could not be read. */
    public static final int ERRNO_NETWORK = -1;

    public static final NetConfigManager instance = new NetConfigManager();

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private ConfigProvider configProvider;

    public static NetConfigManager getInstance() {
        return instance;
    }

    public static NetConfigManager instance() {
        return instance;
    }

    /** The base URL ("https://host/") of a host name, subject to the host override. */
    public static String getBaseUrl(String host) {
        return wrapUrl(host);
    }

    /** Completes a URL without scheme with https:// and applies the host override. */
    public static String wrapUrl(String url) {
        HttpUrl parsed = HttpUrl.get(url.contains("://") ? url : "https://" + url);
        String override = System.getProperty(HOST_OVERRIDE_PROPERTY);
        if (override == null || override.isEmpty()) {
            return parsed.toString();
        }
        HttpUrl target = HttpUrl.get(override);
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    /** The app's identity that requests carry: package, version name and version code. */
    public static Map<String, String> getNetInfo(PackageInfo info) {
        Map<String, String> netInfo = new LinkedHashMap<>();
        netInfo.put("package_name", info.packageName);
        netInfo.put("app_version", info.versionName);
        netInfo.put("version_code", String.valueOf(info.versionCode));
        return netInfo;
    }

    /** A URL loaded by a web page: http(s) URLs get the host override, others stay as they are. */
    public static String resolveUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://")) ? wrapUrl(url) : url;
    }

    static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Where the privacy rules come from; while none is set, requests are sent as they are. */
    public interface ConfigProvider {
        PrivacyRules getPrivacyRules();
    }

    public void setConfigProvider(ConfigProvider configProvider) {
        this.configProvider = configProvider;
    }

    public ConfigProvider getConfigProvider() {
        return configProvider;
    }

    /** Whether the privacy rules are applied to requests. */
    public boolean isEnabled() {
        return configProvider != null;
    }

    /** Sends the request; returns its call, for {@link #cancelRequest}. The callback may be null. */
    public <T> Object sendRequest(NetRequest request, NetRequestCallback<T> callback) {
        Map<String, Object> params = new LinkedHashMap<>(request.getParams());
        Map<String, String> headers = new LinkedHashMap<>(request.getHeaders());
        PrivacyRules rules = isEnabled() ? configProvider.getPrivacyRules() : null;
        if (rules != null) {
            params.keySet().removeIf(name -> rules.isRemoveParam(name, request.getUrl()));
            headers.keySet().removeIf(name -> rules.isRemoveHeader(name, request.getUrl()));
        }
        params.values().removeIf(value -> value == null);
        if (request.isSignRequired()) {
            params.put("sign", sign(params));
        }

        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (!request.isCache()) {
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        HttpUrl.Builder url = HttpUrl.get(request.getUrl()).newBuilder();
        if (request.getMethod() == NetRequestType.GET) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        } else if (params.values().stream().anyMatch(value -> value instanceof File)) {
            // a File parameter is sent as a file part of a multipart body
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() instanceof File) {
                    File file = (File) param.getValue();
                    multipart.addFormDataPart(param.getKey(), file.getName(),
                            RequestBody.create(MediaType.get("application/octet-stream"), file));
                } else {
                    multipart.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            builder.post(multipart.build());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            builder.post(form.build());
        }
        builder.url(url.build());

        OkHttpClient sender = request.isRetry() ? client : client.newBuilder().retryOnConnectionFailure(false).build();
        Call call = sender.newCall(builder.build());
        Type type = callback == null ? BaseNetResponse.class : TypeResolver.resolveType(callback);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    fail(request, callback, ERRNO_NETWORK, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Date date = response.headers().getDate("Date");
                if (date != null) {
                    ServerTimeManager.getInstance().update(date.getTime());
                }
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    fail(request, callback, response.code(), response.message());
                    return;
                }
                Object result;
                try {
                    result = type == String.class || type == Object.class ? body : gson.fromJson(body, type);
                } catch (JsonParseException e) {
                    fail(request, callback, ERRNO_NETWORK, "unreadable response: " + e.getMessage());
                    return;
                }
                if (result == null) {
                    fail(request, callback, ERRNO_NETWORK, "empty response");
                    return;
                }
                @SuppressWarnings("unchecked") T value = (T) result;
                deliver(request, callback, () -> callback.onReceiveResponse(request.getId(), value));
            }
        });
        return call;
    }

    public <T> Object send(NetRequest request, NetRequestCallback<T> callback) {
        return sendRequest(request, callback);
    }

    public <T> Object execute(NetRequest request, NetRequestCallback<T> callback) {
        return sendRequest(request, callback);
    }

    public Object request(NetParam param, NetRequestCallback<String> callback) {
        return sendRequest(param.getRequest(), callback);
    }

    /** Cancels a call returned by {@link #sendRequest}; its callback is not called. */
    public void cancelRequest(Object call) {
        ((Call) call).cancel();
    }

    private static <T> void fail(NetRequest request, NetRequestCallback<T> callback, int errno, String errmsg) {
        BaseNetResponse error = new BaseNetResponse(errno, errmsg);
        deliver(request, callback, () -> callback.onReceiveError(request.getId(), error));
    }

    private static void deliver(NetRequest request, NetRequestCallback<?> callback, Runnable runnable) {
        if (callback == null) {
            return;
        }
        if (request.getThreadType() == ThreadType.MAIN) {
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            runnable.run();
        }
    }

    /** MD5 (hex) of the parameters sorted by name, as "name=value&name=value". */
    private static String sign(Map<String, Object> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> param : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(param.getKey()).append('=').append(param.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
