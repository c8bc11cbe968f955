package com.didi.sdk.business.core.msg.msgbox.view.msglist.net

import com.didi.sdk.business.api.CommonParamsProvider
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

/** Loads one page of a message tab from the server. */
class MsgTabRequest {

    interface Callback {
        fun onReceiveResponse(result: PagerInfo?)

        fun onReceiveError()
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun loadList(tabType: Int, pageNum: Int) {
        val request = NetRequest.Builder()
            .params(CommonParamsProvider.getInstance().commonParams)
            .api(API)
            .param("tab_type", tabType)
            .param("page_no", pageNum)
            .param("page_size", PAGE_SIZE)
            .build()
        NetConfigManager.getInstance().sendRequest(request, object : NetRequestCallback<PagerInfo> {
            override fun onReceiveResponse(id: String?, result: PagerInfo?) {
                callback?.onReceiveResponse(result)
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                callback?.onReceiveError()
            }
        })
    }

    companion object {
        private const val API = "dGetMsgList"
        const val PAGE_SIZE = 10
    }
}
