/*
 * Supplies the application context from a config fixed at construction, unlike the providers that
 * consult the provider's changing current config.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

internal class ServiceContextProvider(private val serviceConfig: AudioRecordServiceConfig) : Function0<Context> {

    override fun invoke(): Context {
        return serviceConfig.appContext
    }
}
