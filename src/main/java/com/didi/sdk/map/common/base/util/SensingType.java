/*
 * Decides whether a distance, divided by screen density, falls within the snap radius
 * MapLevelConfig gives for the current drag count.
 */
package com.didi.sdk.map.common.base.util;

import android.content.Context;

import com.didi.sdk.util.ScreenUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SensingType {
    public static final String syncDepartureSensingType = "sync_departure_sensing_type";
    public static final String destinationSensingType = "destination_sensing_type";

    @Retention(RetentionPolicy.SOURCE)
    public @interface SensingTypeDef {
    }

    public static boolean isWithinSensingRange(
            double distance, int times, Context context, String type) {
        //以防万一
        if (context == null || distance < 0) {
            return false;
        }
        // Only the sync-departure type uses the toggle-driven radius; destination, any other type
        // and null all use getAdsorbRate. Example: distance 0.1 at density 2 gives 0.05, inside on
        // drag count 0 (0.05) but outside afterward (0.01).
        if (syncDepartureSensingType.equals(type)) {
            return (distance / ScreenUtils.getDensity(context)) <= MapLevelConfig.getSyncDepartureAdsorbRate(times);
        } else if (destinationSensingType.equals(type)) {
            return (distance / ScreenUtils.getDensity(context)) <= MapLevelConfig.getAdsorbRate(times);
        }
        return (distance / ScreenUtils.getDensity(context)) <= MapLevelConfig.getAdsorbRate(times);
    }
}
