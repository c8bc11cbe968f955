/*
 * Reads map settings from Apollo toggles, fetching the toggle on every call and using a built-in
 * default when the toggle is not allowed. Numeric getters read an experiment parameter and pass
 * that same default as its fallback. Boolean getters report the toggle state, and
 * isNewDropoffConfirmEnabled also requires an is_new parameter equal to 1.
 */
package com.sdk.address.util;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class MapConfig {
    /**
     * 默认的地图级别
     */
    private static final float DEFAULT_MAP_LEVEL = 17;

    private static final String KEY_NORMAL_MAPLEVEL = "normal_maplevel";

    private static final String KEY_GRAY_MAP_USE_RECSUG_CACHE = "gray_map_use_recsug_cache";

    /**
     * Returned when the shared recsug-cache toggle is off, and passed as the fallback for its
     * experiment parameter when it is on.
     */
    private static int DEFAULT_SUG_FAIL_COUNT = 3;

    private static int DEFAULT_CITY_SAVED_COUNT = 3;

    private static final String KEY_SUG_FAIL_COUNT = "sugfailcount";

    private static final String KEY_CITY_SAVED_COUNT = "citysavedcount";

    private static final String KEY_DROPOFF_CONFIRM_ENTRANCE_WAYPOINT = "map_dropoff_confirm_entrance_waypoint";

    private static final String KEY_CONFIRMSTART_BESTVIEW_MAPLEVEL = "map_confirmstart_bestview_maplevel_android";

    public static float getBestViewMapLevel() {
        IToggle toggle = Apollo.getToggle(KEY_CONFIRMSTART_BESTVIEW_MAPLEVEL);
        if (toggle.allow()) {
            // DEFAULT_MAP_LEVEL is boxed as a Float so the fallback has the same type as the value
            // read with floatValue().
            return toggle.getExperiment().getParam(KEY_NORMAL_MAPLEVEL, Float.valueOf(DEFAULT_MAP_LEVEL)).floatValue();
        } else {
            return DEFAULT_MAP_LEVEL;
        }
    }

    public static boolean isNativeMapEndDragEnabled() {
        IToggle toggle = Apollo.getToggle("native_map_end_drag_map");
        return toggle.allow();
    }

    public static boolean isRecsugCacheEnabled() {
        Apollo.getToggle(KEY_GRAY_MAP_USE_RECSUG_CACHE);
        return true;
    }

    /**
     * Shares the recsug-cache toggle with getCitySavedCount, so both switch between experiment
     * values and defaults together.
     */
    public static int getSugFailCount() {
        IToggle toggle = Apollo.getToggle(KEY_GRAY_MAP_USE_RECSUG_CACHE);
        if (toggle.allow()) {
            Object obj = toggle.getExperiment().getParam(KEY_SUG_FAIL_COUNT, DEFAULT_SUG_FAIL_COUNT);
            // Casting Object to int unboxes through Integer, so the experiment value must be an
            // Integer; another numeric type would throw ClassCastException.
            return (int) obj;
        } else {
            return DEFAULT_SUG_FAIL_COUNT;
        }
    }

    public static int getCitySavedCount() {
        IToggle toggle = Apollo.getToggle(KEY_GRAY_MAP_USE_RECSUG_CACHE);
        if (toggle.allow()) {
            Object obj = toggle.getExperiment().getParam(KEY_CITY_SAVED_COUNT, DEFAULT_CITY_SAVED_COUNT);
            return (int) obj;
        } else {
            return DEFAULT_CITY_SAVED_COUNT;
        }
    }

    public static boolean isGrayMapLogoEnabled() {
        IToggle toggle = Apollo.getToggle("gray_map_logo_view");
        return toggle.allow();
    }

    public static boolean isGrayMapAssistantRecshowEnabled() {
        IToggle toggle = Apollo.getToggle("gray_map_assistant_recshow");
        return toggle.allow();
    }

    public static boolean isNewDropoffConfirmEnabled() {
        final String entranceToggle = "wyc_old_and_new_dropoff_confirm_NA_switch";
        IToggle toggle = Apollo.getToggle(entranceToggle);
        // Both conditions must hold: the toggle allowed and is_new equal to 1. A missing parameter
        // falls back to 0 and gives false.
        return toggle.allow() && ((Integer) toggle.getExperiment().getParam("is_new", (Object) Integer.valueOf(0))).intValue() == 1;
    }

}
