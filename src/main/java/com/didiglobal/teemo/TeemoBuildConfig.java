/*
 * Fixed build constants for the teemo module: release build with debugging off.
 */
package com.didiglobal.teemo;

public final class TeemoBuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.didiglobal.teemo";
}
