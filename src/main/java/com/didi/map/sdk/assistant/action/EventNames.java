/*
 * Defines the string names used for voice-assistant commands and events, sorted into four nested
 * holder classes by area: commands sent down by a request, navigation, recommendations, and
 * traffic reports. Every value is a lowercase snake-case string matching its constant name, so
 * callers compare incoming names against these constants.
 */
package com.didi.map.sdk.assistant.action;

/**
 * Each group is a public static nested class, so names are reached as EventNames.NaviEvents.X
 * without creating any instance.
 */
public class EventNames {

    /**
     * 请求下发命令事件名
     */
    public static class CommandTypes {
        /**
         * These are compile-time constants, so Java copies their values into the classes that use
         * them; after changing a value, recompile the callers as well.
         */
        public static final String CHAT_BROADCAST = "chat_broadcast";
        public static final String MAP_THEME_CHANGE = "map_theme_change";
        public static final String IGNORE = "ignore";
        public static final String SHOW_NAVI_LINE = "show_navi_line";
        public static final String SHUTDOWN = "shutdown";
        public static final String TELEVI_CHANGE = "televi_change";
        public static final String VOLUME_CHANGE = "volume_change";
        public static final String BRIGHT_CHANGE = "bright_change";
        public static final String MAP_SCALE_CHANGE = "map_scale_change";
        public static final String POP_OPT_CONFIRM = "pop_opt_confirm";
        public static final String POP_OPT_CANCEL = "pop_opt_cancel";
        /**
         * EXCEPTION and EXCEPTION_NET_UNAVAILABLE share the "exception" prefix, so matching on
         * that prefix alone would accept both names.
         */
        public static final String EXCEPTION = "exception";
        public static final String EXCEPTION_NET_UNAVAILABLE = "exception_net_unavailable";
    }

    /**
     * 导航相关事件名
     */
    public static class NaviEvents {
        public static final String NAVI_VIEW_PART = "navi_view_part";
        public static final String NAVI_VIEW_FULL = "navi_view_full";
        public static final String NAVI_VIEW_SWITCH = "navi_view_switch";
        public static final String NAVI_BROADCAST_CHANGE = "navi_broadcast_change";
        public static final String NAVI_BROADCAST_NEXT = "navi_broadcast_next";
        public static final String ROAD_CONDITION_BROADCAST = "road_condition_broadcast";
        public static final String NAVI_ROUTE_SWITCH = "navi_route_switch";
        public static final String NAVI_MODE_SWITCH = "navi_mode_switch";
        public static final String NAVI_TRAFFIC_ON = "navi_traffic_on";
        public static final String NAVI_TRAFFIC_OFF = "navi_traffic_off";
        public static final String NAVI_POSITION_CORRECT = "navi_position_correct";
        public static final String NAVI_VOICE_ON = "navi_voice_on";
        public static final String NAVI_VOICE_OFF = "navi_voice_off";
        public static final String NAVI_VOICE_MAX = "navi_voice_max";
        /**
         * The six end-replace names share the "navi_end_replace_" prefix and differ only in their
         * suffix: confirm, cancel, ignore, single, multiple and null.
         */
        public static final String NAVI_END_REPLACE_CONFIRM = "navi_end_replace_confirm";
        public static final String NAVI_END_REPLACE_CANCEL = "navi_end_replace_cancel";
        public static final String NAVI_END_REPLACE_IGNORE = "navi_end_replace_ignore";
        public static final String NAVI_END_REPLACE_SINGLE = "navi_end_replace_single";
        public static final String NAVI_END_REPLACE_MULTIPLE = "navi_end_replace_multiple";
        public static final String NAVI_END_REPLACE_NULL = "navi_end_replace_null";
        public static final String CHANGE_ROAD = "change_road";
        public static final String REFRESH_ROAD = "refresh_road";
        /**
         * Traffic report names appear both here and in TrafficReportEvents, so look in both
         * classes when searching for a traffic report name.
         */
        public static final String TRAFFIC_REPORT_SUCCESS = "traffic_report_success";
        public static final String NAVI_FUNC_START = "navi_func_start";
        public static final String NAVI_POI_FUNC_START = "navi_poi_func_start";
        public static final String NAVI_FUNC_STOP = "navi_func_stop";
        public static final String EDA_FUNC_START = "eda_func_start";
        public static final String ETA_FUNC_START = "eta_func_start";
        /**
         * The two traffic-report request names differ only in their last word, type or position.
         */
        public static final String TRAFFIC_REPORT_REQUEST_TYPE = "traffic_report_request_type";
        public static final String TRAFFIC_REPORT_REQUEST_POSITION = "traffic_report_request_position";
        public static final String TURN_ON_VOICE_SQUARE = "turn_on_voice_square";
    }

    /**
     * 推荐精选事件名
     */
    public static class SugEvents {
        public static final String REC_FUNC_STAR = "rec_func_star";
        public static final String SUG_EXA_FUNC_START = "sug_exa_func_start";
        public static final String SUG_FUNC_START = "sug_func_start";
    }

    /**
     * 路况上报事件名
     */
    public static class TrafficReportEvents {
        /**
         * TrafficReportEvents holds just the exit name; the other traffic report names are listed
         * in NaviEvents.
         */
        public static final String TRAFFIC_REPORT_EXIT = "traffic_report_exit";
    }
}
