/*
 * Watches activity lifecycle events, acting only for one target activity, to pause and resume a
 * detection process's camera. On pause or destroy it pauses the process, and destroy also
 * dismisses any loading dialog. On resume, if a remote toggle gives a positive wait time and the
 * camera is still running, it shows a loading dialog and starts a CloseWaitTask that polls every
 * 500 ms; if not, it resumes the camera when it is stopped. The loadingDialog field is shared with
 * CloseWaitTask, which dismisses and clears it when polling ends.
 */
package com.didi.safety.onesdk.process;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.core.OneSdkManager;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.apollo.sdk.Toggle;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import java.util.Timer;

/**
 * Gets callbacks only once registered with the Application, and checks each event against
 * targetActivity by identity.
 */
class CameraCloseGuard implements Application.ActivityLifecycleCallbacks {
    final DetectProcess process;
    final Activity targetActivity;
    /**
     * Non-null while the close-wait dialog is up; this also makes onActivityPaused skip pausing.
     */
    DiSafetyLoading loadingDialog = null;

    CameraCloseGuard(DetectProcess process, Activity activity) {
        this.process = process;
        this.targetActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Skips other activities and ones that are finishing or destroyed, so a resume during
        // teardown never reopens the camera.
        if (activity != targetActivity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // While the old camera is still running, the wait dialog takes over and this resume does
        // nothing more; CloseWaitTask itself never resumes the camera.
        if (showLoadingIfNeeded(activity)) {
            return;
        }
        // Resumes only when a manager exists and its camera is stopped, so a running camera is not
        // restarted.
        if (process.cameraManager != null && !process.cameraManager.isCameraRunning()) {
            process.resumeCamera();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pausing is skipped while the wait dialog is set, so the process is not paused during
        // polling.
        if (activity != targetActivity || loadingDialog != null) {
            return;
        }
        process.pauseInternal();
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity != targetActivity) {
            return;
        }
        // Pauses before dropping the dialog, so the dialog does not outlive the activity.
        process.pauseInternal();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    // When the remote switch sets a wait time and the camera is still open,
    // shows a loading dialog and polls until the camera closes or the time runs out.
    private boolean showLoadingIfNeeded(Activity activity) {
        String waitTimeString = null;
        int waitTime = 0;
        // The toggle defaults to off; waitTime comes from its experiment as a string and is taken
        // in seconds, since it is multiplied by 1000 below.
        Toggle variable = ApolloSdk.getToggle("OneSDK_CloseCameraSwitch", false);
        if (variable != null && variable.isAllowed()) {
            Experiment exp = variable.getExperiment();
            if (exp != null) {
                waitTimeString = (String)exp.getParam("waitTime", "");
            }
        }
        // Returns false when the toggle is off, has no experiment, or gives an empty waitTime.
        if (TextUtils.isEmpty(waitTimeString)) {
            return false;
        }
        // A non-numeric value is swallowed and leaves waitTime at 0, which the next check rejects,
        // so "abc" shows no dialog.
        try {
            waitTime = Integer.parseInt(waitTimeString);
        } catch (Throwable t){
        }
        if (waitTime <= 0) {
            return false;
        }
        // There is nothing to wait for if no manager exists or the camera has already stopped.
        if (process.cameraManager == null || !process.cameraManager.isCameraRunning()) {
            return false;
        }
        // Built on the application context rather than on the activity.
        loadingDialog = new DiSafetyLoading(activity.getApplicationContext())
                .setIcon(R.drawable.safety_onesdk_loading)
                .setText(OneSdkManager.getLocalizedString(R.string.safety_onesdk_camera_is_openning));
        loadingDialog.show();
        // Example: waitTime "3" gives a 3000 ms timeout; the task first runs 500 ms after
        // scheduling and then every 500 ms, so about the sixth poll times out if the camera is
        // still running.
        long startTime = System.currentTimeMillis();
        Timer timer = new Timer();
        timer.schedule(new CloseWaitTask(this, startTime, waitTime * 1000L, timer, activity),
                500L, 500L);
        // Returning true tells onActivityResumed to skip its own resume step.
        return true;
    }

}
