/*
 * Supplies map zoom levels and snap ("adsorb") radii, each starting from a hard-coded default that
 * a remote feature toggle can override when it allows. Every call queries the toggle anew, so
 * results can change between calls with no caching here. Zoom lookups fall back to 14, 15 or 17.
 * Snap radii shrink as the drag count grows, and SensingType compares scaled distances against
 * them.
 */
package com.didi.sdk.map.common.base.util;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.ApolloToggle;

public class MapLevelConfig {

    public static final String LOG_TAG = "MapLevelConfig";

    public static final float defaultLevel = 14f;
    private static final float maxDefaultLevel = 17f;
    public static final float overlayLevel = 15f;

    public static final String normalMapLevelKey = "normal_maplevel";
    public static final String minMapLevelKey = "min_maplevel";
    public static final String showPoiMapLevelKey = "show_poi_maplevel";

    private static final float minAdsorbRate = 0.05f;
    /**
     * 获取地图级别，key为空时返回17
     *
     * @param key normalMapLevelKey 默认为17，其他key默认为14
     */
    public static float getMapLevel(String key) {
        if (TextUtils.isEmpty(key)) {
            return maxDefaultLevel;
        }
        // Matching is case-insensitive, so "NORMAL_MAPLEVEL" also defaults to 17; with the toggle
        // off, getMapLevel(minMapLevelKey) returns 14.
        float defaultValue = normalMapLevelKey.equalsIgnoreCase(key) ? maxDefaultLevel : defaultLevel;
        ApolloToggle apolloToggle = ApolloSdk.getToggle("map_dropoff_confirm_bestview_maplevel_Android");
        float result = defaultValue;

        if (apolloToggle.allow()) {
            // With the toggle on, the experiment parameter named by the key wins, and defaultValue
            // applies only when that parameter is absent.
            result = apolloToggle.getExperiment().getParam(key, Float.valueOf(defaultValue)).floatValue();
        }
        return result;
    }

    /**
     * 获取展示POI点的地图级别，默认为15
     */
    public static float getDropoffOverlayLevel() {
        float result = overlayLevel;
        ApolloToggle apolloToggle = ApolloSdk.getToggle("map_dropoff_confirm_overlay_maplevel_Android");

        if (apolloToggle.allow()) {
            result = apolloToggle.getExperiment().getParam(showPoiMapLevelKey, Float.valueOf(overlayLevel)).floatValue();
        }
        return result;
    }
    /**
     * 漫游上车点标题栏折叠实验开关
     */
    public static boolean isRoamFoldStrategyEnabled() {
        ApolloToggle pickUpFoldToggle = ApolloSdk.getToggle("roam_mapPickUpTitle_foldStrategy");
        return pickUpFoldToggle.allow();
    }

    /**
     * 拖动地图吸附点的吸附范围
     *
     * @param mapdragTimes 拖动地图的次数
     */
    public static float getAdsorbRate(int mapdragTimes) {
        // A count of 0 gets the wider 0.05 radius; every other count, negative included, gets
        // 0.01.
        float nearestRate = mapdragTimes == 0 ? minAdsorbRate : 0.01f;
        MapLog.log(LOG_TAG, "getAdosorbRate" + " =--nearestRate=" + nearestRate + "--mapdragTimes=" + mapdragTimes);
        return nearestRate;
    }

    public static float getSyncDepartureAdsorbRate(int mapdragTimes) {
        float nearestRate = minAdsorbRate;
        ApolloToggle apolloToggle = ApolloSdk.getToggle("map_alter_pickup_point_510");

        // With the toggle off the result stays 0.05. With it on, counts 0, 1 and above 1 read
        // max_range, middle_range and min_range (defaults 0.05, 0.01, 0.00), while a negative
        // count keeps 0.05. Float.parseFloat throws NumberFormatException on a non-numeric
        // parameter.
        if (apolloToggle.allow()) {
            if (mapdragTimes == 0) {
                nearestRate = Float.parseFloat(apolloToggle.getExperiment().getParam("max_range", "0.05"));
            } else if (mapdragTimes == 1) {
                nearestRate = Float.parseFloat(apolloToggle.getExperiment().getParam("middle_range", "0.01"));
            } else if (mapdragTimes > 1) {
                nearestRate = Float.parseFloat(apolloToggle.getExperiment().getParam("min_range", "0.00"));
            }
        }
        MapLog.log(LOG_TAG, "getSyncDepartureAdosorbRate" + "-toggle.allow()=" + apolloToggle.allow() + "--nearestRate=" + nearestRate
                + "--mapdragTimes=" + mapdragTimes);
        return nearestRate;
    }
}
