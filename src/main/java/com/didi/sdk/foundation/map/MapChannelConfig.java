/*
 * Holds only compile-time constants for the map module's channel names, build type and package
 * name. Code that reads them inlines the values, so they are fixed once compiled.
 */
package com.didi.sdk.foundation.map;

public final class MapChannelConfig {

    public static final String CHANNEL_KF_ARM_ALL = "kfArmAll";

    public static final String CHANNEL_ARM_ALL = "armAll";

    public static final String CHANNEL_KF_ALT = "kf";

    public static final String CHANNEL_KF = "kf";

    public static final String CHANNEL_HH = "hh";

    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;

    public static final String MAP_PACKAGE = "com.didi.sdk.foundation.map";
}
