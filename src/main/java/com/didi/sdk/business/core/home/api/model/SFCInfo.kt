package com.didi.sdk.business.core.home.api.model

import com.google.gson.annotations.SerializedName

/** What the home's hitch-ride tab shows before the driver signed: the agreement to sign. */
class SFCInfo {
    @SerializedName("sign_agreement_info")
    var signAgreementInfo: SignAgreementInfo? = null

    /** Why the tab is not available, when it is not. */
    @SerializedName("content")
    var content: Content? = null

    class Content {
        @SerializedName("text")
        var text: String? = null
    }

    class SignAgreementInfo {
        @SerializedName("image_url")
        var imageUrl: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("subtitle")
        var subtitle: String? = null

        @SerializedName("url")
        var url: String? = null

        @SerializedName("contract_id")
        var contractId: String? = null

        @SerializedName("biz_type")
        var bizType: Int? = null

        @SerializedName("agreement_detail")
        var agreementDetail: AgreementDetail? = null
    }

    class AgreementDetail {
        @SerializedName("agreement_no")
        var agreementNo: String? = null

        @SerializedName("agreement_title")
        var agreementTitle: String? = null

        @SerializedName("agreement_url")
        var agreementUrl: String? = null

        @SerializedName("agreement_type")
        var agreementType: Int? = null

        @SerializedName("agreement_tip")
        var agreementTip: String? = null
    }
}
