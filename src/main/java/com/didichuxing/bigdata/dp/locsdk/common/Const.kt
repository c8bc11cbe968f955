/*
 * Compile-time switches, all off, and the log tag read by LogHelper.
 */
package com.didichuxing.bigdata.dp.locsdk.common

object Const {
    const val IS_DEBUG = false
    const val IS_OPEN_CHECK = false
    const val IS_HOOK_APOLLO = false
    const val SDK_TAG = "DLS"
}
