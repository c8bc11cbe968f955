package com.didi.sdk.business.api;

/** Counts permission results; the records go to {@link PermissionRecorder}. */
public final class PermissionStatistics {
    public static final PermissionStatistics instance = new PermissionStatistics();

    private PermissionStatistics() {
    }

    public static PermissionStatistics getInstance() {
        return instance;
    }

    public void onGranted(int type, PermissionServiceProvider.Permission permission) {
        PermissionRecorder.getInstance().recordGranted(type, permission);
    }

    /** A request that was not granted: the user is asked again. */
    public void onRequest(int type, PermissionServiceProvider.Permission permission) {
        PermissionRecorder.getInstance().recordDenied(type, permission);
    }

    /** A permission found granted. */
    public void report(int type, PermissionServiceProvider.Permission permission) {
        PermissionRecorder.getInstance().recordGranted(type, permission);
    }
}
