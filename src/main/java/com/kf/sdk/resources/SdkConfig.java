/*
 * Holds compile-time constants describing this build: flavor, name prefixes, build type, channel
 * tag and package name, with the debug flag fixed at false.
 */
package com.kf.sdk.resources;

public final class SdkConfig {
    public static final String appFlavor = "kfArmAll";

    public static final String appPrefix = "kf";

    public static final String shortPrefix = "kf";

    public static final String buildFlavor = "armAll";

    public static final String buildType = "release";

    public static final boolean debug = false;

    public static final String channelTag = "hh";

    public static final String packageName = "com.kf.sdk.resources";
}
