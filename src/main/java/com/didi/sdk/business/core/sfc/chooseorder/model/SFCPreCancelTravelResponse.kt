package com.didi.sdk.business.core.sfc.chooseorder.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** What cancelling a travel would mean, and the reasons the driver may pick. */
class SFCPreCancelTravelResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("tip")
        var tip: String? = null

        @SerializedName("operate_list")
        var operateList: List<MoreMenu>? = null
    }
}
