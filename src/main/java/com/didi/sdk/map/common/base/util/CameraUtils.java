/*
 * Static helpers that recenter a map camera on a coordinate, either instantly or with a
 * 100-duration animation, plus one helper that, after a delay, wires a marker's animation-finished
 * callback to showing a bubble. Each move method returns early on a null map or coordinate and
 * stops any running camera animation before issuing its update. The move variants differ only in
 * zoom: keep the current zoom, force 18, or take a caller zoom with fallback defaults.
 */
package com.didi.sdk.map.common.base.util;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.map.common.base.confirm.controller.PoiConfirmController;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.widget.CommonPoiSelectMarkerView;
import com.didi.sdk.util.UiThreadHandler;
import com.sdk.poibase.PoiBaseLog;

public class CameraUtils {

    private static final String LOG_TAG = "CameraUtils";

    /**
     * Shorthand for the animated, keep-current-zoom case; use the fuller overload for an instant
     * jump or zoom 18.
     */
    public static void moveCameraToLatLng(final Map map, LatLng latLng) {
        moveCameraToLatLngWithAnimation(map, latLng, true, false);
    }

    public static void moveCameraToLatLngWithAnimation(final Map map, LatLng latLng,
                                                       boolean hasAnimation, boolean isMaxMapLevel) {
        if (latLng == null || map == null) {
            return;
        }
        // Cancelling first stops an in-flight camera animation from continuing to move the view
        // after this update is applied.
        map.stopAnimation();

        if (!hasAnimation) {
            // isMaxMapLevel forces zoom 18; otherwise newLatLng changes only the center and keeps
            // whatever zoom the map already has.
            if (isMaxMapLevel) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0f));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        } else {
            LoggerFactory.getLogger(LOG_TAG).info(
                    "animateCamera " + latLng);
            // The center is read before and right after animateCamera only for logging; the second
            // read happens as soon as the animation is started, not when it ends.
            LatLng target = map.getCameraPosition().target;
            LoggerFactory.getLogger(LOG_TAG).info(
                    "map center before moveCamera:" + target);
            if (isMaxMapLevel) {
                // 100 is the animation duration handed to the map, and null registers no
                // completion callback.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0f), 100, null);
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLng(latLng), 100, null);
            }
            target = map.getCameraPosition().target;
            LoggerFactory.getLogger(LOG_TAG).info(
                    "map center after moveCamera:" + target);
        }
    }

    /**
     * 延时设置标记的动画结束回调，地图中心与当前POI一致时显示气泡
     *
     * @param delay 延时的毫秒数
     */
    public static void moveCameraAfterMarkerSelect(final Map map,
                                                   final HpCommonPoiMarker poiMarker,
                                                   final PoiConfirmController selection, long delay) {
        // The listener is registered on the UI thread only after delay; a null marker makes the
        // posted task do nothing.
        UiThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (poiMarker != null) {
                    poiMarker.setOnAnimationFinishListener(new CommonPoiSelectMarkerView.OnAnimationFinishListener() {
                        @Override
                        public void onAnimationFinish() {
                            // The POI is read from the controller when the marker animation ends,
                            // not when the task was posted. A null center or a controller that
                            // refuses a bubble also skips it.
                            LatLng suggestPointLng = new LatLng(
                                    selection.getCurrentPoi().base_info.lat, selection.getCurrentPoi().base_info.lng);
                            LatLng center = map.getCameraPosition().target;
                            if (center != null && GeoUtils.isNearlyEqual(suggestPointLng, center)) {
                                if (selection.canShowBubble()) {
                                    selection.showBubble();
                                }
                            }
                        }
                    });
                }
            }
        }, delay);
    }

    /**
     * Always sets a zoom: a positive zoom is used as given, while zero or negative falls back to
     * 18 for an instant move but 15 for an animated one. For example, zoom 0 with animation lands
     * at 15.
     */
    public static void moveCameraToLatLngWithZoom(final Map map, LatLng latLng,
                                                  boolean hasAnimation, float zoom) {
        if (latLng == null || map == null) {
            return;
        }
        map.stopAnimation();

        if (!hasAnimation) {
            if (zoom > 0) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0f));
            }
        } else {
            LatLng target = map.getCameraPosition().target;
            if (zoom > 0) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), 100, null);
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f), 100, null);
            }
            PoiBaseLog.info(LOG_TAG, "map center before moveCamera--target" +
                    "：" + target + "--- latLng：" + latLng);
        }
    }

    /**
     * Same null guard and stopAnimation as the other variants, but only the center changes, so the
     * current zoom is kept in both branches.
     */
    public static void moveCameraToLatLngSimple(final Map map, LatLng latLng, boolean hasAnimation) {
        if (latLng == null || map == null) {
            return;
        }
        map.stopAnimation();
        if (!hasAnimation) {
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        } else {
            LatLng target = map.getCameraPosition().target;
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng), 100, null);
            PoiBaseLog.info(LOG_TAG, "map center before moveCamera--target" +
                    "：" + target + "--- latLng：" + latLng);
        }
    }
}
