/*
 * Fixed build values for the push package: a release build type, the package name, several short
 * string keys, and a debug flag set to false.
 */
package com.didi.sdk.foundation.push;

public final class PushConstants {
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.push";
    public static final String ARM_ALL = "armAll";
    public static final String KF = "kf";
    public static final String KF_ALT = "kf";
    public static final String KF_ARM_ALL_KEY = "kfArmAll";
    public static final String HH = "hh";
    public static final boolean DEBUG = false;
}
