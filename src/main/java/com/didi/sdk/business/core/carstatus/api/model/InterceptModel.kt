package com.didi.sdk.business.core.carstatus.api.model

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider

/**
 * What the server asks the driver to do before a state change goes through: 1-3 a dialog, 4 an H5 page,
 * 5 face verification, 7 stop the trip recording. [nextData] is the step that follows this one.
 */
class InterceptModel {
    var type: Int = 0
    var dialogInfo: DialogServiceProvider.DialogInfo? = null
    var otherData: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptOtherData? = null
    private var nextData: InterceptModel? = null

    fun getNextData(): InterceptModel? = nextData

    /** Takes the step over: this model becomes [data]. */
    fun setData(data: InterceptModel?) {
        type = data?.type ?: 0
        dialogInfo = data?.dialogInfo
        otherData = data?.otherData
        nextData = data?.nextData
    }
}
