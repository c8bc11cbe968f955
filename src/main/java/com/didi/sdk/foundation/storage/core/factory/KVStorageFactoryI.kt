/*
 * Contract for creating named key-value stores, optionally with a system-log flag.
 */
package com.didi.sdk.foundation.storage.core.factory

import com.didi.sdk.business.api.KVStorageServiceProvider.KVStorage

internal interface KVStorageFactoryI {
    fun create(name: String): KVStorage
    fun create(name: String, systemLog: Boolean): KVStorage
}
