package com.didi.sdk.business.api;

/** Told the result of a permission request. */
public interface PermissionCallback {
    void onGranted(PermissionServiceProvider.Permission permission);

    default void onDenied(PermissionServiceProvider.Permission permission) {
    }
}
