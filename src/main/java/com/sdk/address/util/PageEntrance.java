/*
 * String constants naming pages and search entrances, plus one integer padding default, shared as
 * identifiers.
 */
package com.sdk.address.util;

public class PageEntrance {
    public static final String HOMEPAGE_ENTRANCE = "homepage";
    /**
     * EntranceType.resolveConfirmPage returns this value for confirm-page type 1.
     */
    public static final String START_DESTINATION_PAGE = "startdestination";
    public static final String INDV_DESTINATION_PAGE = "'indvdestination";
    public static final String CHECK_PAGE = "'checkpage"; //订单确认页
    public static final String PICKUP_CONFIRM_PAGE = "pickupconfirm";// 上车地确认页

    public static final String SEARCH_LIST_ITEM_CLICK_ENTRANCE = "search_list_item_click_entrance";
    public static final String SEARCH_MARKER_CLICK_ENTRANCE = "search_marker_click_entrance";
    public static final String SEARCH_SECOND_PAGE_ENTRANCE = "search_second_page_entrance";

    // 设置页
    public static final String SETTING_PAGE = "setting_page";

    public final static int DEFAULT_PADDING = 360;
}
