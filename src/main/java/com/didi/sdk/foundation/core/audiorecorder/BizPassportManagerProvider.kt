/*
 * Supplies the passport manager on demand, read from the provider's current service config at each
 * invocation.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

internal class BizPassportManagerProvider(private val provider: AudioRecordServiceProviderImpl) : Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager?> {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager? {
        // A config swap on the provider is seen by the next call.
        return provider.curServiceConfig?.bizManagers?.bizPassportManager
    }
}
