/*
 * Holds compile-time constants for the assistant window module: channel id and names, package
 * name, the "hh" prefix that the module's layout names carry, version, build type and a debug
 * flag.
 */
package com.didi.sdk.business.core.assistantwindow.api;

public final class AssistantWindowConfig {

    public static final int CHANNEL_ID = 1;
    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.assistantwindow.api";
    public static final String MODULE_PREFIX = "hh";
    public static final String ARM_ALL_CHANNEL = "armAll";
    public static final String KF_ARM_ALL_CHANNEL = "kfArmAll";
    public static final String VERSION = "1.0";
    public static final String KF_SOURCE = "kf";
    public static final String KF_CHANNEL = "kf";
    public static final String BUILD_TYPE = "release";

    /**
     * A static final false lets the compiler drop any code guarded by it.
     */
    public static final boolean DEBUG = false;
}
