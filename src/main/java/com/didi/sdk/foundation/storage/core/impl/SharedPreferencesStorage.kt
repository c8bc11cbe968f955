package com.didi.sdk.foundation.storage.core.impl

import android.content.Context
import android.content.SharedPreferences
import com.didi.sdk.business.api.KVStorageServiceProvider.KVStorage

/**
 * SharedPreferences 实现的 KV 存储（Android 10/11 上使用）
 */
internal class SharedPreferencesStorage(
    name: String,
    context: Context,
    multiProcess: Boolean,
    private val systemLog: Boolean
) : KVStorage {

    @Suppress("DEPRECATION")
    private val prefs: SharedPreferences = context.getSharedPreferences(
        name, if (multiProcess) Context.MODE_MULTI_PROCESS else Context.MODE_PRIVATE
    )

    override fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    override fun putString(key: String, value: String?) = commit(prefs.edit().putString(key, value))

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) = commit(prefs.edit().putBoolean(key, value))

    override fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    override fun putInt(key: String, value: Int) = commit(prefs.edit().putInt(key, value))

    override fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    override fun putLong(key: String, value: Long) = commit(prefs.edit().putLong(key, value))

    override fun getFloat(key: String, defaultValue: Float): Float = prefs.getFloat(key, defaultValue)

    override fun putFloat(key: String, value: Float) = commit(prefs.edit().putFloat(key, value))

    override fun contains(key: String): Boolean = prefs.contains(key)

    override fun remove(key: String) = commit(prefs.edit().remove(key))

    override fun clear() = commit(prefs.edit().clear())

    private fun commit(editor: SharedPreferences.Editor) {
        CommitLambda(editor, null).commitAndNotify()
    }
}
