package com.didi.nav.sdk.common.utils;

/**
 * Board events of the highway service cards, sent through NavStatistics.
 */
public class StatisticsUtils {

    public static void reportBoardType(Object... values) {
        NavStatistics.track("map_nav_board_type", values);
    }
}
