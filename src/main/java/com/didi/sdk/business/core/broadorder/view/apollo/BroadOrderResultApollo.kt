/*
 * Asks ToggleManager for one named toggle and returns its isAllowed flag; @JvmStatic lets Java
 * code call it without going through INSTANCE.
 */
package com.didi.sdk.business.core.broadorder.view.apollo

import com.didi.sdk.business.api.ToggleManager

object BroadOrderResultApollo {

    private const val TAG = "BroadOrderResultApollo"

    /**
     * 是否开启抢单结果通知的性能埋点
     */
    @JvmStatic
    fun allowTrack(): Boolean {

        val toggle  = ToggleManager.getInstance().getToggle("hhdriver_broadorder_result_notify_perf_track", false)

        return toggle.isAllowed

    }


}
