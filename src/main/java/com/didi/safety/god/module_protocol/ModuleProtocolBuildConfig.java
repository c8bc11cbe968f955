/*
 * Holds fixed constants that describe a release build of the module protocol library, such as
 * DEBUG being false and the version name, for code that needs build information.
 */
package com.didi.safety.god.module_protocol;

public final class ModuleProtocolBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.safety.god.module_protocol";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "0.1.8";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.safety.god.module_protocol";
  public static final String FLAVOR_SUFFIX = "";
}
