/*
 * Compile-time build constants for the apollo api package: its package name, version name and
 * code, the release build type, a debug switch, and a few business tag strings.
 */
package com.didi.sdk.foundation.apollo.api;

/**
 * 构建常量。
 */
public final class ApolloApiConstants {

    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.apollo.api";

    public static final String VERSION_NAME = "1.0";

    public static final int VERSION_CODE = 1;

    public static final String BUILD_TYPE = "release";

    /**
     * Because this is a compile-time constant false, javac compiles any branch guarded by IS_DEBUG
     * as dead code.
     */
    public static final boolean IS_DEBUG = false;

    public static final String APP_HH = "hh";

    public static final String BIZ_ARM_ALL = "armAll";

    public static final String BIZ_KF = "kf";

    public static final String BIZ_KF_ARM_ALL = "kfArmAll";

    public static final String KF = "kf";
}
