/*
 * Reports the enabled flag of the config passed at construction, rereading that field on every
 * call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

internal class ServiceEnabledProvider(private val serviceConfig: AudioRecordServiceConfig) : Function0<Boolean> {

    override fun invoke(): Boolean {
        return serviceConfig.enabled
    }
}
