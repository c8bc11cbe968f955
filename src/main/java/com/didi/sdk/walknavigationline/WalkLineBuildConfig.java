/*
 * Fixed build constants for the walk navigation line library: a release build with DEBUG off,
 * version name 1.0.0, version code 1 and no flavor.
 */
package com.didi.sdk.walknavigationline;

public final class WalkLineBuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "com.didi.sdk.walknavigationline";
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.walknavigationline";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "1.0.0";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
}
