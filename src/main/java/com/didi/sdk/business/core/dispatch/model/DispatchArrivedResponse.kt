package com.didi.sdk.business.core.dispatch.model

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The answer to the driver's arrival: a dialog to confirm first, or none. */
class DispatchArrivedResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        @SerializedName("dialog_info")
        var dialogInfo: DialogServiceProvider.DialogInfo? = null
    }
}
