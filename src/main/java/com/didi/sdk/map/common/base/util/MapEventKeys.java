/*
 * String keys naming where a map action came from, such as following location, changing city or
 * product, clicking or searching a POI, dragging, and suggestion or recommendation lists.
 * Alongside them are default source and language codes and a cache timeout, all as public static
 * members.
 */
package com.didi.sdk.map.common.base.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MapEventKeys {

    public static final String defaultSource = "default";

    public static final String defaultLanguage = "zh-CN";

    public static final String englishLanguage = "en-US";

    /**
     * Value 480 carries no unit in this code; being public and non-final, a write anywhere changes
     * it for every reader.
     */
    public static long cacheTimeout = 480;

    public static final String followLocation = "follow_location";

    public static final String backToLoc = "back_to_loc";

    public static final String changeCity = "change_city";

    public static final String clickPoi = "click_poi";

    public static final String changeProduct = "change_product";

    public static final String changeSubProduct = "change_sub_product";

    public static final String changeLang = "change_lang";

    public static final String selectFunction = "select_function";

    public static final String searchPoi = "search_poi";

    public static final String dragMap = "drag_map";

    public static final String operationKey = "operation_key";

    public static final String orderAfterStartPoiConfirm = "order_after_start_poi_confirm";

    public static final String destinationConfirmMode = "destination_confirm_mode";

    public static final String locPoiInvalid = "loc_poi_invalid";

    public static final String clickCardListPoi = "click_card_list_poi";

    public static final String sugPoi = "sug_poi";

    public static final String sugListTail = "sug_list_tail";

    public static final String recPoi = "rec_poi";

    public static final String recTabHead = "rec_tab_head";

    public static final String unknown = "unknown";

    /**
     * Source-retention annotation with no members; the compiler discards it, so it acts only as a
     * marker in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventKeyDef {
    }
}
