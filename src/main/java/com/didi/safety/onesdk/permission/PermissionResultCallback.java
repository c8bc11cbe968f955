package com.didi.safety.onesdk.permission;

/**
 * Told whether the permissions were granted.
 */
public interface PermissionResultCallback {
    void onResult(boolean success);
}
