/*
 * Supplies the order-serving manager on demand, looking it up in the provider's current service
 * config each time it is invoked.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

internal class BizOrderServingManagerProvider(private val provider: AudioRecordServiceProviderImpl) : Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager?> {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager? {
        // Null if the config or its biz managers are absent.
        return provider.curServiceConfig?.bizManagers?.bizOrderServingManager
    }
}
