package com.didi.sdk.foundation.storage.core.impl

import android.content.Context
import com.didi.sdk.business.api.KVStorageServiceProvider.KVStorage
import com.didi.sdk.foundation.storage.log.LogHelper
import com.tencent.mmkv.MMKV

/**
 * MMKV 实现的 KV 存储
 */
internal class MmkvStorage(
    private val name: String,
    context: Context,
    private val systemLog: Boolean
) : KVStorage {

    private val mmkv: MMKV = MMKV.mmkvWithID(name)

    override fun getString(key: String, defaultValue: String?): String? = mmkv.decodeString(key, defaultValue)

    override fun putString(key: String, value: String?) = write(key) { mmkv.encode(key, value) }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = mmkv.decodeBool(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) = write(key) { mmkv.encode(key, value) }

    override fun getInt(key: String, defaultValue: Int): Int = mmkv.decodeInt(key, defaultValue)

    override fun putInt(key: String, value: Int) = write(key) { mmkv.encode(key, value) }

    override fun getLong(key: String, defaultValue: Long): Long = mmkv.decodeLong(key, defaultValue)

    override fun putLong(key: String, value: Long) = write(key) { mmkv.encode(key, value) }

    override fun getFloat(key: String, defaultValue: Float): Float = mmkv.decodeFloat(key, defaultValue)

    override fun putFloat(key: String, value: Float) = write(key) { mmkv.encode(key, value) }

    override fun contains(key: String): Boolean = mmkv.containsKey(key)

    override fun remove(key: String) = mmkv.removeValueForKey(key)

    override fun clear() = mmkv.clearAll()

    private fun write(key: String, block: () -> Boolean) {
        if (!block()) {
            LogHelper.error("MmkvStorage", "$name write failed: $key", null, systemLog)
        }
    }
}
