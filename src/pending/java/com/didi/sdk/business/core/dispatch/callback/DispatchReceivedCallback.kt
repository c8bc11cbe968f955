/*
 * Checks a dispatch detail lookup before handling a cached pushed message: a task status of
 * ACCEPT, NAVI or WAIT filters the push, and any other outcome calls provider.clearCachedDispatch.
 * Every path reports once through DispatchReporter.
 */
package com.didi.sdk.business.core.dispatch.callback

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.dmc.message.DmcMsg
import com.didi.sdk.business.core.dispatch.DispatchRepository
import com.didi.sdk.business.core.dispatch.report.DispatchReporter
import com.didi.sdk.business.core.dispatch.model.DispatchDetailResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData

class DispatchReceivedCallback(private val provider: DispatchBusinessServiceProviderImpl, private val dmcMsg: DmcMsg<DispatchDmcData.Data>, private val requestId: String?) : DispatchRepository.Callback {
    override fun onSuccess(data: Any?) {
        val response = data as? DispatchDetailResponse
        // A payload of another type or null data leaves status null, which matches none of the
        // codes, so the else branch runs.
        val status = response?.data?.status
        val hasAcceptedTask = status == DispatchDetailResponse.DispatchTaskStatus.ACCEPT.code
        val isNavigating = status == DispatchDetailResponse.DispatchTaskStatus.NAVI.code
        val hasWaitTask = status == DispatchDetailResponse.DispatchTaskStatus.WAIT.code
        if (hasAcceptedTask || isNavigating || hasWaitTask) {
            AppLogger.getLogger().info(provider.tagOf(), "当前有调度任务，push被过滤")
            reportOmega(1, requestId, response?.data?.status)
        } else {
            provider.clearCachedDispatch(dmcMsg)
            reportOmega(0, requestId, response?.data?.status)
        }
    }

    override fun onFail(response: Any?) {
        AppLogger.getLogger().info(provider.tagOf(), "检查缓存调度任务状态失败")
        provider.clearCachedDispatch(dmcMsg)
        // A failed lookup is handled like a status with no active task, and no status is reported.
        reportOmega(0, requestId, null)
    }

    /**
     * isFilter is 1 when the push was filtered, 0 otherwise; businessId and level come from the
     * message given at construction.
     */
    fun reportOmega(isFilter: Int, currentDispatchId: String?, currentDispatchStatus: Int?) {
        DispatchReporter.report(dmcMsg.data.businessId, dmcMsg.data.level, isFilter, currentDispatchId, currentDispatchStatus)
    }
}
