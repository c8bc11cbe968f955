/*
 * Build-time constants for the nav base library: a non-debug release build and its package name.
 */
package com.didi.map.navbase;

public final class NavBaseConfig {
    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String LIBRARY_PACKAGE_NAME = "com.didi.map.navbase";

}
