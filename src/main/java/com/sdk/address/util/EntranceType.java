/*
 * Keeps one process-wide entrance type code in a static field and defines the known entrance
 * codes. It also maps a confirm-page type from PoiSelectParam to a page name string.
 */
package com.sdk.address.util;

import com.sdk.poibase.PoiSelectParam;

public class EntranceType {
    /**
     * -1 means no type has been set. The setter accepts any int, not only the constants below, and
     * all callers share the same value.
     */
    private static int entranceType = -1 ;

    public static final int ENTRANCE_PICKUP = 101;
    public static final int ENTRANCE_OTHER = 102;
    public static final int ENTRANCE_COMPANY = 103;
    public static final int ENTRANCE_DEPARTURE = 104;
    public static final int ENTRANCE_ORDER_BLOCK = 105;
    public static final int ENTRANCE_HOME = 106;
    public static final int ENTRANCE_AIRPORT = 107;

    public static void setEntranceType(int type){
        entranceType = type;
    }

    public static int getEntranceType(){
        return entranceType;
    }

    // 根据确认页类型返回入口页名称，未知类型时沿用参数中的原值
    public static String resolveConfirmPage(PoiSelectParam param) {
        String confirmPage = param.confirmEntrancePage;
        // Types 1–4 replace the name; any other value keeps param.confirmEntrancePage. Example:
        // type 3 returns "orderblock". A null param throws.
        switch (param.entranceDepartureConfirmPageType) {
            case 1:
                confirmPage = PageEntrance.START_DESTINATION_PAGE;
                break;
            case 2:
                confirmPage = "checkpage";
                break;
            case 3:
                confirmPage = "orderblock";
                break;
            case 4:
                confirmPage = "airportpage";
                break;
        }
        return confirmPage;
    }
}
