/*
 * Shared constants and several mutable static settings: permission names, API endpoints, level and
 * mode values, user-facing messages, JPEG quality and status codes.
 */
package com.didi.safety.onesdk.common;

public class Constants {

    public static final String CAMERA_PERMISSION = android.Manifest.permission.CAMERA;

    /**
     * CURRENT_LEVEL, DEFAULT_LEVEL, MODE_DEFAULT, the messages, JPEG_QUALITY and LAST_MESSAGE are
     * not final, so any code can change them at run time and every later reader sees the new
     * value.
     */
    public static int CURRENT_LEVEL;

    // api地址
    public static final String apiUrlIdn = "https://api-idn.megvii.com";
    public static final String apiUrlSgp = "https://api-sgp.megvii.com";

    public static final int MAX_LEVEL = 7;
    public static int DEFAULT_LEVEL = 2;
    public static int MODE_DEFAULT = 1;
    public static final int MODE_BASIC = 1;
    public static final int MODE_FALLBACK = 2;

    public static String MSG_SYSTEM_ERROR = "系统异常";
    public static String MSG_TOO_MANY_FAILURES = "失败次数过多";
    public static String WHITELIST_MESSAGE = "白名单";

    public static int JPEG_QUALITY = 75;

    public static String LAST_MESSAGE;

    public static String GLOBAL_SUB_MESSAGE_KEY = "globalSubMessage";

    public static final int FLAG_ENABLED = 0x01;

    public static final int STATUS_FAILED = 0b10;
    public static final int STATUS_WARNING = 0b10;
    public static final int STATUS_PENDING = 0b11;
    public static final int STATUS_DONE = 0b100;

    /**
     * The derived values are STATUS_RETRY = 3 and STATUS_CANCELLED = 5.
     */
    public static final int STATUS_RETRY = STATUS_PENDING;
    public static final int STATUS_CANCELLED = STATUS_DONE + 1;
    public static final int RETRY_LIMIT = 6;
    public static final int MAX_ATTEMPTS = 10;

    /**
     * The permissions are plain strings; the camera entry has the same value as CAMERA_PERMISSION.
     */
    public static final String[] REQUIRED_PERMISSIONS = {
            "android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.CAMERA",
    };
}
