/*
 * Sends ad-tracking URLs as fire-and-forget POST requests. doSendReq skips a null or empty list
 * and blank entries, and each remaining URL goes out on its own ThreadUtils task with caching and
 * signing off and an AdTrackCallback.
 */
package com.peltelin.driver.splash.api

import android.net.Uri
import android.text.TextUtils
import com.didi.sdk.foundation.net.AdTrackCallback
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ThreadUtils
import com.didi.sdk.tools.utils.TimeUtils

object AdTrackHelper {

    private const val RESOURCE_HOST = "adtrack.example"

    private fun doSendAdReq(reqUrl: String) {
        ThreadUtils.execute {
            val builder = NetRequest.Builder()
            if (AdTrackHelper.isAddTimePram(reqUrl)) {
                // The timestamp is read when the task runs on the worker thread, not when
                // doSendReq was called.
                builder.addParam("st", TimeUtils.currentTimeMillis())
            }
            val request = builder
                .url(reqUrl)
                .method(NetRequestType.POST)
                .needCache(false)
                .needSign(false)
                .build()
            NetConfigManager.instance().sendRequest(request, AdTrackCallback())
        }
    }

    // Only requests to the ad-tracking host get the "st" timestamp parameter
    private fun isAddTimePram(reqUrl: String): Boolean {
        val parse = Uri.parse(reqUrl)
        if (parse != null) {
            val host = parse.host
            if (!TextUtils.isEmpty(host) && RESOURCE_HOST == host) return true
        }
        return false
    }

    fun doSendReq(tracks: ArrayList<String>?) {
        // Duplicate URLs in the list are not merged and are each sent as a separate request.
        if (tracks == null || tracks.size <= 0) return
        for (trackUrl in tracks) {
            if (StringUtils.isEmpty(trackUrl)) continue
            doSendAdReq(trackUrl)
        }
    }
}
