/*
 * Sends each non-empty tracking URL in a list as a POST request with no retry and no cache.
 * doSendReq skips blank entries and passes each remaining URL to doSendAdReq. doSendAdReq builds
 * and sends the request inside ThreadUtils.execute, adding an st timestamp parameter only when the
 * URL's host equals RESOURCE_HOST. Responses go to a fresh NetRequestCallbackImpl, so no caller
 * sees the result.
 */
package com.didi.sdk.business.core.home.util

import android.net.Uri
import android.text.TextUtils
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallbackImpl
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ThreadUtils
import com.didi.sdk.tools.utils.TimeUtils

object HomeAdTrackHelper {

    private const val RESOURCE_HOST = "adtrack.example"

    /**
     * 只针对广告host，时间戳
     */
    private fun isAdHost(url: String): Boolean {
        // Only an exact host match counts: a subdomain, a differently cased host or a URL with no
        // host all return false.
        val uri = Uri.parse(url)
        if (uri != null) {
            val host = uri.host
            if (!TextUtils.isEmpty(host) && RESOURCE_HOST == host) {
                return true
            }
        }
        return false
    }

    private fun doSendAdReq(reqUrl: String) {
        ThreadUtils.execute {
            val builder = NetRequest.Builder() // 时间戳
            if (isAdHost(reqUrl)) {
                // The timestamp is read when the task runs, not when doSendReq was called.
                builder.addParam("st", TimeUtils.currentTimeMillis())
            }
            val request =
                builder.url(reqUrl).method(NetRequestType.POST).setRetry(false).setCache(false)
                    .build()
            NetConfigManager.getInstance().sendRequest(request, NetRequestCallbackImpl())
        }
    }

    @JvmStatic
    fun doSendReq(tracks: ArrayList<String>?) {
        // A null or empty list sends nothing, and duplicate URLs are each sent again.
        if (tracks != null && tracks.size > 0) {
            for (item in tracks) {
                if (StringUtils.isEmpty(item)) {
                    continue
                }
                doSendAdReq(item)
            }
        }
    }

}
