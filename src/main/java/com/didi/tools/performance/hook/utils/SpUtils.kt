/*
 * Keeps simple flags and values in one private SharedPreferences file, reached through a single
 * lazily created instance. init must be called first: it opens the file and caches one Editor.
 * Until then every put and clear does nothing, every getter returns its default, and containsKey
 * throws a NullPointerException.
 */
package com.didi.tools.performance.hook.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

/**
 * description sp工具
 */
class SpUtils private constructor() {

    private val SHARED_PREFERENCE_NAME: String = "performance_tihook"

    private var mPref: SharedPreferences? = null
    /**
     * 存放入sp文件的editor
     */
    private var mEditor: SharedPreferences.Editor? = null

    companion object {
        const val IS_START_SUCCESS = "is_start_success"
        const val IS_INIT_SUCCESS = "is_init_success"
        const val IS_ALLOW_CHECK = "is_allow_check"
        const val IS_INIT_REPORTED = "is_init_reported"
        const val IS_REPORTED = "is_reported"
        const val IS_CHECK_START_ERROR = "is_check_start_error"
        const val IO_THREAD_ENABLE = "io_thread_enable"

        /**
         * SYNCHRONIZED lazy makes concurrent first calls share one instance.
         */
        val instance: SpUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SpUtils() }
    }

    /**
     * 初始化
     * @param context 上下文
     */
    fun init(context: Context) {
        mPref = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
        // This one Editor is reused by every put, remove and clear, and each apply writes it
        // asynchronously.
        mEditor = mPref?.edit()
    }

    /**
     * 存储string类型的值到sp文件，值为空时删除该key
     */
    fun putString(key: String?, value: String?) {
        // isEmpty is true for both null and "", so either value deletes the key instead of storing
        // it.
        if (!TextUtils.isEmpty(value)) {
            mEditor?.putString(key, value)?.apply()
        } else {
            mEditor?.remove(key)?.apply()
        }
    }

    /**
     * 获取Editor
     */
    fun getEditor() = mEditor

    /**
     * 存储boolean类型的值到sp文件
     */
    fun putBoolean(key: String?, value: Boolean) {
        mEditor?.putBoolean(key, value)?.apply()
    }

    /**
     * 获取string类保存的sp文件内容
     */
    fun getString(key: String?, defValue: String?): String? {
        // The elvis fallback also covers an uninitialised instance, where mPref is null.
        return mPref?.getString(key, defValue) ?: defValue
    }

    /**
     * 获取boolean类型保存的sp文件内容
     */
    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return mPref?.getBoolean(key, defValue) ?: defValue
    }

    /**
     * 存储int类型的值到sp文件
     */
    fun putInt(key: String?, value: Int) {
        mEditor?.putInt(key, value)?.apply()
    }

    /**
     * 获取int类型保存的sp文件内容
     */
    fun getInt(key: String?, defValue: Int): Int {
        return mPref?.getInt(key, defValue) ?: defValue
    }

    /**
     * 存储long类型的值到sp文件
     */
    fun putLong(key: String?, value: Long) {
        mEditor?.putLong(key, value)?.apply()
    }

    /**
     * 获取long类型保存的sp文件内容
     */
    fun getLong(key: String?, defValue: Long): Long {
        return mPref?.getLong(key, defValue) ?: defValue
    }

    /**
     * 清空所有保存的数据
     */
    fun clear() {
        // Removes every key in this file, including the flag keys declared above.
        mEditor?.clear()?.apply()
    }

    /**
     * 判断是否包含key对应的value
     */
    fun containsKey(key: String?) = mPref!!.contains(key)

}
