/*
 * Holds build constants for this module: its package name, debug switched off, the "release" build
 * type and version 1 / "1.0". It also holds several short string key constants.
 */
package com.didi.sdk.business.core.hotmap.api;

public final class HotMapApiConfig {
    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.hotmap.api";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    public static final String KF_PREFIX = "kf";
    public static final String KF_ARM_ALL = "kfArmAll";
    public static final String KF_SHORT_NAME = "kf";

    public static final String ARM_ALL = "armAll";
    public static final String HH = "hh";
}
