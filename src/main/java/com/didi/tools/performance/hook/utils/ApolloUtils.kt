/*
 * Turns three Apollo toggles into yes/no decisions for the current device model. All three methods
 * follow one pattern: a toggle that is not allowed gives false, an empty model parameter gives
 * true, and otherwise a comma-separated list is compared with DeviceInfo.getModel(). The IO thread
 * count hook reads its list as a whitelist, while the suspend-abort hook and the check read theirs
 * as a blacklist. Nothing is stored here, so every call asks ApolloSdk again.
 */
package com.didi.tools.performance.hook.utils

import android.text.TextUtils
import com.didichuxing.apollo.sdk.ApolloSdk
import com.didichuxing.security.safecollector.DeviceInfo

class ApolloUtils {

    companion object {
        /**
         * Hook 是否开启字段
         */
        private const val HOOK_IO_THREAD_COUNT = "hook_io_thread_count"

        /**
         * Check 是否开启字段
         */
        private const val HOOK_IO_THREAD_COUNT_CHECK = "hook_io_thread_count_check"

        /**
         * Toggle name for the thread suspend abort hook; its model list comes from the
         * black_models parameter.
         */
        private const val THREAD_SUSPEND_ABORT_HOOK = "thread_suspend_abort_hook"

        /**
         * 白名单机型字段
         */
        private const val WHITE_MODELS = "white_models"

        /**
         * 黑名单机型字段
         */
        private const val BLACK_MODELS = "black_models"

        @JvmStatic
        fun getIsAllow(): Boolean {
            val toggle = ApolloSdk.getToggle(HOOK_IO_THREAD_COUNT, false)
            if (!toggle.allow()) {
                return false
            }
            // The default "" makes a missing parameter behave like an empty list, so every model
            // passes.
            val whiteModels = toggle.getExperiment().getParam(WHITE_MODELS, "")
            if (TextUtils.isEmpty(whiteModels)) {
                return true
            }
            val currentModel = DeviceInfo.getModel()
            // Example: "Pixel 6, SM-G9900" splits into two entries, and trim lets " SM-G9900"
            // match a device reporting SM-G9900.
            val modelArray = whiteModels.split(",")
            modelArray.forEach {
                val model = it.trim()
                // Blank entries from input like "a,,b" are skipped; the comparison is exact and
                // case-sensitive.
                if (!TextUtils.isEmpty(model) && TextUtils.equals(model, currentModel)) {
                    return true
                }
            }
            // A non-empty whitelist with no matching entry denies the hook.
            return false
        }

        @JvmStatic
        fun getThreadSuspendAbortHookAllow(): Boolean {
            val toggle = ApolloSdk.getToggle(THREAD_SUSPEND_ABORT_HOOK, false)
            if (!toggle.allow()) {
                return false
            }
            // Here the list excludes devices: an empty list allows every model, and a match
            // returns false.
            val blackModels = toggle.getExperiment().getParam(BLACK_MODELS, "")
            if (TextUtils.isEmpty(blackModels)) {
                return true
            }
            val currentModel = DeviceInfo.getModel()
            val modelArray = blackModels.split(",")
            modelArray.forEach {
                val model = it.trim()
                if (!TextUtils.isEmpty(model) && TextUtils.equals(model, currentModel)) {
                    return false
                }
            }
            return true
        }

        /**
         * Same blacklist logic as getThreadSuspendAbortHookAllow, but on the
         * hook_io_thread_count_check toggle.
         */
        @JvmStatic
        fun getIsAllowCheck(): Boolean {
            val toggle = ApolloSdk.getToggle(HOOK_IO_THREAD_COUNT_CHECK, false)
            if (!toggle.allow()) {
                return false
            }
            val blackModels = toggle.getExperiment().getParam(BLACK_MODELS, "")
            if (TextUtils.isEmpty(blackModels)) {
                return true
            }
            val currentModel = DeviceInfo.getModel()
            val modelArray = blackModels.split(",")
            modelArray.forEach {
                val model = it.trim()
                if (!TextUtils.isEmpty(model) && TextUtils.equals(model, currentModel)) {
                    return false
                }
            }
            return true
        }
    }
}
