/*
 * Holds the msg api package's own copy of the flavor names and DEBUG flag, matching MsgConfig
 * except for PACKAGE_NAME.
 */
package com.didi.sdk.business.core.msg.api;

public final class ApiConfig {

  public static final String HH_FLAVOR = "hh";
  public static final String KF_ARM_ALL_FLAVOR = "kfArmAll";
  public static final String ARM_ALL_FLAVOR = "armAll";
  public static final String KF_FLAVOR = "kf";
  public static final String KF_FLAVOR_ALIAS = "kf";
  public static final String RELEASE_FLAVOR = "release";
  public static final String PACKAGE_NAME = "com.didi.sdk.business.core.msg.api";
  public static final boolean DEBUG = false;
}
