package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * 出车状态：业务未接入时视为未出车
 */
class BizOnlineStateManagerDelegate(
    private val supplier: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager?
) : AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager {

    override fun isOnline(): Boolean = supplier()?.isOnline() ?: false

    override fun addOnlineStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) {
        supplier()?.addOnlineStateChangedListener(listener)
    }

    override fun removeOnlineStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) {
        supplier()?.removeOnlineStateChangedListener(listener)
    }
}
