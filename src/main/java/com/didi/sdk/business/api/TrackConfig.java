package com.didi.sdk.business.api;

import android.app.Application;

/**
 * How {@link EventTracker} is set up: the application, the analytics hosts and the app's identity.
 */
public class TrackConfig {
    private final Application application;
    private final String masHost;
    private final String omegaHost;
    private final AppInfoProvider appInfoProvider;

    private TrackConfig(Builder builder) {
        application = builder.application;
        masHost = builder.masHost;
        omegaHost = builder.omegaHost;
        appInfoProvider = builder.appInfoProvider;
    }

    public Application getApplication() {
        return application;
    }

    public String getMasHost() {
        return masHost;
    }

    public String getOmegaHost() {
        return omegaHost;
    }

    public AppInfoProvider getAppInfoProvider() {
        return appInfoProvider;
    }

    public interface AppInfoProvider {
        String getCompanyId();

        String getPackageName();

        String getVirtualPackageName();

        String getChannel();
    }

    public static class Builder {
        private Application application;
        private String masHost;
        private String omegaHost;
        private AppInfoProvider appInfoProvider;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setMasHost(String masHost) {
            this.masHost = masHost;
            return this;
        }

        public Builder setOmegaHost(String omegaHost) {
            this.omegaHost = omegaHost;
            return this;
        }

        public Builder setAppInfoProvider(AppInfoProvider appInfoProvider) {
            this.appInfoProvider = appInfoProvider;
            return this;
        }

        public TrackConfig build() {
            return new TrackConfig(this);
        }
    }
}
