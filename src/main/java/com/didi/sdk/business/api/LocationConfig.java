package com.didi.sdk.business.api;

import android.app.Application;

/** Set-up of the location component. */
public final class LocationConfig {
    private final Application application;
    private final Object sourceType;
    private final String product;
    private final boolean enabled;
    private final String roleKey;
    private final Callback callback;

    private LocationConfig(Builder builder) {
        application = builder.application;
        sourceType = builder.sourceType;
        product = builder.product;
        enabled = builder.enabled;
        roleKey = builder.roleKey;
        callback = builder.callback;
    }

    public Application getApplication() {
        return application;
    }

    public Object getSourceType() {
        return sourceType;
    }

    public String getProduct() {
        return product;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getRoleKey() {
        return roleKey;
    }

    public Callback getCallback() {
        return callback;
    }

    /** What the location component asks the app. */
    public interface Callback {
        CityIdProvider getCityIdProvider();

        boolean isOnline();

        boolean isServing();

        /** How the city id is looked up: the path, the token, how often and how many retries. */
        interface CityIdProvider {
            String getToken();

            long getUpdateInterval();

            int getMaxRetryCount();

            boolean isForceUpdate();

            String getUrlPath();
        }
    }

    public static final class Builder {
        private Application application;
        private Object sourceType;
        private String product;
        private boolean enabled;
        private String roleKey;
        private Callback callback;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        /** The app's source type (a value of the protocol's SourceType). */
        public Builder setSourceType(Object sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setProduct(String product) {
            this.product = product;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setRoleKey(String roleKey) {
            this.roleKey = roleKey;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public LocationConfig build() {
            return new LocationConfig(this);
        }
    }
}
