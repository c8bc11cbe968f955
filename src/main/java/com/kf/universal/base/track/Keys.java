/*
 * Holds the string constants used for tracking, grouped into nested classes that only hold static
 * fields. EventIds holds event names, and PayKeys holds the parameter keys placed in an event's
 * map. EventTracker.trackEvent reads five PayKeys constants itself, so renaming a value changes
 * the key those events carry. Changing an EventIds string sends events under a different name.
 */
package com.kf.universal.base.track;

/**
 * 埋点字段
 */
public class Keys {
    /**
     * Event names to pass as the eventId argument of EventTracker.trackEvent.
     */
    public static class EventIds {
        public static final String payItClick = "kf_pay_payIt_ck";
        public static final String payItSuccessSwitch = "kf_pay_payIt_success_sw";

        public static final String xzyfCashierSwitch = "fin_pay_xzyf_cashier_sw";
        public static final String xzyfCashierPolicySelectboxClick = "fin_pay_xzyf_cashier_policy_selectbox_ck";
        public static final String xzyfCashierContractClick = "fin_pay_xzyf_cashier_contract_ck";
        public static final String xzyfCashierContractSwitch = "fin_pay_xzyf_cashier_contract_sw";


        public static final String bubblePrePaySwitch = "kf_bubble_prePay_sw";
        public static final String bubblePayWaySwitch = "kf_bubble_payWay_sw";
        public static final String bubblePrePayMonthPaySwitch = "kf_bubble_prePay_monthPay_sw";
        public static final String bubblePrePayItemClick = "kf_bubble_prePay_item_ck";
        public static final String bubblePrePayOkClick = "kf_bubble_prePay_ok_ck";
        public static final String bubblePrePayAgreeClick = "kf_bubble_prePay_agree_ck";
        public static final String bubblePayWayItemClick = "kf_bubble_payWay_item_ck";
        public static final String bubblePayWayOkClick = "kf_bubble_payWay_ok_ck";


        public static final String economicCardSwitch = "kf_pay_economic_card_sw";
        public static final String economicCardButtonClick = "kf_pay_economic_card_button_ck";

        public static final String endPriceExplainSwitch = "kf_end_price_explain_sw";
        public static final String endPriceExplainClick = "kf_end_price_explain_ck";
        public static final String endPriceQuestionsSwitch = "kf_end_price_questions_sw";
        public static final String endPriceQuestionsClick = "kf_end_price_questions_ck";

        public static final String feeWarningSwitch = "kf_pay_feewarning_sw";
        public static final String feeWarningClick = "kf_pay_feewarning_ck";

        public static final String payWayClick = "kf_pay_payWay_ck";
        public static final String defaultChannel = "kf_pay_default_channel";
        public static final String pageBillClick = "kf_pay_page_bill_ck";
        public static final String pageBillRefundClick = "kf_pay_page_bill_refund_ck";
        public static final String goodsIconClick = "kf_pay_goods_icon_ck";
        public static final String goodsTagSwitch = "kf_pay_goods_tag_sw";
        public static final String billSwitch = "kf_pay_bill_sw";
    }

    /**
     * Keys for entries in the event map. Callers add their own entries with these keys next to the
     * ones EventTracker adds.
     */
    public static class PayKeys {
        /**
         * This key and the others not used by EventTracker are only for entries that callers put
         * in the map themselves.
         */
        public static final String detailId = "detail_id";

        public static final String skuId = "sku_id";
        /**
         * EventTracker fills this from params.oid.
         */
        public static final String orderId = "order_id";
        public static final String contractName = "contract_name";
        public static final String realnameName = "realname_name";
        public static final String orderStatus = "order_status";
        /**
         * EventTracker fills this from params.bid.
         */
        public static final String businessId = "business_id";
        /**
         * EventTracker fills this from params.carLevel.
         */
        public static final String carlevel = "carlevel";

        public static final String type = "type";
        /**
         * EventTracker writes 1 here for prepay orders and params.source for all others. A caller
         * value under this key is replaced whenever pay params exist.
         */
        public static final String source = "source";
        public static final String status = "status";
        public static final String payChannel = "pay_channel";

        public static final String authorizationStatus = "authorization_status";
        public static final String cashShowStatus = "cash_show_status";
        public static final String realnameStatus = "realname_status";

        public static final String scene = "scene";
        public static final String feeTipType = "fee_tip_type";
        public static final String payModel = "pay_model";
        public static final String title = "title";
        public static final String defaultCheckbox = "default_checkbox";
        public static final String payType = "pay_type";
        public static final String isFullScreen = "is_full_screen";
        public static final String skuType = "sku_type";
        public static final String billStatus = "bill_status";
    }
}
