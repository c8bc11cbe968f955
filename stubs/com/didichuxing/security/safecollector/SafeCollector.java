/*
 * Stand-in for the DiDi security SafeCollector SDK (outside code): device and app facts read from
 * android.os.Build, PackageManager, Settings.Secure and ActivityManager. The other names of this package
 * (DeviceInfo, DeviceInfoCollector, SystemInfo, ...) are this class under the names their callers use.
 * Calls without a Context use the one given to init() or to an earlier call, else the current application.
 */
package com.didichuxing.security.safecollector;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TimeZone;

public class SafeCollector {
    private static volatile Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    static Context context() {
        if (appContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                appContext = (Context) app;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return appContext;
    }

    private static Context context(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
        return context != null ? context : context();
    }

    // ---- device ----

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getModel(Context context) {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBrand(Context context) {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getAndroidId(Context context) {
        Context c = context(context);
        return c == null ? "" : Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Id of this app on this device (Settings.Secure.ANDROID_ID, which is per app-signing key since Android 8). */
    public static String getAppUniqueId(Context context) {
        return getAndroidId(context);
    }

    public static String appIdentifier(Context context) {
        return getAndroidId(context);
    }

    /** A fingerprint of this device: MD5 of its ANDROID_ID with the build fingerprint. */
    public static String getDeviceFingerprint() {
        return getDeviceFingerprint(null);
    }

    public static String getDeviceFingerprint(Context context) {
        return md5(getAndroidId(context) + "|" + Build.FINGERPRINT);
    }

    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.contains("sdk") || Build.MANUFACTURER.contains("Genymotion");
    }

    // ---- app ----

    public static boolean isBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static String getPackageName() {
        return getPackageName(null);
    }

    public static String getPackageName(Context context) {
        Context c = context(context);
        return c == null ? "" : c.getPackageName();
    }

    public static String getAppName(Context context) {
        Context c = context(context);
        return c == null ? "" : String.valueOf(c.getApplicationInfo().loadLabel(c.getPackageManager()));
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context);
    }

    public static String getAppVersion() {
        return getVersionName(null);
    }

    /** The app's version name where the caller has no Context. */
    public static String getDefaultAppVersion() {
        return getVersionName(null);
    }

    public static String getDefaultVersion() {
        return getVersionName(null);
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) {
            return "";
        }
        return String.valueOf(Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode);
    }

    public static boolean isDebugMode(Context context) {
        Context c = context(context);
        return c != null && (c.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebuggable(Context context) {
        return isDebugMode(context);
    }

    private static PackageInfo packageInfo(Context context) {
        Context c = context(context);
        if (c == null) {
            return null;
        }
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
