/*
 * Supplies the top activity, read fresh from the provider's current config on every call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import kotlin.jvm.functions.Function0

internal class FragmentActivityProvider(private val provider: AudioRecordServiceProviderImpl) : Function0<FragmentActivity?> {

    override fun invoke(): FragmentActivity? {
        // Null when no config or no activity is set.
        return provider.curServiceConfig?.topActivity
    }
}
