package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

/**
 * The app's one loading indicator: a modal spinner over the activity attached with
 * {@link #attachActivity(Activity)}, or else over the top activity. Calls may come from any thread.
 */
public class LoadingManager {
    private static final LoadingManager INSTANCE = new LoadingManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Activity> attached;
    private Dialog dialog;

    public static LoadingManager getInstance() {
        return INSTANCE;
    }

    public LoadingManager attachActivity(Activity activity) {
        attached = new WeakReference<>(activity);
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void showLoading() {
        runOnMain(() -> {
            Activity activity = attached == null ? null : attached.get();
            if (activity == null || activity.isFinishing()) {
                activity = ActivityTracker.getInstance().getTopActivity();
            }
            if (activity == null || activity.isFinishing() || isShowing()) {
                return;
            }
            dialog = new Dialog(activity);
            dialog.setOwnerActivity(activity);
            dialog.setContentView(new ProgressBar(activity));
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
        });
    }

    public void hideLoading() {
        runOnMain(() -> {
            if (dialog != null) {
                Activity owner = dialog.getOwnerActivity();
                if (dialog.isShowing() && owner != null && !owner.isDestroyed()) {
                    dialog.dismiss();
                }
                dialog = null;
            }
            attached = null;
        });
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
