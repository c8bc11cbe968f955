/*
 * Fixed build constants: debug is off, the build type is release, and the application id is fixed.
 */
package com.didi.tools.performance;

/**
 * BuildConfig 相关配置常量
 */
public final class PerformanceBuildConfig {
    // DEBUG 固定为 false
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.didi.tools.performance";
    public static final String BUILD_TYPE = "release";
}
