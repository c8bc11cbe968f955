package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's dynamic configuration: fetched from the config API at start and on request, answered from the
 * last fetched values (kept across restarts). The API answers {@code {"errno":0,"data":{key: value, ...}}}.
 */
public final class DynamicConfigCenter implements ConfigServiceProvider {
    private static final DynamicConfigCenter sInstance = new DynamicConfigCenter();
    private static final String PREFS = "dynamic_config";

    private final OkHttpClient client = new OkHttpClient();
    private volatile DynamicConfigOptions options;
    private volatile SharedPreferences prefs;

    private DynamicConfigCenter() {
    }

    public static DynamicConfigCenter getInstance() {
        return sInstance;
    }

    public void init(DynamicConfigOptions options) {
        this.options = options;
        prefs = options.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        fetchConfig(null);
    }

    @Override
    public void fetchConfig(Listeners.ConfigListener listener) {
        HttpUrl url = HttpUrl.get(options.getBaseUrl() + options.getPath()).newBuilder()
                .addQueryParameter("token", LoginManager.getInstance().getToken())
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                report(listener, false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    JSONObject json = new JSONObject(r.body().string());
                    JSONObject data = json.optJSONObject("data");
                    if (!r.isSuccessful() || json.optInt("errno", -1) != 0 || data == null) {
                        report(listener, false);
                        return;
                    }
                    SharedPreferences.Editor editor = prefs.edit().clear();
                    for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        editor.putString(key, data.get(key).toString());
                    }
                    editor.apply();
                    report(listener, true);
                } catch (JSONException e) {
                    report(listener, false);
                }
            }
        });
    }

    @Override
    public String getConfig(String key, String defaultValue) {
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }

    private static void report(Listeners.ConfigListener listener, boolean success) {
        if (listener != null) {
            listener.onConfigFetched(success);
        }
    }
}
