/*
 * Holds constant build metadata for this library: package name, release build type, flavor,
 * version code and version name.
 */
package com.didi.security.diaudio;

public final class BuildInfo {
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.security.diaudio";
  /**
   * Keeps the same value as LIBRARY_PACKAGE_NAME.
   */
  @Deprecated
  public static final String LEGACY_PACKAGE_NAME = LIBRARY_PACKAGE_NAME;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "didi";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.2.1";
  public static final boolean DEBUG = false;
}
