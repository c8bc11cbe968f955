/*
 * Shared constant values for the address-selection code: intent and broadcast action names, bundle
 * and field keys, locale tags, integer type codes and switch keys. The class holds only static
 * fields plus one nested annotation, so nothing here changes behaviour by itself; each value only
 * matters where other code compares against it or passes it along.
 */
package com.sdk.address.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AddressSelectConstants {

    /**
     * With SOURCE retention the compiler discards this annotation, so it never reaches class files
     * and reflection at run time cannot see it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnly {
    }

    /**
     * Unlike most members here, these three codes are not declared final, so any assignment to
     * them is seen by every reader in the process.
     */
    public static int selectTypeOne = 1;
    public static int selectTypeTwo = 2;
    public static int selectTypeThree = 3;

    /**
     * Both entrance names share the enter_poi_confirm prefix and differ only in the page they
     * name.
     */
    public static final String enterPoiConfirmByAddressPage = "enter_poi_confirm_by_address_page";
    public static final String enterPoiConfirmByWayPointPage = "enter_poi_confirm_by_way_point_page";

    /**
     * The broadcast action strings here and below share the sdk_address prefix, which keeps them
     * apart from action names defined elsewhere.
     */
    public static final String recLeftDragAction = "sdk_address_rec_left_drag_action";
    //修改公司地址
    public static final String updateCompanyAddressAction = "sdk_address_update_company_address";
    //登出广播
    public static final String logoutBroadcastAction = "sdk_address_logout_broadcast_action";

    /**
     * A key is only useful when the writer and the reader of a bundle or map use this same shared
     * string.
     */
    public static final String addressTypeKey = "addressType";

    public static final String topTipContentSearchEntrance = "top_tip_content_search_entrance";

    //原生地图完成拖拽
    public static final String nativeMapEndDragMap = "native_map_end_drag_map";

    //字段key
    public static final String codeKey = "code";
    public static final String addrKey = "addr";

    /**
     * Language tags in the hyphenated language-region form, such as zh-CN.
     */
    public static final String localeZhCn = "zh-CN";
    public static final String localeEnUs = "en-US";

    // 地图选取
    public static final String mapAddressTag = "map-address";

    /**
     * The key comes first and the two int codes 1 and 2 follow it, so a reader can compare what it
     * gets against them.
     */
    public static final String mapChooseTypeParam = "map_choose_type_param";
    public static final int mapChooseTypeDefault = 1;
    public static final int mapChooseSelectType = 2;

    public static final String mapDestinationModeParam = "map_destination_mode_param";
    public static final String innerCitySelectedAction = "sdk_address_city_selected_action_for_inner";
    public static final String citySelectedAction = "sdk_address_city_selected_action";
    public static final String addressSelectedAction = "sdk_address_address_selected_action";
    public static final String departureSelectedAction = "sdk_address_departure_selected_action";
    public static final String homeAndCompanySelectedAction = "sdk_address_home_and_company_selected_action";
    public static final String finishSugActivityAction = "sdk_address_finish_sug_activity";

    /**
     * These codes reuse the values 1 and 2, so a stored int alone cannot tell which group it came
     * from.
     */
    public static final int innerSelectType = 1;
    public static final int destinationSelectType = 2;

    public static final int firstOptionType = 1;
    public static final int secondOptionType = 2;

    /**
     * Switch keys use mixed case, and SEARCH_RECORD_SWITCH is upper case, so they must match
     * exactly.
     */
    public static final String recSwitch = "rec_switch";
    public static final String sugSwitch = "sug_switch";
    public static final String noResultSwitch = "noresult_switch";
    public static final String searchRecordSwitch = "SEARCH_RECORD_SWITCH";

    public static final boolean defaultEnabled = true;
    public static final boolean defaultDisabled = false;

    public static final String sugMapChooseType = "sug_map_choose_t";

    public static final String sugBottomMapChooseType = "sug_bottom_map_choose_t";

    public static final String noSugMapChooseType = "no_sug_map_choose_t";

    public static final String topTabMapChooseType = "top_tab_map_choose_t";

    public static final String recMapChooseType = "rec_map_choose_t";

    //rec support value
    public static final String recValue = "rec";
}
