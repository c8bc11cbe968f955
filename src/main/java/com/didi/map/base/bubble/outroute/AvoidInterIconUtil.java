/*
 * Maps avoidance icon type codes to asset file names for the day and night map styles. The night
 * name is tried first and the day name is the fallback, so a type with only a day entry still
 * resolves. TrafficIconBitmapOpt uses this lookup to build its asset path. The file also holds a
 * type-to-type pairing table and builds a fixed two-item sample list of avoidance infos.
 */
package com.didi.map.base.bubble.outroute;

import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AvoidInterIconUtil {

    /**
     * Keyed by the ICON_TYPE_ constants, with entries for only seven types, so a type such as Jam
     * (2) has no file name. The double-brace form fills an anonymous HashMap subclass once, when
     * the class loads.
     */
    public static final HashMap<Integer, String> DAY_ICON_NAMES = new HashMap<Integer, String>() {{
        put(NavRouteAvoidInterInfo.ICON_TYPE_Close, "ic_driver_route_avoid_close.png");
        put(NavRouteAvoidInterInfo.ICON_TYPE_Control, "ic_driver_route_avoid_control.png");
        put(NavRouteAvoidInterInfo.ICON_TYPE_Narrow, "ic_driver_route_avoid_narrow.png");
        put(NavRouteAvoidInterInfo.ICON_TYPE_Jolt, "ic_driver_route_avoid_jolt.png");
        put(NavRouteAvoidInterInfo.ICON_TYPE_Accident, "ic_driver_route_avoid_accident.png");
        put(NavRouteAvoidInterInfo.ICON_TYPE_Roadwork, "ic_driver_route_avoid_road_work.png");
        put(NavRouteAvoidInterInfo.ICON_TYPE_Plash, "ic_driver_route_avoid_plash.png");
    }};
    /**
     * Night variants for the same seven types; getIconFileName falls back to the day table when a
     * type is missing here.
     */
    public static final HashMap<Integer, String> NIGHT_ICON_NAMES = new HashMap<Integer, String>() {{
        put(NavRouteAvoidInterInfo.ICON_TYPE_Close, "ic_driver_route_avoid_close_night.png");
        put(NavRouteAvoidInterInfo.ICON_TYPE_Control, "ic_driver_route_avoid_control_night.png");
        put(NavRouteAvoidInterInfo.ICON_TYPE_Narrow, "ic_driver_route_avoid_narrow_night.png");
        put(NavRouteAvoidInterInfo.ICON_TYPE_Jolt, "ic_driver_route_avoid_jolt_night.png");
        put(NavRouteAvoidInterInfo.ICON_TYPE_Accident, "ic_driver_route_avoid_accident_night.png");
        put(NavRouteAvoidInterInfo.ICON_TYPE_Roadwork, "ic_driver_route_avoid_road_work_night.png");
        put(NavRouteAvoidInterInfo.ICON_TYPE_Plash, "ic_driver_route_avoid_plash_night.png");
    }};
    /**
     * Pairs each of the seven mapped icon types with another ICON_TYPE_ code, for example Close
     * (3) with Control (5) and Plash (15) with NO_Uturn (11).
     */
    public static final HashMap<Integer, Integer> CONNECTED_ICON_TYPES = new HashMap<Integer, Integer>() {{
        put(NavRouteAvoidInterInfo.ICON_TYPE_Close, NavRouteAvoidInterInfo.ICON_TYPE_Control);
        put(NavRouteAvoidInterInfo.ICON_TYPE_Control, NavRouteAvoidInterInfo.ICON_TYPE_NO_Right);
        put(NavRouteAvoidInterInfo.ICON_TYPE_Narrow, NavRouteAvoidInterInfo.ICON_TYPE_Close);
        put(NavRouteAvoidInterInfo.ICON_TYPE_Jolt, NavRouteAvoidInterInfo.ICON_TYPE_Restrict);
        put(NavRouteAvoidInterInfo.ICON_TYPE_Accident, NavRouteAvoidInterInfo.ICON_TYPE_Rule);
        put(NavRouteAvoidInterInfo.ICON_TYPE_Roadwork, NavRouteAvoidInterInfo.ICON_TYPE_Narrow);
        put(NavRouteAvoidInterInfo.ICON_TYPE_Plash, NavRouteAvoidInterInfo.ICON_TYPE_NO_Uturn);
    }};

    /**
     * With isNight false, fileName stays empty, so the isEmpty check sends the lookup to the day
     * table. TextUtils.isEmpty also treats a null night result as empty, which makes the day table
     * the fallback. A type in neither table returns null.
     */
    public static String getIconFileName(int type, boolean isNight) {
        String fileName = "";
        if (isNight) {
            fileName = NIGHT_ICON_NAMES.get(type);
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = DAY_ICON_NAMES.get(type);
        }
        return fileName;
    }

    /**
     * Builds two hard-coded items, both with iconId 0 and a two-point geometry: a Close icon drawn
     * as OverallDetour with explainType 3, and a Control icon drawn as NotRecommend with
     * explainType 2.
     */
    public static List<NavRouteAvoidInterInfo> getMockRouteInfos() {
        List<NavRouteAvoidInterInfo> infos = new ArrayList<>();
        NavRouteAvoidInterInfo info = new NavRouteAvoidInterInfo();
        info.iconId = 0l;
        info.iconType = NavRouteAvoidInterInfo.ICON_TYPE_Close;
        info.explainType = 3;
        info.drawingtype = NavRouteAvoidInterInfo.DrawingType.OverallDetour;
        info.iconPosition = new LatLng(40.0433, 116.28409);
        info.geos = new ArrayList<>();
        info.geos.add(new LatLng(40.04301, 116.28184));
        info.geos.add(new LatLng(40.0433, 116.28409));
        infos.add(info);
        NavRouteAvoidInterInfo info2 = new NavRouteAvoidInterInfo();
        info2.iconId = 0l;
        info2.iconType = NavRouteAvoidInterInfo.ICON_TYPE_Control;
        info2.explainType = 2;
        info2.drawingtype = NavRouteAvoidInterInfo.DrawingType.NotRecommend;
        info2.iconPosition = new LatLng(40.04803, 116.28071);
        info2.geos = new ArrayList<>();
        info2.geos.add(new LatLng(40.04869, 116.28056));
        info2.geos.add(new LatLng(40.04688, 116.28096));
        infos.add(info2);
        return infos;
    }
}
