/*
 * Compile-time build constants: debug and logging off, release build type, package name and a POI
 * service URL.
 */
package com.didi.map.element.draw;

public final class MapConfig {
    public static final boolean DEBUG = false;
    public static final String POI_SERVICE_URL = "https://poi.map.example/poiservice";
    public static final boolean ENABLE_LOG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.didi.map.element.draw";
}
