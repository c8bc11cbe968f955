/*
 * Fixed build constants for the apollo module: online flavor, release build, debugging off,
 * version 1.0-online with code 1.
 */
package com.fenrano.apollo;

public final class ApolloBuildConfig {
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "online";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0-online";
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.fenrano.apollo";
}
