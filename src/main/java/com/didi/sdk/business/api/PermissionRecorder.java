package com.didi.sdk.business.api;

import android.util.Log;

import java.util.Arrays;

/**
 * Records each permission result by kind (the int the caller passes) and request code in the log, and tells
 * the permission set-up's listener when a compulsive permission is denied.
 */
public final class PermissionRecorder {
    private static final String TAG = "PermissionRecorder";
    private static final PermissionRecorder INSTANCE = new PermissionRecorder();

    private PermissionRecorder() {
    }

    public static PermissionRecorder getInstance() {
        return INSTANCE;
    }

    public void recordGranted(int type, PermissionServiceProvider.Permission permission) {
        record(type, permission, true);
    }

    public void recordDenied(int type, PermissionServiceProvider.Permission permission) {
        record(type, permission, false);
        PermissionManager.getInstance().onPermissionDenied(permission);
    }

    private void record(int type, PermissionServiceProvider.Permission permission, boolean granted) {
        Log.i(TAG, (granted ? "granted" : "denied") + " type=" + type + " code=" + permission.getRequestCode()
                + " scene=" + permission.getScene() + " " + Arrays.toString(permission.getString()));
    }
}
