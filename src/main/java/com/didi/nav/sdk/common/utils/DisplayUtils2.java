package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.model.Event;
import com.didi.nav.sdk.common.model.NavSpeech;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sizes, screen facts and the texts of distances and times shown by the navigation views.
 * Distances are in metres (kilometres from 1000 m), times in minutes (hours from 60 min).
 */
public class DisplayUtils2 {
    private static final long FAST_CLICK_MS = 500;
    private static long lastClickTime;
    private static LatLng bottomAnchor;

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float dipToPxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getDimenPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isNotchScreen(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return id > 0 && context.getResources().getDimensionPixelSize(id) > 24 * dm.density + 0.5f;
    }

    /** Lets a view added over the map keep its content clear of the status bar and the notch. */
    public static void adjustView(View view) {
        if (view == null) {
            return;
        }
        view.setFitsSystemWindows(true);
        view.requestApplyInsets();
    }

    /** The page is left for another one (pay): its window is laid out again clear of the status bar and notch. */
    public static void adjustNavLayout(Context context) {
        if (context instanceof android.app.Activity) {
            adjustView(((android.app.Activity) context).getWindow().getDecorView());
        }
    }

    /** The label of the "go to" status: the fast navigation's or the normal one's, when shown. */
    public static String getStatusLabel(boolean fastNavi, boolean show) {
        if (!show) {
            return "";
        }
        return fastNavi ? "快速导航" : "导航";
    }

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    /**
     * The navigation view's display mode for the map's orientation: 2 when the map keeps north up, 1 when it turns
     * with the car (heading up), 3 otherwise.
     */
    public static int getDisplayMode(boolean isMapNorthToTop, boolean isNavUp) {
        if (isMapNorthToTop) {
            return 2;
        }
        return isNavUp ? 1 : 3;
    }

    // distances, in metres

    public static String formatDistance(double meters) {
        if (meters < 1000) {
            return String.valueOf((int) Math.max(0, meters));
        }
        double km = meters / 1000.0;
        return km >= 100 ? String.valueOf((int) km) : String.format(Locale.US, "%.1f", km);
    }

    public static String formatDistanceValue(double meters) {
        return formatDistance(meters);
    }

    public static String formatEdaValue(double meters) {
        return formatDistance(meters);
    }

    public static String formatDistanceUnit(double meters) {
        return meters < 1000 ? "米" : "公里";
    }

    public static String getDistanceUnit(double meters) {
        return formatDistanceUnit(meters);
    }

    public static String formatEdaUnit(double meters) {
        return formatDistanceUnit(meters);
    }

    // times: seconds to minutes, minutes split in hours and minutes

    public static int toMinutes(int seconds) {
        return seconds <= 0 ? 0 : (seconds + 59) / 60;
    }

    /** The remaining time shown, in minutes, of a time in seconds. */
    public static int toDisplayTime(int seconds) {
        return toMinutes(seconds);
    }

    public static int etaToMinutes(int seconds) {
        return toMinutes(seconds);
    }

    public static int getEtaMinutes(int seconds) {
        return toMinutes(seconds);
    }

    /**
     * A time in minutes as up to two parts: the first part (isMinute false) is the hours from an hour on, else
     * the minutes; the second part (isMinute true) is the minutes left over (all the minutes under an hour).
     */
    public static String formatValue(int minutes, boolean isMinute) {
        minutes = Math.max(minutes, 0);
        if (minutes < 60) {
            return String.valueOf(minutes);
        }
        return String.valueOf(isMinute ? minutes % 60 : minutes / 60);
    }

    public static String formatUnit(Context context, int minutes, boolean isMinute) {
        return isMinute || minutes < 60 ? "分钟" : "小时";
    }

    public static String formatTimeValue(int minutes, boolean isMinute) {
        return formatValue(minutes, isMinute);
    }

    public static String formatTimeUnit(Context context, int minutes, boolean isMinute) {
        return formatUnit(context, minutes, isMinute);
    }

    public static String formatEtaValue(int minutes, boolean isMinute) {
        return formatValue(minutes, isMinute);
    }

    public static String formatEtaUnit(Context context, int minutes, boolean isMinute) {
        return formatUnit(context, minutes, isMinute);
    }

    /** A time in minutes as one text: "25" or "1:05" (hours and minutes) when simpleMin is false. */
    public static String formatTime(int minutes, boolean simpleMin) {
        if (simpleMin || minutes < 60) {
            return String.valueOf(Math.max(minutes, 0));
        }
        return String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60);
    }

    /** The arrival time after etaSeconds: {prefix + "HH:mm", "到达"}. */
    public static String[] formatArriveTime(String prefix, int etaSeconds) {
        Date arrive = new Date(System.currentTimeMillis() + Math.max(etaSeconds, 0) * 1000L);
        String time = new SimpleDateFormat("HH:mm", Locale.US).format(arrive);
        return new String[]{(prefix == null ? "" : prefix) + time, "到达"};
    }

    // positions

    public static boolean isValid(LatLng latLng) {
        return latLng != null && !(latLng.latitude == 0 && latLng.longitude == 0)
                && Math.abs(latLng.latitude) <= 90 && Math.abs(latLng.longitude) <= 180;
    }

    public static boolean isValidLatLng(LatLng latLng) {
        return isValid(latLng);
    }

    public static LatLng fromLocation(DIDILocation location) {
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }

    public static LatLng getLocationLatLng(Context context) {
        return fromLocation(DIDILocationManager.getInstance(context).getLastKnownLocation());
    }

    /** Distance in metres between two points given as longitude, latitude (haversine). */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double r = 6378137.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The driver's position (the last location) that the navigation map centres on. */
    public static LatLng getLatLng(Context context) {
        return getLocationLatLng(context);
    }

    public static LatLng getScreenCenter(Context context) {
        return getLocationLatLng(context);
    }

    public static LatLng getMapCenter(Context context) {
        return getLocationLatLng(context);
    }

    // the order page's map

    /** The order's start point the map keeps in view above the order card (null: none). */
    public static void updateBottomPadding(LatLng start) {
        bottomAnchor = isValid(start) ? start : null;
    }

    /**
     * The room (px) the order page's map keeps free at its bottom: the order card, plus a marker's height while
     * a start point is kept in view above it.
     */
    public static int getBottomPadding(Context context) {
        int card = dp2px(context, 100);
        return bottomAnchor != null ? card + dp2px(context, 45) : card;
    }

    // texts as the navigation's event and speech

    public static Event createTextEvent(String text) {
        return new Event(text);
    }

    public static NavSpeech fromResource(String text) {
        return new NavSpeech(text);
    }
}
