/*
 * Compile-time constants describing a release build with debug off.
 */
package com.peltelin.driver;

public final class DriverBuildConfig {
    public static final boolean debug = false;
    public static final String applicationId = "com.peltelin.driver";
    public static final String buildType = "release";
}
