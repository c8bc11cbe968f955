package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * 服务中订单：业务未接入时没有订单
 */
class BizOrderServingManagerDelegate(
    private val supplier: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager?
) : AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager {

    override fun getOrderServing(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderServing? = supplier()?.getOrderServing()

    override fun addOrderOrStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener) {
        supplier()?.addOrderOrStateChangedListener(listener)
    }

    override fun removeOrderOrStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener) {
        supplier()?.removeOrderOrStateChangedListener(listener)
    }

    override fun addTravelServingStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener) {
        supplier()?.addTravelServingStateChangedListener(listener)
    }

    override fun removeTravelServingStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener) {
        supplier()?.removeTravelServingStateChangedListener(listener)
    }
}
