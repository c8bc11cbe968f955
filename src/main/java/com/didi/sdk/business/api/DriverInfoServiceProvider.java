package com.didi.sdk.business.api;

/**
 * What the app knows about the signed-in driver, and the login state changes. Implemented by
 * {@link DriverInfoService}.
 */
public interface DriverInfoServiceProvider {

    boolean isLogin();

    String getPid();

    String getCarLevel();

    String getRegisteredCity();

    void addLoginStateChangedListener(LoginStateChangedListener listener);

    void removeLoginStateChangedListener(LoginStateChangedListener listener);

    interface LoginStateChangedListener {
        void onLoginStateChanged(boolean isLogin);
    }

    /** A law or agreement the driver is shown at sign-in. */
    class Law {
        private final String name;
        private final String url;

        public Law(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
