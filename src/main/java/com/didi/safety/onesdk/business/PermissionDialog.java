package com.didi.safety.onesdk.business;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells the user why the camera permission is needed, with "go to settings" and "cancel"; the error code is shown
 * with the message.
 */
public class PermissionDialog {
    private final Activity activity;
    private int errorCode;

    public PermissionDialog(Activity activity) {
        this.activity = activity;
    }

    public PermissionDialog setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public void show(String message, String goSetting, final Runnable goSet, String cancel, final Runnable onCancel) {
        new AlertDialog.Builder(activity)
                .setMessage(message + " (" + errorCode + ")")
                .setCancelable(false)
                .setPositiveButton(goSetting, (dialog, which) -> goSet.run())
                .setNegativeButton(cancel, (dialog, which) -> onCancel.run())
                .show();
    }
}
