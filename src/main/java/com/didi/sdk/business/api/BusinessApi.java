package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * What business code asks of the app: the server's base URL (a setting kept in the "business_api" store,
 * key "base_url"), the common request parameters, a loading indicator on the page in front, and a log.
 */
public final class BusinessApi {
    public static final BusinessApi instance = new BusinessApi();

    private static final String TAG = "BusinessApi";
    private static final String SETTINGS_STORE = "business_api";
    private static final String KEY_BASE_URL = "base_url";
    private static final String DEFAULT_BASE_URL = "https://api.driver.example/";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog loading;

    private BusinessApi() {
    }

    public static BusinessApi getInstance() {
        return instance;
    }

    public String getBaseUrl() {
        return KvStoreFactory.getInstance().getStore(SETTINGS_STORE).getString(KEY_BASE_URL, DEFAULT_BASE_URL);
    }

    public void setBaseUrl(String baseUrl) {
        KvStoreFactory.getInstance().getStore(SETTINGS_STORE).putString(KEY_BASE_URL, baseUrl);
    }

    /** The parameters every request carries: app, device and the driver's position and city. */
    public Map<String, Object> getBaseParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("appversion", AppStore.getInstance().getInfo().versionName);
        params.put("model", DeviceInfoService.getInstance().getModel());
        params.put("os", "android");
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("ddfp", DeviceIdentity.getInstance().getDdfp());
        params.put("city_id", LocationInfo.getInstance().getCityId());
        params.put("lat", LocationInfo.getInstance().getLat());
        params.put("lng", LocationInfo.getInstance().getLng());
        return params;
    }

    /** Shows a loading indicator over the page in front (on the main thread). */
    public void showLoading() {
        mainHandler.post(() -> {
            Activity activity = ContextHolder.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing() || (loading != null && loading.isShowing())) {
                return;
            }
            loading = new ProgressDialog(activity);
            loading.setCancelable(false);
            loading.show();
        });
    }

    public void hideLoading() {
        mainHandler.post(() -> {
            if (loading != null) {
                if (loading.isShowing()) {
                    loading.dismiss();
                }
                loading = null;
            }
        });
    }

    public void log(String message) {
        Log.i(TAG, message);
    }
}
