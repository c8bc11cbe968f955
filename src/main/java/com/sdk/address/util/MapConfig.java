package com.sdk.address.util;

import com.didichuxing.apollo.sdk.hundredtwentyfiveaeuumahzy_2;
import com.didichuxing.apollo.sdk.hundredtwentyfiveslmcafjf;

public class MapConfig {
    /**
     * 默认的地图级别
     */
    private static final float DEFAULT_MAP_LEVEL = 17;

    private static final String KEY_NORMAL_MAPLEVEL = "normal_maplevel";

    private static final String KEY_GRAY_MAP_USE_RECSUG_CACHE = "gray_map_use_recsug_cache";

    private static int DEFAULT_SUG_FAIL_COUNT = 3;

    private static int DEFAULT_CITY_SAVED_COUNT = 3;

    private static final String KEY_SUG_FAIL_COUNT = "sugfailcount";

    private static final String KEY_CITY_SAVED_COUNT = "citysavedcount";

    private static final String KEY_DROPOFF_CONFIRM_ENTRANCE_WAYPOINT = "map_dropoff_confirm_entrance_waypoint";

    private static final String KEY_CONFIRMSTART_BESTVIEW_MAPLEVEL = "map_confirmstart_bestview_maplevel_android";

    public static float getBestViewMapLevel() {
        hundredtwentyfiveslmcafjf toggle = hundredtwentyfiveaeuumahzy_2.hundredtwentyfiveaeuumahzy(KEY_CONFIRMSTART_BESTVIEW_MAPLEVEL);
        if (toggle.hundredtwentyfivezwrtbqr()) {
            return toggle.hundredtwentyfivezqjnlp().hundredtwentyfiveaeuumahzy(KEY_NORMAL_MAPLEVEL, Float.valueOf(DEFAULT_MAP_LEVEL)).floatValue();
        } else {
            return DEFAULT_MAP_LEVEL;
        }
    }

    public static boolean isNativeMapEndDragEnabled() {
        hundredtwentyfiveslmcafjf toggle = hundredtwentyfiveaeuumahzy_2.hundredtwentyfiveaeuumahzy("native_map_end_drag_map");
        return toggle.hundredtwentyfivezwrtbqr();
    }

    public static boolean isRecsugCacheEnabled() {
        hundredtwentyfiveaeuumahzy_2.hundredtwentyfiveaeuumahzy(KEY_GRAY_MAP_USE_RECSUG_CACHE);
        return true;
    }

    public static int getSugFailCount() {
        hundredtwentyfiveslmcafjf toggle = hundredtwentyfiveaeuumahzy_2.hundredtwentyfiveaeuumahzy(KEY_GRAY_MAP_USE_RECSUG_CACHE);
        if (toggle.hundredtwentyfivezwrtbqr()) {
            Object obj = toggle.hundredtwentyfivezqjnlp().hundredtwentyfiveaeuumahzy(KEY_SUG_FAIL_COUNT, DEFAULT_SUG_FAIL_COUNT);
            return (int) obj;
        } else {
            return DEFAULT_SUG_FAIL_COUNT;
        }
    }

    public static int getCitySavedCount() {
        hundredtwentyfiveslmcafjf toggle = hundredtwentyfiveaeuumahzy_2.hundredtwentyfiveaeuumahzy(KEY_GRAY_MAP_USE_RECSUG_CACHE);
        if (toggle.hundredtwentyfivezwrtbqr()) {
            Object obj = toggle.hundredtwentyfivezqjnlp().hundredtwentyfiveaeuumahzy(KEY_CITY_SAVED_COUNT, DEFAULT_CITY_SAVED_COUNT);
            return (int) obj;
        } else {
            return DEFAULT_CITY_SAVED_COUNT;
        }
    }

    public static boolean isGrayMapLogoEnabled() {
        hundredtwentyfiveslmcafjf toggle = hundredtwentyfiveaeuumahzy_2.hundredtwentyfiveaeuumahzy("gray_map_logo_view");
        return toggle.hundredtwentyfivezwrtbqr();
    }

    public static boolean isGrayMapAssistantRecshowEnabled() {
        hundredtwentyfiveslmcafjf toggle = hundredtwentyfiveaeuumahzy_2.hundredtwentyfiveaeuumahzy("gray_map_assistant_recshow");
        return toggle.hundredtwentyfivezwrtbqr();
    }

    public static boolean isNewDropoffConfirmEnabled() {
        final String entranceToggle = "wyc_old_and_new_dropoff_confirm_NA_switch";
        hundredtwentyfiveslmcafjf toggle = hundredtwentyfiveaeuumahzy_2.hundredtwentyfiveaeuumahzy(entranceToggle);
        return toggle.hundredtwentyfivezwrtbqr() && ((Integer) toggle.hundredtwentyfivezqjnlp().hundredtwentyfiveaeuumahzy("is_new", (Object) Integer.valueOf(0))).intValue() == 1;
    }

}
