package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.business.api.serving.order.OrderStatus
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordApi
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import java.util.concurrent.ConcurrentHashMap

/**
 * 服务中订单的录音缓存：记下服务中的订单（ServingRecordCacheModel），按时机（AudioRecordServingStartType）
 * 为需要录音的订单拉起行程录音
 */
object AudioRecordServingCacheManager {

    // 录音标识：服务端下发 1 时本单需要录音（见 MixingAudioRecorder）
    private const val RECORD_FLAG_ENABLED = 1

    private val END_STATUSES = setOf(
        OrderStatus.STATE_TIMEOUT,
        OrderStatus.STATE_CANCELLED,
        OrderStatus.STATE_PAID,
        OrderStatus.STATE_CLOSED
    )

    private val recordCache = ConcurrentHashMap<String, ServingRecordCacheModel>()

    /**
     * 有需要录音的服务中订单时开始录音；onesdk 采音中时由 VoiceCollectCheckManager 延后到采音结束
     */
    fun startRecord(@AudioRecordServingStartType type: String) {
        val records = refreshRecordCache()
        if (records.isEmpty()) {
            AudioRecorderInitHelper.log("AudioRecordServingCacheManager -> no serving order to record: $type")
            return
        }
        if (VoiceCollectCheckManager.voiceCollectIntercept(type)) return
        AudioRecorderInitHelper.log(
            "AudioRecordServingCacheManager -> startRecord: $type, orders = " +
                    records.joinToString(transform = AudioRecordServingCacheManagerOrderIdClosure)
        )
        AudioRecordApi.getInstance().startRecord()
    }

    /** 以服务中的订单刷新缓存，返回需要录音的记录 */
    private fun refreshRecordCache(): List<ServingRecordCacheModel> {
        val serving: List<NOrderInfo> = OrderCache.getInstance().servingOrderList
            .filter { it.isValid && it.mStatus !in END_STATUSES }
        recordCache.keys.retainAll(serving.map { it.mOrderId }.toSet())
        serving.forEach { order ->
            val record = recordCache[order.mOrderId]
            if (record == null || record.orderInfo.mRecordInfo == null) {
                // 缓存的订单还没有录音信息时，整单换成新的
                recordCache[order.mOrderId] = ServingRecordCacheModel(order, record?.prolongedDuration ?: 0)
            } else if (record.updateRecordOrderInfo(order)) {
                AudioRecorderInitHelper.log("AudioRecordServingCacheManager -> record flag changed: ${order.mOrderId}")
            }
        }
        return recordCache.values.filter { it.orderInfo.recordFlag() == RECORD_FLAG_ENABLED }
    }
}
