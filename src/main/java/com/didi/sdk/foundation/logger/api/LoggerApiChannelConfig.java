/*
 * Holds only compile-time constants for the logger API module's channel names, version, build type
 * and package name. Callers inline them at compile time, so a change here takes effect only after
 * callers are rebuilt.
 */
package com.didi.sdk.foundation.logger.api;

public final class LoggerApiChannelConfig {

    public static final String PRIMARY_CHANNEL_ALL = "kfArmAll";

    public static final String CHANNEL_ARM_ALL = "armAll";

    public static final String CHANNEL_KF_SHORT = "kf";

    public static final String CHANNEL_KF = "kf";

    public static final String CHANNEL_HH = "hh";

    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;

    public static final String LOG_PACKAGE = "com.didi.sdk.foundation.logger.api";
}
