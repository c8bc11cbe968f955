/*
 * Polls, on the java.util.Timer background thread, for the camera held by the guard's process to
 * stop. If it has stopped, it cancels the timer and dismisses and clears the guard's loading
 * dialog. If the timeout passes first, it cancels the timer, shows a failure toast, reports a
 * failure to the process's result listener and clears the dialog. Otherwise a poll does nothing
 * and waits for the next run.
 */
package com.didi.safety.onesdk.process;

import android.app.Activity;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.core.OneSdkManager;
import com.didi.sdk.util.ToastHelper;

import java.util.Timer;
import java.util.TimerTask;

class CloseWaitTask extends TimerTask {
    final long startTime;
    final long timeoutMillis;
    final Timer timer;
    final Activity activity;
    final CameraCloseGuard guard;

    CloseWaitTask(CameraCloseGuard guard, long startTime, long timeoutMillis, Timer timer, Activity activity) {
        this.guard = guard;
        this.startTime = startTime;
        this.timeoutMillis = timeoutMillis;
        this.timer = timer;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A missing manager counts as a stopped camera.
        if (guard.process.cameraManager == null || !guard.process.cameraManager.isCameraRunning()) {
            timer.cancel();
            if (guard.loadingDialog != null) {
                guard.loadingDialog.dismiss();
                guard.loadingDialog = null;
            }
            return;
        }
        // Elapsed wall-clock time from the guard's startTime; with timeoutMillis 3000, the first
        // poll at or after 3000 ms fails.
        if (System.currentTimeMillis() - startTime >= timeoutMillis) {
            timer.cancel();
            ToastHelper.show(activity.getApplicationContext(), OneSdkManager.getLocalizedString(R.string.safety_onesdk_camera_open_fail));
            if (guard.process.resultListener != null) {
                guard.process.resultListener.onFailure(new Exception("close camera blocked, timeLimit=" + timeoutMillis));
            }
            if (guard.loadingDialog != null) {
                guard.loadingDialog.dismiss();
                guard.loadingDialog = null;
            }
        }
    }
}
