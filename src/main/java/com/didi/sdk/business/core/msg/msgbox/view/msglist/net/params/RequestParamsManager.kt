package com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params

/** Keeps the last page the list loaded, for the next request. */
class RequestParamsManager {

    var refreshType: Int = 1
        private set

    fun setRefreshType(refreshType: Int) {
        this.refreshType = refreshType
    }
}
