package com.didi.sdk.business.api;

/** Holds the permission set-up and tells its listener when a compulsive permission is denied. */
public final class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    private volatile PermissionConfig config;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void init(PermissionConfig config) {
        this.config = config;
    }

    public PermissionConfig getConfig() {
        return config;
    }

    public void onPermissionDenied(PermissionServiceProvider.Permission permission) {
        PermissionConfig current = config;
        if (permission.isCompulsive() && current != null && current.getListener() != null) {
            current.getListener().onPermissionDenied();
        }
    }
}
