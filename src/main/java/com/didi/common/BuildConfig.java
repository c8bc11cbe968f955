package com.didi.common;

/**
 * Build-time constants of this module.
 */
public final class BuildConfig {
    /** Whether this is a debug build. */
    public static final boolean DEBUG = false;
    /** Application identifier. */
    public static final String APPLICATION_ID = "com.didi.common";
    /** Build type of this build. */
    public static final String BUILD_TYPE = "release";
}
