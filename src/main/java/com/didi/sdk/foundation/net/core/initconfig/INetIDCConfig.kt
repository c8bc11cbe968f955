/*
 * Supplies an IDC on/off switch plus trace and location city IDs.
 */
package com.didi.sdk.foundation.net.core.initconfig

interface INetIDCConfig {
    fun enableIDC(): Boolean

    fun getOmegaTraceId(): String?

    fun getLocCityId(): String?
}
