/*
 * Builds named key-value stores backed by either MMKV or SharedPreferences, choosing by a storage
 * type held in one process-wide config. Each create call first makes sure that config exists,
 * falling back to a default built from the app context and SDK level, and MMKV is initialized once
 * before any store is made.
 */
package com.didi.sdk.foundation.storage.core.factory

import android.os.Build
import android.util.Log
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.KVStorageConfig
import com.didi.sdk.business.api.KVStorageServiceProvider.KVStorage
import com.didi.sdk.foundation.storage.core.impl.MmkvStorage
import com.didi.sdk.foundation.storage.core.impl.SharedPreferencesStorage
import com.didi.sdk.foundation.storage.log.LogHelper
import com.tencent.mmkv.MMKV

internal class KVStorageFactory : KVStorageFactoryI {

    companion object {
        private const val TAG = "KVStorageFactory"
        /**
         * Read without the lock in ensureInitConfig, then rechecked by init under the lock, so
         * concurrent first calls initialize only once.
         */
        @Volatile
        private var mInit = false

        lateinit var config: KVStorageConfig

        @JvmStatic
        @Synchronized
        fun init(config: KVStorageConfig) {
            // Only the first call takes effect; any config passed later is ignored.
            if (!mInit) {
                Log.d(TAG, "KVStorageFactory init")
                this.config = config
                Log.d(TAG, "KVStorageFactory mmkv init: ${MMKV.initialize(this.config.app.applicationContext)}")
                mInit = true
            }
        }

        private fun ensureInitConfig() {
            if (!mInit) {
                init(constructDefaultConfig())
            }
        }

        @JvmStatic
        fun constructDefaultConfig(): KVStorageConfig {
            val app = ContextProviderService.getInstance().app
            val debug = AppInfoService.getInstance().isDebug
            // Storage type: 1 = SharedPreferences, 2 = MMKV
            val storageType = if (Build.VERSION.SDK_INT == 29 || Build.VERSION.SDK_INT == 30) {
                1
            } else {
                2
            }
            return KVStorageConfig(app, debug, storageType, true)
        }
    }

    override fun create(name: String): KVStorage {
        return create(name, false)
    }

    override fun create(name: String, systemLog: Boolean): KVStorage {
        ensureInitConfig()
        // Any type other than 2, including 1, falls through to SharedPreferences.
        return if (config.storageType == 2) {
            MmkvStorage(name, config.app.applicationContext, systemLog).also {
                LogHelper.debug(TAG, "create MmkvStorage: $name", systemLog)
            }
        } else {
            // Only the SharedPreferences store receives the multiProcess flag.
            SharedPreferencesStorage(name, config.app.applicationContext, config.multiProcess, systemLog).also {
                LogHelper.debug(TAG, "create SharedPreferencesStorage: $name", systemLog)
            }
        }
    }
}
