/*
 * Supplies the TTS service on demand by asking the biz managers of the provider's current config
 * for it at each call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

internal class TtsServiceProvider(private val provider: AudioRecordServiceProviderImpl) : Function0<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService?> {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.TtsService? {
        // Null if no config or managers exist.
        return provider.curServiceConfig?.bizManagers?.getTtsService()
    }
}
