/*
 * Static helpers for the address-selection screens: showing and hiding the soft keyboard,
 * filtering rapid repeat clicks, converting between dp and px, checking screen size and screen
 * power, sorting network failures from other errors, and converting between city and POI records.
 * The rest scan lists of point pairs and cities, map an entrance type code to a page name, and
 * join waypoints into a debug string. The only shared mutable state is lastClickTime, which
 * isFastClick reads and updates; no other method depends on calls arriving in any order.
 */
package com.sdk.address.util;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sdk.address.R;
import com.sdk.address.fastframe.CollectionUtil;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.WayPointDataPair;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class AddressUtil {

    /**
     * Does nothing if either argument is null; the keyboard is hidden for the window that holds
     * the given view.
     */
    public static void hideSoftInput(Context mContext, View view) {
        if (mContext != null && view != null) {
            ((InputMethodManager) com.peltelin.driver.util.SystemServiceUtil.
                    getSystemService(mContext, Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput2(Context mContext, EditText view) {
        if (mContext != null && view != null) {
            // Focus and a visible cursor are set before the request, because the input method
            // manager only shows the keyboard for the view that currently has input focus.
            view.setCursorVisible(true);
            view.requestFocus();
            ((InputMethodManager) com.peltelin.driver.util.SystemServiceUtil.
                    getSystemService(mContext, Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(view, 0);
        }
    }

    /**
     * One timestamp for the whole process, so a click anywhere counts against clicks everywhere.
     * It starts at 0 and elapsed time since boot is almost always over a second, so the first call
     * returns false.
     */
    private static long lastClickTime;

    /**
     * 是否是快速点击
     *
     * @return true表示是快速点击
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long nowTime = SystemClock.elapsedRealtime();
        // Only accepted clicks move the timestamp, so the window is measured from the last
        // accepted click. Taps at 0, 600 and 1200 ms give false, true and false, since 1200 minus
        // 0 is more than 1000.
        if (nowTime - lastClickTime > 1000) {
            lastClickTime = nowTime;
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * dp转px
     *
     * @param context 上下文
     * @param dpValue dp值
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input: 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转dp
     *
     * @param context 上下文
     * @param px      px值
     */
    public static int px2dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Truncates without rounding, so it is not an exact inverse of dp2px: 100 px at density
        // 3.0 gives 33.
        return (int) (px / scale);
    }

    /**
     * 是否为大屏幕
     *
     * @param context 上下文
     */
    public static boolean isLargeScreen(Context context) {
        if (context == null) {
            return false;
        }

        WindowManager windowManager =
                (WindowManager) com.peltelin.driver.util.SystemServiceUtil.
                        getSystemService(context, Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Both limits are strict and use the current orientation's pixel sizes: 1080 by 720 gives
        // false because 720 is not above 750.
        if (displayMetrics.heightPixels > 1000 && displayMetrics.widthPixels > 750) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否为网络问题导致的异常
     *
     * @param e Throwable
     */
    public static boolean isNetworkException(Throwable e) {
        if (e == null) {
            return false;
        }
        // Only these three types and their subclasses count; a network error wrapped as the cause
        // of another exception gives false.
        return (e instanceof ConnectException) || (e instanceof SocketTimeoutException) || (e instanceof UnknownHostException);
    }

    /**
     * 去掉多余的‘市’
     *
     * @param context  上下文
     * @param cityName 市名称
     */
    public static String trimCitySuffix(Context context, CharSequence cityName) {
        // Null or empty input gives an empty string, never null.
        String strCityName = "";
        if (!TextUtils.isEmpty(cityName)) {
            // The last character is compared with the one-character city suffix held in resources.
            CharSequence city = cityName.subSequence(cityName.length() - 1, cityName.length());
            String shi = context.getResources().getString(R.string.poi_one_address_city);
            // The length check keeps at least two characters, so a three-character name ending in
            // the suffix loses it, while a two-character one is returned whole.
            if (shi.equals(city) && cityName.length() > 2) {
                cityName = cityName.subSequence(0, cityName.length() - 1);
            }
            strCityName = cityName.toString();
        }
        return strCityName;
    }

    /**
     * 检查两个城市对象是不是相同城市
     *
     * @param city1 city1
     * @param city2 city2
     */
    public static boolean isSameCity(RpcCity city1, RpcCity city2) {
        // Two nulls count as the same city; exactly one null does not.
        if (city1 == null || city2 == null) {
            return city1 == null && city2 == null;
        }
        // Both the id and the name must match, and the name is compared without regard to case.
        return city1.cityId == city2.cityId && city1.name.equalsIgnoreCase(city2.name);
    }

    /**
     * Returns null for a null city; otherwise the name is stored without its trailing city suffix.
     */
    public static RpcPoiBaseInfo cityToPoiInfo(RpcCity rpcCity, Context context) {
        RpcPoiBaseInfo rpcPoiBaseInfo = null;
        if (rpcCity != null) {
            rpcPoiBaseInfo = new RpcPoiBaseInfo();
            rpcPoiBaseInfo.city_name = trimCitySuffix(context, rpcCity.name);
            rpcPoiBaseInfo.city_id = rpcCity.cityId;
            rpcPoiBaseInfo.lat = rpcCity.lat;
            rpcPoiBaseInfo.lng = rpcCity.lng;
        }
        return rpcPoiBaseInfo;
    }

    public static RpcCity poiInfoToCity(RpcPoiBaseInfo poiInfo) {
        // A record needs a non-empty name and a non-zero id, or the result is null; coordinates
        // are narrowed to float and lose precision.
        if (!TextUtils.isEmpty(poiInfo.city_name) && poiInfo.city_id != 0) {
            RpcCity rpcCity = new RpcCity();
            rpcCity.cityId = poiInfo.city_id;
            rpcCity.name = poiInfo.city_name;
            rpcCity.lat = (float) poiInfo.lat;
            rpcCity.lng = (float) poiInfo.lng;
            return rpcCity;
        }
        return null;
    }

    public static boolean hasDestinationPair(ArrayList<PoiSelectPointPair> poiPairs) {
        boolean hasDestinationPair = false;
        PoiSelectPointPair poiSelectPointPair;
        // Null entries are skipped, and the scan stops at the first pair whose addressType is 2
        // and whose rpcPoi is set.
        for (int i = 0; i < poiPairs.size(); i++) {
            poiSelectPointPair = poiPairs.get(i);
            if (poiSelectPointPair != null && poiSelectPointPair.addressType == 2) {
                if (poiSelectPointPair.rpcPoi != null) {
                    hasDestinationPair = true;
                    break;
                }
            }
        }
        return hasDestinationPair;
    }

    public static PoiSelectPointPair getStartPair(ArrayList<PoiSelectPointPair> poiPairs) {
        PoiSelectPointPair startPair = null;
        PoiSelectPointPair poiSelectPointPair;
        // Returns the first pair whose addressType is 1 and whose rpcPoi is set, or null when no
        // pair qualifies.
        for (int i = 0; i < poiPairs.size(); i++) {
            poiSelectPointPair = poiPairs.get(i);
            if (poiSelectPointPair != null && poiSelectPointPair.addressType == 1) {
                if (poiSelectPointPair.rpcPoi != null) {
                    startPair = poiSelectPointPair;
                    break;
                }
            }
        }
        return startPair;
    }

    /**
     * The body is empty, so messages are dropped, but callers still build the message string
     * before the call.
     */
    public static void log(String TAG, String msg) {
    }


    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) com.peltelin.driver.util.SystemServiceUtil.
                getSystemService(context, Context.POWER_SERVICE);
        log("poi_debug", "powerManager.isScreenOn()==" + powerManager.isScreenOn());
        // The power manager is queried again here instead of reusing the value already read for
        // the log line.
        return powerManager.isScreenOn();
    }

    /**
     * 获取确认页所在的页面名称
     *
     * @param poiSelectParam poiSelectParam
     */
    public static String getConfirmPageName(PoiSelectParam poiSelectParam) {
        // 根据入口类型返回页面名称，未匹配时使用原有的入口页面
        String pageName = poiSelectParam.confirmEntrancePage;
        // Codes 1 to 4 replace the entrance page with a fixed name; any other code returns
        // confirmEntrancePage as it is, which may be null.
        switch (poiSelectParam.entranceDepartureConfirmPageType) {
            case 1:
                pageName = "startdestination";
                break;
            case 2:
                pageName = "checkpage";
                break;
            case 3:
                pageName = "orderblock";
                break;
            case 4:
                pageName = "airportpage";
                break;
            default:
                break;
        }
        return pageName;
    }

    public static String wayPointsToString(ArrayList<WayPointDataPair> wayPointDataPairs) {
        String str = "";
        // A null or empty list gives an empty string; each non-null pair is wrapped in a dash run
        // and added to the end.
        if (!CollectionUtil.isEmpty(wayPointDataPairs)) {
            for (WayPointDataPair wayPointDataPair : wayPointDataPairs) {
                if (wayPointDataPair != null) {
                    str += "--------" + wayPointDataPair.toString() + "--------";
                }
            }
        }
        return str;
    }

    public static boolean hasCityWithoutGroup(ArrayList<RpcCity> cities) {

        // Null or empty input gives false.
        if (CollectionUtil.isEmpty(cities)) {
            return false;
        }

        boolean hasCityWithoutGroup = false;
        for (RpcCity city : cities) {
            // Returns true at the first city whose group is null or empty.
            if (TextUtils.isEmpty(city.group)) {
                hasCityWithoutGroup = true;
                break;
            }
        }
        return hasCityWithoutGroup;
    }
}
