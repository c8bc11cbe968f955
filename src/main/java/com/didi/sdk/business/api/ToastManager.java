package com.didi.sdk.business.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.didi.sdk.business.api.model.toast.ToastConfig;

/**
 * Shows the app's toasts, on the main thread, with the application given to {@link #init(ToastConfig)}.
 */
public class ToastManager {
    private static final ToastManager INSTANCE = new ToastManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ToastConfig config;
    private Toast current;

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    public void init(ToastConfig config) {
        this.config = config;
    }

    public ToastConfig getConfig() {
        return config;
    }

    private Context context() {
        return config != null ? config.getApp() : ActivityTracker.getInstance().getApplication();
    }

    public void show(CharSequence text, int duration) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> show(text, duration));
            return;
        }
        Context context = context();
        if (context == null) {
            return;
        }
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(context, text, duration);
        current.show();
    }

    public void show(int resId, int duration) {
        Context context = context();
        if (context != null) {
            show(context.getString(resId), duration);
        }
    }
}
