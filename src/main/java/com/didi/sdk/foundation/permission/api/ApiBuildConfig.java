/*
 * Compile-time build constants for the permission API library: a release, non-debug build of the
 * kf flavor, with its package name, flavor codes and version 1 named "1.0".
 */
package com.didi.sdk.foundation.permission.api;

public final class ApiBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.foundation.permission.api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kf";
  public static final String FLAVOR_CODE = "kfArmAll";
  public static final String ARM_FLAVOR = "armAll";
  public static final String FLAVOR_ALIAS = "kf";
  public static final String SHORT_FLAVOR = "hh";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
