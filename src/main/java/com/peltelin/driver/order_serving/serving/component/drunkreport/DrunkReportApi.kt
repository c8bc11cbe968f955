package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/**
 * 醉酒举报接口：取举报问题、提交举报
 */
object DrunkReportApi {

    fun getReportInfo(orderId: String, callback: NetRequestCallback<DrunkReportInfo>) {
        NetConfigManager.getInstance().sendRequest(
            NetRequest.Builder().baseUrl(BusinessApi.getInstance().baseUrl)
                .path("dDrunkReportInfo")
                .method(NetRequestType.POST)
                .param("order_id", orderId)
                .build(), callback)
    }

    fun report(orderId: String, questionId: String, answerType: String, callback: NetRequestCallback<DrunkReportResult>) {
        NetConfigManager.getInstance().sendRequest(
            NetRequest.Builder().baseUrl(BusinessApi.getInstance().baseUrl)
                .path("dDrunkReport")
                .method(NetRequestType.POST)
                .param("order_id", orderId)
                .param("question_id", questionId)
                .param("answer_type", answerType)
                .build(), callback)
    }
}
