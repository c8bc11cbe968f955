package com.didi.sdk.business.core.assistantwindow;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String KF = "kf";
    public static final String RELEASE = "release";
    public static final String FLAVOR_KF = "kf";
    public static final String ARM_ALL = "armAll";
    public static final String KF_ARM_ALL = "kfArmAll";
    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.assistantwindow";
    public static final String FLAVOR_HH = "hh";
}
