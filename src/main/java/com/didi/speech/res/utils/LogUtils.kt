/*
 * Wraps android.util.Log with a tag prefix and a debug flag, both held as mutable object state.
 * Every call builds its tag as the prefix plus the given tag, or the prefix plus "SpeechRes" when
 * no tag is given. v, d and i print only after setDebug(true), while w and e always print.
 */
package com.didi.speech.res.utils

import android.util.Log

object LogUtils {

    private const val DEFAULT_TAG = "SpeechRes"
    private var isDebug = false
    private var TAG_PREFIX = ""

    /**
     * 设置Tag前缀
     */
    fun setTagPrefix(tagPrefix: String) {
        TAG_PREFIX = tagPrefix
    }

    /**
     * 设置是否debug模式
     */
    fun setDebug(isDebug: Boolean) {
        LogUtils.isDebug = isDebug
    }

    /**
     * verbose
     */
    fun v(tag: String, msg: String?) {
        if (!isDebug) {
            return
        }

        // Plain concatenation: prefix "App_" with tag "Net" gives "App_Net".
        val fullTag = TAG_PREFIX + tag
        // The !! throws NullPointerException on a null message here and in the other two-argument
        // calls; only the three-argument e passes msg and the throwable on without that check.
        Log.v(fullTag, msg!!)
    }

    /**
     * debug
     */
    fun d(tag: String, msg: String?) {
        if (!isDebug) {
            return
        }

        val fullTag = TAG_PREFIX + tag
        Log.d(fullTag, msg!!)
    }

    /**
     * debug
     */
    fun d(msg: String?) {
        if (!isDebug) {
            return
        }

        val fullTag = TAG_PREFIX + DEFAULT_TAG
        Log.d(fullTag, msg!!)
    }

    /**
     * info
     */
    fun i(tag: String, msg: String?) {
        if (!isDebug) {
            return
        }

        val fullTag = TAG_PREFIX + tag
        Log.i(fullTag, msg!!)
    }

    /**
     * warning
     */
    fun w(tag: String, msg: String?) {
        val fullTag = TAG_PREFIX + tag
        Log.w(fullTag, msg!!)
    }

    /**
     * error
     */
    fun e(msg: String?) {
        val fullTag = TAG_PREFIX + DEFAULT_TAG
        Log.e(fullTag, msg!!)
    }

    /**
     * error
     */
    fun e(tag: String, msg: String?) {
        val fullTag = TAG_PREFIX + tag
        Log.e(fullTag, msg!!)
    }

    /**
     * error
     */
    fun e(tag: String, msg: String?, t: Throwable?) {
        val fullTag = TAG_PREFIX + tag
        Log.e(fullTag, msg, t)
    }
}
