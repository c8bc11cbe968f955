/*
 * Shared string keys and values for assistant parameters, such as the caller, recognition pages,
 * cruise and the passenger recognition variants. It also holds one fixed Chinese hint text and the
 * float view type codes.
 */
package com.didi.map.sdk.assistant;

public class AssistantConstants {

    public static final String PARAM_CALLER = "param_caller";
    public static final String ONLINE_CAR_HAILING_PASSENGER = "ONLINE_CAR_HAILING_PASSENGER";
    public static final String START_REC_PAGE = "start_rec_page";
    public static final String END_REC_PAGE = "end_rec_page";
    public static final String CRUISE = "cruise";
    public static final String PASSENGER_REC = "psnger_rec";
    public static final String PASSENGER_OLD_MAN_REC = "psnger_old_man_rec";
    public static final String PASSENGER_OLD_MAN_PRODUCT_ID = "psnger_old_man_product_id";
    public static final String PASSENGER_OLD_MAN_PRODUCT_ACCKEY = "psnger_old_man_product_acckey";

    public static final String HINT_TEXT = "这可真是难为我了，小滴还是更擅长帮你查询地点";

    /**
     * Keys naming a float view's type and text.
     */
    public static final String FLOAT_VIEW_TYPE_KEY = "float_view_type";
    public static final String FLOAT_VIEW_TEXT_KEY = "float_view_text";
    /**
     * Integer codes 1 to 5; nothing here ties them to a particular appearance.
     */
    public static class FloatViewType {

        public static final int VIEW_TYPE_ONE = 1;

        public static final int VIEW_TYPE_TWO = 2;

        public static final int VIEW_TYPE_THREE = 3;

        public static final int VIEW_TYPE_FOUR = 4;

        public static final int VIEW_TYPE_FIVE = 5;
    }

}
