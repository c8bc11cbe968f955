/*
 * Supplies the online-state manager on demand, reading it from the provider's current service
 * config on every call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

internal class BizOnlineStateManagerProvider(private val provider: AudioRecordServiceProviderImpl) : Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager?> {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager? {
        // Null when no config or no biz managers are set.
        return provider.curServiceConfig?.bizManagers?.bizOnlineStateManager
    }
}
