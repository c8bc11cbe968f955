package com.didi.sdk.business.api;

import android.app.Application;

import java.util.Map;

/**
 * Settings for {@link ToggleManager#init}: the application, the toggle server's base URL and namespace,
 * and the params that pick this driver's toggle values.
 */
public class ToggleConfig {
    private final Application application;
    private final String baseUrl;
    private final String namespace;
    private final ParamsProvider paramsProvider;

    private ToggleConfig(Builder builder) {
        application = builder.application;
        baseUrl = builder.baseUrl;
        namespace = builder.namespace;
        paramsProvider = builder.paramsProvider;
    }

    public Application getApplication() {
        return application;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getNamespace() {
        return namespace;
    }

    public ParamsProvider getParamsProvider() {
        return paramsProvider;
    }

    public interface ParamsProvider {
        Map<String, Object> getParams();
    }

    public static class Builder {
        private Application application;
        private String baseUrl;
        private String namespace;
        private ParamsProvider paramsProvider;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder setParamsProvider(ParamsProvider paramsProvider) {
            this.paramsProvider = paramsProvider;
            return this;
        }

        public ToggleConfig build() {
            return new ToggleConfig(this);
        }
    }
}
