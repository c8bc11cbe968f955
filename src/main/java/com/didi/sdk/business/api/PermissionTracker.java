package com.didi.sdk.business.api;

/** Reports permission results to {@link PermissionRecorder}. */
public final class PermissionTracker {
    private static final PermissionTracker INSTANCE = new PermissionTracker();

    private PermissionTracker() {
    }

    public static PermissionTracker getInstance() {
        return INSTANCE;
    }

    public void reportGranted(int type, PermissionServiceProvider.Permission permission) {
        PermissionRecorder.getInstance().recordGranted(type, permission);
    }

    public void reportDenied(int type, PermissionServiceProvider.Permission permission) {
        PermissionRecorder.getInstance().recordDenied(type, permission);
    }
}
