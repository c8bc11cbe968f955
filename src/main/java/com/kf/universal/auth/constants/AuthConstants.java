/*
 * Holds integer authorization result codes, both positive and negative, and an app id string, all
 * as public static constants for use elsewhere.
 */
package com.kf.universal.auth.constants;

public class AuthConstants {

  // 授权结果码
  public static final int CODE_128  = 128;

  public static final int CODE_127  = 127;

  public static final int CODE_192  = 192;

  public static final int CODE_101  = 101;

  public static final int CODE_150  = 150;

  public static final int CODE_MINUS_1  = -1;

  public static final int CODE_MINUS_2  = -2;

  public static final int CODE_MINUS_3  = -3;

  public static final int CODE_MINUS_4  = -4;

  public static final int CODE_MINUS_5  = -5;

  public static final String APP_ID     = "YOUR_APP_ID";
}
