/*
 * Same constant set as the face verification config, except that API_PACKAGE names the hybrid API
 * package; every value is a compile-time constant and is copied into each class that reads it.
 */
package com.didi.sdk.foundation.hybrid.api;

public final class HybridApiConstants {

    public static final String KF_PREFIX = "kf";

    public static final String KF_SHORT = "kf";

    public static final String KF_ARM_ALL = "kfArmAll";

    public static final String HH_CHANNEL = "hh";

    public static final String API_PACKAGE = "com.didi.sdk.foundation.hybrid.api";

    public static final String ARM_ALL = "armAll";

    public static final boolean DEBUG = false;

    public static final String RELEASE = "release";

}
