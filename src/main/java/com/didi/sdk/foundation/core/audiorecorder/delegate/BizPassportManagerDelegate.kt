package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * 登录状态：业务未接入时视为未登录
 */
class BizPassportManagerDelegate(
    private val supplier: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager?
) : AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager {

    override fun isLogin(): Boolean = supplier()?.isLogin() ?: false

    override fun addLoginStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
        supplier()?.addLoginStateChangedListener(listener)
    }

    override fun removeLoginStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
        supplier()?.removeLoginStateChangedListener(listener)
    }
}
