package com.didi.sdk.business.api;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Follows the activity whose web page is loading: shows the loading indicator over it until the page has
 * finished, and remembers it as the app's current web page.
 */
public class WebPageHelper {
    private static final WebPageHelper INSTANCE = new WebPageHelper();

    private WeakReference<Activity> webActivity;

    public static WebPageHelper getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        webActivity = new WeakReference<>(activity);
        LoadingManager.getInstance().attachActivity(activity).showLoading();
    }

    public void onPageFinished(Activity activity) {
        if (activity != null && activity == getWebActivity()) {
            LoadingManager.getInstance().hideLoading();
        }
    }

    /** The activity that showed a web page last, while it is alive. */
    public Activity getWebActivity() {
        Activity activity = webActivity == null ? null : webActivity.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }
}
