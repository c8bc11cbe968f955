package com.didi.sdk.business.api;

import android.app.Application;

/** Set-up of the permission component. */
public final class PermissionConfig {
    private final Application application;
    private final int sourceType;
    private final Listener listener;

    private PermissionConfig(Builder builder) {
        application = builder.application;
        sourceType = builder.sourceType;
        listener = builder.listener;
    }

    public Application getApplication() {
        return application;
    }

    public int getSourceType() {
        return sourceType;
    }

    public Listener getListener() {
        return listener;
    }

    /** Told when a permission the app cannot work without is denied. */
    public interface Listener {
        void onPermissionDenied();
    }

    public static final class Builder {
        private Application application;
        private int sourceType;
        private Listener listener;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public PermissionConfig build() {
            return new PermissionConfig(this);
        }
    }
}
