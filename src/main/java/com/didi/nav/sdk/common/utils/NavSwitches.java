package com.didi.nav.sdk.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * The navigation page's feature switches, each an Apollo toggle (a toggle never set is off).
 */
public class NavSwitches {
    static final String WIDGET_DISABLE = "map_nav_widget_disable";
    static final String LINE_MARGIN = "map_nav_line_margin";
    static final String LOGO_AND_SCALE = "map_nav_logo_scale_show";
    static final String YAW_REASON = "map_nav_yaw_reason";
    static final String TRACK = "map_nav_track";
    static final String DEBUG = "map_nav_debug";

    static boolean allow(String toggle) {
        return Apollo.getToggle(toggle).allow();
    }

    public static boolean isWidgetDisabled() {
        return allow(WIDGET_DISABLE);
    }

    public static boolean isLineMarginEnabled() {
        return allow(LINE_MARGIN);
    }

    public static boolean isLogoAndScaleEnabled() {
        return allow(LOGO_AND_SCALE);
    }

    public static boolean isYawReasonEnabled() {
        return allow(YAW_REASON);
    }

    public static boolean isTrackEnabled() {
        return allow(TRACK);
    }

    public static boolean isDebugEnabled() {
        return allow(DEBUG);
    }
}
