package com.peltelin.driver.app;

/**
 * Which of the two driver apps this build is: the HH driver app (this one) or the KF app.
 */
public final class AppConfig {
    public static final String APP_HH = "hh";
    public static final String APP_KF = "kf";
    public static final String APP_TYPE = APP_HH;

    private AppConfig() {
    }

    public static boolean isKfApp() {
        return APP_KF.equals(APP_TYPE);
    }
}
