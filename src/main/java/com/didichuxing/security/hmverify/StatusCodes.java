/*
 * Holds the constants used by HM verification: a default mode of 2 and seven status codes numbered
 * consecutively from 10001 to 10007.
 */
package com.didichuxing.security.hmverify;

/**
 * HM验证使用的常量
 */
public class StatusCodes {
    public static final int MODE_DEFAULT = 2;

    public static final int STATUS_CODE_1 = 10001;
    public static final int STATUS_CODE_2 = 10002;
    public static final int STATUS_CODE_3 = 10003;
    public static final int STATUS_CODE_4 = 10004;
    public static final int STATUS_CODE_5 = 10005;
    public static final int STATUS_CODE_6 = 10006;
    public static final int STATUS_CODE_7 = 10007;
}
