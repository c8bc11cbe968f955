/*
 * Build constants for the base module; every field is a compile-time constant, so code compiled
 * against them embeds the values directly.
 */
package com.didi.unifylogin.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BaseBuildConfig {
    public BaseBuildConfig() {
    }

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.didi.unifylogin.base";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
