/*
 * Build-time constants for the map base library: a release, non-debug, non-test build with its
 * flavor and package name.
 */
package com.didi.map.mapbase;

public final class MapBaseConfig {
    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "ralterix";

    public static final String LIBRARY_PACKAGE_NAME = "com.didi.map.mapbase";

    public static final boolean IS_TEST = false;

}
