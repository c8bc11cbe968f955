package com.didi.sdk.business.api;

import android.app.Application;

/**
 * Where {@link DynamicConfigCenter} fetches the configuration: base URL and path of the config API.
 */
public final class DynamicConfigOptions {
    private final Application application;
    private final String baseUrl;
    private final String path;

    private DynamicConfigOptions(Builder builder) {
        application = builder.application;
        baseUrl = builder.baseUrl;
        path = builder.path;
    }

    public Application getApplication() {
        return application;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPath() {
        return path;
    }

    public static final class Builder {
        private Application application;
        private String baseUrl;
        private String path;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public DynamicConfigOptions build() {
            return new DynamicConfigOptions(this);
        }
    }
}
