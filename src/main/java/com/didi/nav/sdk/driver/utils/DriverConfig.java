package com.didi.nav.sdk.driver.utils;

import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.OmegaEvent;
import com.didichuxing.map.maprouter.sdk.base.MapRouterParams;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.apollo.sdk.Toggle;

/**
 * The driver navigation's remote configuration: Apollo toggles and their params, each with the default the
 * order presenters expect when the toggle was never set; plus the route parameters of the order in service.
 */
public final class DriverConfig {
    private static final String TOGGLE_BACKUP_ROUTE = "map_driver_backup_route";
    private static final String TOGGLE_CALC_LOCATION = "map_driver_calc_location";
    private static final String TOGGLE_COUNTDOWN = "map_driver_route_countdown";
    private static final String TOGGLE_VEHICLE_MOVE = "map_driver_vehicle_move";
    private static final String TOGGLE_FULL_SCREEN = "map_driver_full_screen_time";
    private static final String TOGGLE_ILLEGAL_PARK = "map_driver_illegal_park_android";
    private static final String TOGGLE_NAVI_LINE = "map_driver_navi_line";
    private static final String TOGGLE_OUTSIDE_CITY = "map_driver_outside_city";
    private static final String TOGGLE_OUT_OF_REGION = "map_driver_out_of_region";
    private static final String TOGGLE_CARPOOL = "map_driver_carpool_nav";
    private static final String TOGGLE_PASSENGER_MARKER = "map_driver_passenger_marker";
    private static final String TOGGLE_PLAY_PRIORITY = "map_driver_play_priority";
    private static final String TOGGLE_ARRIVE_CALLBACK = "map_driver_arrive_callback";
    private static final String TOGGLE_ROUTE_REPORT = "map_driver_route_report";
    private static final String TOGGLE_NEW_UI = "map_driver_new_ui_style";
    private static final String TOGGLE_NEW_UI_X = "map_driver_new_ui_x_style";
    private static final String TOGGLE_NEW_QUICK_BTN = "map_driver_new_quick_btn";
    private static final String TOGGLE_NEW_FLOW = "map_driver_prospect_new_flow";
    private static final String TOGGLE_SENDOFF_WAIT = "map_driver_sendoff_wait";
    private static final String TOGGLE_SENDOFF_VOICE = "map_driver_sendoff_voice";
    private static final String TOGGLE_SENDOFF_TIMER = "map_driver_sendoff_timer";
    private static final String TOGGLE_PASSENGER_LOCATION = "map_driver_passenger_location";

    private static String orderRouteTag = "";
    private static int orderBizMode;
    private static String orderNaviSetting = "";

    private DriverConfig() {
    }

    private static boolean allow(String toggle) {
        return Apollo.getToggle(toggle).allow();
    }

    private static <T> T param(String toggle, String key, T defaultValue) {
        Toggle t = Apollo.getToggle(toggle);
        if (!t.allow() || t.getExperiment() == null) {
            return defaultValue;
        }
        return t.getExperiment().getParam(key, defaultValue);
    }

    public static boolean isBackupEnabled() {
        return allow(TOGGLE_BACKUP_ROUTE);
    }

    public static boolean isCalcLocationEnabled() {
        return allow(TOGGLE_CALC_LOCATION);
    }

    public static boolean isCountdownEnabled() {
        return allow(TOGGLE_COUNTDOWN);
    }

    public static boolean isVehicleMoveEnabled() {
        return allow(TOGGLE_VEHICLE_MOVE);
    }

    /** How many moving points of the last ten make the vehicle count as moving. */
    public static int getMoveValidCount() {
        return param(TOGGLE_VEHICLE_MOVE, "move_valid_cnt", 3);
    }

    /** Seconds the full-screen navigation stays up at once in send-off. */
    public static int getSendoffFullScreenTime() {
        return param(TOGGLE_FULL_SCREEN, "sendoff_time", 10);
    }

    /** Seconds the full-screen navigation stays up at once in pickup. */
    public static int getPickupFullScreenTime() {
        return param(TOGGLE_FULL_SCREEN, "pickup_time", 10);
    }

    /** The cities (ids, comma-separated) where pickup opens full screen at once; "-1" for all. */
    public static String getPickupFullScreenWhitelist() {
        return param(TOGGLE_FULL_SCREEN, "pickup_city_list", "");
    }

    public static boolean isIllegalParkForAndroidEnable() {
        return allow(TOGGLE_ILLEGAL_PARK);
    }

    public static int getIllegalParkPickUpTipTimes() {
        return param(TOGGLE_ILLEGAL_PARK, "pickup_tip_times", 3);
    }

    /** The most route points uploaded with a navigation line. */
    public static int getNaviLineMaxPoints() {
        return param(TOGGLE_NAVI_LINE, "max_points", 500);
    }

    public static boolean isOutsideCity() {
        return allow(TOGGLE_OUTSIDE_CITY);
    }

    public static boolean isOutOfRegionEnabled() {
        return allow(TOGGLE_OUT_OF_REGION);
    }

    public static Toggle getApolloToggle() {
        return Apollo.getToggle(TOGGLE_CARPOOL);
    }

    /** Meters within which the passenger's marker is shown to the driver. */
    public static int getPassengerMarkerDistance() {
        return param(TOGGLE_PASSENGER_MARKER, "distance", 1000);
    }

    public static Toggle getPlayPriorityToggle() {
        return Apollo.getToggle(TOGGLE_PLAY_PRIORITY);
    }

    public static boolean isArriveCallbackEnabled() {
        return allow(TOGGLE_ARRIVE_CALLBACK);
    }

    public static String getCountryCode() {
        return param(TOGGLE_ARRIVE_CALLBACK, "country_code", "");
    }

    public static String getCityFlag() {
        return param(TOGGLE_ARRIVE_CALLBACK, "city_flag", "");
    }

    /** Meters from the pickup point within which the driver counts as arrived. */
    public static int getArriveDistance() {
        return param(TOGGLE_ARRIVE_CALLBACK, "arrive_distance", 50);
    }

    public static boolean isRouteReportEnabled() {
        return allow(TOGGLE_ROUTE_REPORT);
    }

    /** Meters left below which the route report is no longer sent. */
    public static int getLeftDistanceLimit() {
        return param(TOGGLE_ROUTE_REPORT, "left_distance", 200);
    }

    public static boolean isUseNewUiStyle() {
        return allow(TOGGLE_NEW_UI);
    }

    public static boolean isNewUiXStyle() {
        return allow(TOGGLE_NEW_UI_X);
    }

    public static boolean isUseNewQuickBtn() {
        return allow(TOGGLE_NEW_QUICK_BTN);
    }

    public static boolean isNewFlowEnabled() {
        return allow(TOGGLE_NEW_FLOW);
    }

    /** Milliseconds send-off waits before it starts the navigation. */
    public static int getWaitTime() {
        return param(TOGGLE_SENDOFF_WAIT, "wait_time", 3000);
    }

    /** Milliseconds after which a paused send-off navigation counts as resumed. */
    public static int getResumeTime() {
        return param(TOGGLE_SENDOFF_WAIT, "resume_time", 5000);
    }

    public static Experiment getVoiceExperiment() {
        return Apollo.getToggle(TOGGLE_SENDOFF_VOICE).getExperiment();
    }

    public static boolean isTimerEnabled() {
        return allow(TOGGLE_SENDOFF_TIMER);
    }

    /** The route parameters of the order in service: its route tag, business mode and the driver's route choice. */
    public static synchronized void setOrderParams(String routeTag, int bizMode, String naviSetting) {
        orderRouteTag = routeTag == null ? "" : routeTag;
        orderBizMode = bizMode;
        orderNaviSetting = naviSetting == null ? "" : naviSetting;
    }

    /** The passengers' locations are polled on this order's page. */
    public static boolean getPassengerLocationConfig(MapRouterParams params) {
        return allow(TOGGLE_PASSENGER_LOCATION);
    }

    /** A passenger marker moves to its new position animated. */
    public static boolean getPassengerMarkerConfig(MapRouterParams params) {
        return param(TOGGLE_PASSENGER_LOCATION, "marker_anim", 1) == 1;
    }

    /** Seconds between two polls of the passengers' locations. */
    public static int getPassengerInfoParams(MapRouterParams params) {
        return param(TOGGLE_PASSENGER_LOCATION, "interval", 10);
    }

    /** The passengers' locations came for the order's page. */
    public static void recordPassengerUpdate(MapRouterParams params, String page, String orderId) {
        OmegaEvent.create("map_psg_loc_update").put("page", page).put("orderid", orderId).send();
    }

    /** The passengers' markers are shown on the order's page. */
    public static void recordPassengerShow(MapRouterParams params, String page, String orderId) {
        OmegaEvent.create("map_psg_loc_show").put("page", page).put("orderid", orderId).send();
    }

    public static void logPassengerLocations(List<PassengerInfo> passengers, String orderId, boolean carpool) {
        NavLog.log("DriverConfig", "passengers of " + orderId + (carpool ? " (carpool)" : "") + ": " + passengers);
    }
}
