/*
 * Reads map zoom levels, feature switches and a drag adsorb rate from Apollo toggles, and falls
 * back to fixed defaults when a toggle is not allowed. Each getter looks up its toggle by name on
 * every call, so results follow what Apollo returns at that moment. The zoom getters are also
 * gated by isAllowed, which returns true.
 */
package com.didi.sdk.map.mappoiselect.util;

import com.didi.sdk.map.common.base.util.MapLog;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Apollo
 */
public class MapLevelConfig {

    /**
     * 实验总开关
     */
    public static boolean isAllowed() {
        // Because this returns true, every zoom getter consults its toggle, and the Apollo allow()
        // checks are the only switch.
        return true;
    }

    /**
     * The first name is shared by the homepage branch of getBestViewMapLevel and by
     * getHomepageNormalMapLevel. The second serves the pickup-confirm getters. The AB name is read
     * only by getHomepageBestViewMapLevel.
     */
    private static final String APOLLO_HOMEPAGE_BESTVIEW = "map_homepage_bestview_maplevel_android";
    private static final String APOLLO_CONFIRMSTART_BESTVIEW = "map_confirmstart_bestview_maplevel_android";
    private static final String APOLLO_HOMEPAGE_BESTVIEW_AB = "kf_homepage_bestview_maplevel_AB";

    private static final String KEY_MIN_MAPLEVEL_WIDGET = "min_maplevel_widget";
    private static final String KEY_MIN_MAPLEVEL = "min_maplevel";

    private static final String KEY_NORMAL_MAPLEVEL_WIDGET = "normal_maplevel_widget";
    private static final String KEY_NORMAL_MAPLEVEL = "normal_maplevel";

    /**
     * The fallbacks passed to getParam below repeat 14 and 18 as literals. Editing these constants
     * alone therefore does not change what is returned when a toggle is allowed but lacks the key.
     */
    public static final float DEFAULT_HOMEPAGE_MAPLEVEL = 17f;
    private static final float DEFAULT_NORMAL_MAPLEVEL = 18f;
    private static final float DEFAULT_MIN_MAPLEVEL = 14f;

    /**
     * Reads min_maplevel from the AB toggle; returns 14 when the toggle is not allowed or the key
     * is absent.
     */
    public static float getHomepageBestViewMapLevel() {
        if (isAllowed()) {
            IToggle apolloToggle = Apollo.getToggle(APOLLO_HOMEPAGE_BESTVIEW_AB);
            if (apolloToggle.allow()) {
                return apolloToggle.getExperiment().getParam(KEY_MIN_MAPLEVEL, 14f);
            }
        }
        return DEFAULT_MIN_MAPLEVEL;
    }

    /**
     * Only the tags "homepage" and "pickupconfirm" are read. Any other tag, including null, or a
     * disallowed toggle returns DEFAULT_MIN_MAPLEVEL. The widget key applies only to the homepage.
     */
    public static float getBestViewMapLevel(String tag, boolean isForWidgets) {
        if ("homepage".equals(tag) && isAllowed()) {
            IToggle apolloToggle = Apollo.getToggle(APOLLO_HOMEPAGE_BESTVIEW);
            if (apolloToggle.allow()) {
                return apolloToggle.getExperiment().getParam(isForWidgets? KEY_MIN_MAPLEVEL_WIDGET : KEY_MIN_MAPLEVEL, 14f);
            }
        } else if ("pickupconfirm".equals(tag) && isAllowed()) {
            IToggle apolloToggle = Apollo.getToggle(APOLLO_CONFIRMSTART_BESTVIEW);
            if (apolloToggle.allow()) {
                return apolloToggle.getExperiment().getParam(KEY_MIN_MAPLEVEL, 14f);
            }
        }
        return DEFAULT_MIN_MAPLEVEL;
    }

    public static float getHomepageNormalMapLevel(boolean isForWidgets, boolean fixForFailedPoi) {
        if (isAllowed()) {
            IToggle apolloToggle = Apollo.getToggle(APOLLO_HOMEPAGE_BESTVIEW);
            if (apolloToggle.allow()) {
                // fixForFailedPoi overrides isForWidgets. With isForWidgets true, fixForFailedPoi
                // true reads normal_maplevel, while false reads normal_maplevel_widget. A missing
                // key yields 17.
                if (!fixForFailedPoi) {
                    return apolloToggle.getExperiment().getParam(isForWidgets? KEY_NORMAL_MAPLEVEL_WIDGET : KEY_NORMAL_MAPLEVEL, MapLevelConfig.DEFAULT_HOMEPAGE_MAPLEVEL);
                } else {
                    return apolloToggle.getExperiment().getParam(KEY_NORMAL_MAPLEVEL, MapLevelConfig.DEFAULT_HOMEPAGE_MAPLEVEL);
                }
            }
        }
        return MapLevelConfig.DEFAULT_HOMEPAGE_MAPLEVEL;
    }

    /**
     * Pickup-confirm counterpart of the homepage getter: reads normal_maplevel from the
     * confirm-start toggle, or returns 18 otherwise.
     */
    public static float getConfirmStartNormalMapLevel() {
        if (isAllowed()) {
            IToggle apolloToggle = Apollo.getToggle(APOLLO_CONFIRMSTART_BESTVIEW);
            if (apolloToggle.allow()) {
                return apolloToggle.getExperiment().getParam(KEY_NORMAL_MAPLEVEL, 18f);
            }
        }
        return DEFAULT_NORMAL_MAPLEVEL;
    }

    private static final String APOLLO_BUG_FIX_RESET_CONTROL = "map_bug_fix_reset_control";
    private static final String KEY_REMOVE_FENCE_BEFORE_REQUEST = "remove_fence_before_request";
    private static final String KEY_REMOVE_REGO_REPLACE = "remove_rego_replace";

    /**
     * Unlike the zoom getters, these two do not check allow(). They read the parameter directly
     * and are true only when it equals 1, so a missing key (default 0) or any other value gives
     * false.
     */
    public static boolean isRemoveFenceBeforeRequest() {
        IToggle apolloToggle = Apollo.getToggle(APOLLO_BUG_FIX_RESET_CONTROL);
        return apolloToggle.getExperiment().getParam(KEY_REMOVE_FENCE_BEFORE_REQUEST, 0) == 1;
    }

    public static boolean isRemoveRegoReplace() {
        IToggle apolloToggle = Apollo.getToggle(APOLLO_BUG_FIX_RESET_CONTROL);
        return apolloToggle.getExperiment().getParam(KEY_REMOVE_REGO_REPLACE, 0) == 1;
    }

    public static final String APOLLO_DISABLE_FIX_STARTBIZ_MOVE_MAP_TO_RGEO = "map_disable_fix_startbiz_move_map_to_rgeo";
    /**
     * True whenever the toggle is allowed; no parameter is read.
     */
    public static boolean isDisableFixStartBizMoveMapToRgeo() {
        return Apollo.getToggle(APOLLO_DISABLE_FIX_STARTBIZ_MOVE_MAP_TO_RGEO).allow();
    }

    // roam_mapPickUpTitle_foldStrategy
    private static final String APOLLO_ROAM_PICKUP_FOLD = "roam_mapPickUpTitle_foldStrategy";
    public static boolean isRoamPickUpTitleFoldEnabled() {
        IToggle apolloToggle = Apollo.getToggle(APOLLO_ROAM_PICKUP_FOLD);
        return apolloToggle.allow();
    }

    // Toggle for distance adsorb after poi
    public static boolean isDistanceAdsorbAfterPoiEnabled() {
        IToggle apolloToggle = Apollo.getToggle("android_enable_distance_adsorb_after_poi");
        return apolloToggle.allow();
    }

    private static final float DEFAULT_ADSORB_RATE = 0.05f;
    
    // Drag adsorb rate, read from the drag_map_5-1-0 toggle by drag count

    public static float getAdsorbRate(int mapdragtime) {
        // Picks a range key by drag count: 0 reads max_range, 1 reads middle_range, and 2 or more
        // reads min_range. A negative count or a disallowed toggle falls back to 0.05. For
        // example, "0.08" gives 0.08f, but a non-numeric value makes Float.parseFloat throw
        // NumberFormatException.
        IToggle apolloToggle = Apollo.getToggle("drag_map_5-1-0");
        float nearestRate;
        if (apolloToggle.allow()) {
            if (mapdragtime == 0) {
                // The cast succeeds only when the stored parameter is a String; any other type
                // throws ClassCastException.
                nearestRate = Float.parseFloat((String) apolloToggle.getExperiment().getParam("max_range", "0.05"));
            } else if (mapdragtime == 1) {
                nearestRate = Float.parseFloat((String) apolloToggle.getExperiment().getParam("middle_range", "0.05"));
            } else if (mapdragtime > 1) {
                nearestRate = Float.parseFloat((String) apolloToggle.getExperiment().getParam("min_range", "0.05"));
            } else {
                nearestRate = DEFAULT_ADSORB_RATE;
            }
        } else {
            nearestRate = DEFAULT_ADSORB_RATE;
        }

        MapLog.log(LOG_TAG, "getAdosorbRate-toggle.allow()=" + apolloToggle.allow()
                + "--nearestRate=" + nearestRate
                + "--mapdragTimes=" + mapdragtime);
        return nearestRate;
    }

    public static final String LOG_TAG;

    static {
        // Assigned in a static initializer, which runs during class initialization and so before
        // getAdsorbRate can log with it.
        LOG_TAG = "MapLevelConfig";
    }
}
