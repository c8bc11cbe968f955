package com.didi.sdk.business.api;

import android.app.Application;

import java.util.Map;

/**
 * Configuration of the DRN (React Native) container: the application and how its network requests are made.
 */
public final class DRNConfig {
    private final Application application;
    private final Net net;

    private DRNConfig(Builder builder, Application application) {
        this.application = application;
        this.net = builder.net;
    }

    public Application getApplication() {
        return application;
    }

    public Net getNet() {
        return net;
    }

    public interface ParamsProvider {
        Map<String, Object> getParams();
    }

    public interface HeaderProvider {
        Map<String, Object> getHeaders();
    }

    public static final class Builder {
        private Net net;

        public Builder setNet(Net net) {
            this.net = net;
            return this;
        }

        public DRNConfig build(Application application) {
            return new DRNConfig(this, application);
        }
    }

    /** Network settings: the app's net info, and the common params and headers of each request. */
    public static final class Net {
        private final Object netInfo;
        private final ParamsProvider paramsProvider;
        private final HeaderProvider headerProvider;

        private Net(Builder builder) {
            netInfo = builder.netInfo;
            paramsProvider = builder.paramsProvider;
            headerProvider = builder.headerProvider;
        }

        /** What NetConfigManager.getNetInfo(...) gave for the app. */
        public Object getNetInfo() {
            return netInfo;
        }

        public ParamsProvider getParamsProvider() {
            return paramsProvider;
        }

        public HeaderProvider getHeaderProvider() {
            return headerProvider;
        }

        public static final class Builder {
            private Object netInfo;
            private ParamsProvider paramsProvider;
            private HeaderProvider headerProvider;

            public Builder setNetInfo(Object netInfo) {
                this.netInfo = netInfo;
                return this;
            }

            public Builder setParamsProvider(ParamsProvider paramsProvider) {
                this.paramsProvider = paramsProvider;
                return this;
            }

            public Builder setHeaderProvider(HeaderProvider headerProvider) {
                this.headerProvider = headerProvider;
                return this;
            }

            public Net build() {
                return new Net(this);
            }
        }
    }
}
