/*
 * Compile-time build constants for the audio recorder package: its package name, the release build
 * type, a false debug switch, and the same business tag strings as the apollo api constants.
 */
package com.didi.sdk.foundation.core.audiorecorder;

/**
 * 构建常量。
 */
public final class AudioRecorderConstants {

    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.core.audiorecorder";

    public static final String BUILD_TYPE = "release";

    public static final boolean IS_DEBUG = false;

    public static final String APP_HH = "hh";

    public static final String BIZ_ARM_ALL = "armAll";

    public static final String BIZ_KF = "kf";

    public static final String BIZ_KF_ARM_ALL = "kfArmAll";

    public static final String KF = "kf";
}
