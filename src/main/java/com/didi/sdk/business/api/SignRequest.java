package com.didi.sdk.business.api;

/**
 * Signs an agreement (hitch-ride recruitment and the like) with the signing service. Set on
 * {@link SignManager} by the module that does the signing.
 */
public interface SignRequest {

    void sign(SignRequestParams params, SignResultCallback callback);

    /** What to sign. */
    class SignRequestParams {
        /** Whether the driver ticked the privacy policy. */
        public boolean agreePolicy;
        public String agreementNo;
        public String agreementTitle;
        public String agreementUrl;
        public Integer agreementType;
        public String agreementTip;
        public String signUrl;
        public String contractId;
        public Integer bizType;
    }

    interface SignResultCallback {
        void onSignSucceed();

        /** The driver declined. */
        void onRefused();

        /** The agreement dialog is on screen. */
        void onDialogShown();

        void onSignFailed();
    }
}
