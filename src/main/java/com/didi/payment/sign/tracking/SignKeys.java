/*
 * String keys for analytics events and their attributes, grouped into event names and parameter
 * names.
 */
package com.didi.payment.sign.tracking;

public class SignKeys {

    /**
     * SignTracker.trackError selects wechatBindError for channels 133 and 194 and alipayBindError
     * for 134; qqBindError and netbankBindError are never chosen by that switch.
     */
    public static class ErrorEvents {
        public static final String payBindError19 = "tong_p_x_19pay__bind_error";
        // 微信绑定出错
        public static final String wechatBindError = "tong_p_x_password_free_wechat_bind_error";
        // 支付宝绑定出错
        public static final String alipayBindError = "tong_p_x_password_free_alipay_bind_error";
        // qq绑定出错
        public static final String qqBindError = "tong_p_x_password_free_qq_bind_error";
        // 网银绑定出错
        public static final String netbankBindError = "tong_p_x_password_free_netbank_bind_error";
        /**
         * Each constant holds an exact event name string; changing one changes what gets reported,
         * since the value is what reaches OmegaSDK when passed to SignTracker.trackEvent.
         */
        public static final String signChannelSw = "kf_payset_sign_channel_sw";
        public static final String signChannelCloseClick = "kf_payset_sign_channel_close_ck";

        public static final String paymentGuideClick = "tone_p_x_wallet_payment_payment_guide_ck";
        public static final String tehuifanliClick = "tone_p_x_wallet_payment_tehuifanli_ck";
        public static final String tehuifanliSw = "tone_p_x_wallet_payment_tehuifanli_sw";
        public static final String travelcardClick = "tone_p_x_wallet_payment_travelcard_ck";
        public static final String paymentInsuredClick = "tone_p_x_wallet_payment_payment_insured_ck";
        public static final String travelcardSwitch = "tone_p_x_wallet_payment_travelcard_sw";
        public static final String signChannelClick = "kf_payset_sign_channel_ck";
        public static final String signChannelClosePopupCancelClick = "kf_payset_sign_channel_close_popup_cancel_ck";
        public static final String signChannelClosePopupConfirmClick = "kf_payset_sign_channel_close_popup_confirm_ck";
        public static final String autopayPaywayItemClick = "kf_autopay_payway_item_ck";
        public static final String autopayPopupSw = "kf_autopay_popup_sw";
        public static final String autopayPopupCloseClick = "kf_autopay_popup_close_ck";
        public static final String autopayReturnBtClick = "kf_autopay_return_bt_ck";
    }

    /**
     * Attribute keys for event maps; SignTracker.trackEvent always sets passengerId and cityId
     * itself, and channelId has the same text as the channel_id request key in SignServiceImpl.
     */
    public static class Param {
        public static final String payChannel = "pay_channel";
        public static final String cityId = "city_id";
        public static final String passengerId = "passenger_id";
        public static final String btTxt = "bt_txt";
        public static final String channelId = "channel_id";
        public static final String autoPayStatus = "auto_pay_status";
    }

}
