/*
 * Provides static push helpers that merge session-supplied extra upload params into a map, read
 * the message gate host, and request a push ticket after a kick-off error. addPushOnKickOffError
 * resets the shared retry counter and then calls requestPushTicket. requestPushTicket sends a
 * request only when the session asks for kick-off handling, and it reports the outcome through the
 * callback. An errno of 50000 is resent once along the same path.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.PushManager
import com.didi.sdk.business.api.ServerConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest.RequestBuilder
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didichuxing.foundation.spi.ProviderLoader
import com.google.gson.Gson

class PushFlavorConfig {
    companion object {
        /**
         * Counts resends of the current ticket request; only addPushOnKickOffError resets it, so
         * the recursive retry keeps the count.
         */
        private var mRetry = 0

        //错误码为50000时
        private const val ERROR_INTERNAL = 50000

        //最多重试1次
        private const val MAX_RETRY = 1

        @JvmStatic
        fun resolvePushIdUploadParams(map: MutableMap<String, Any?>): MutableMap<String, Any?> {
            val session = PushManager.getInstance().session
            val extraPushUploadParams = session?.callback?.extraPushUploadParams
            (extraPushUploadParams?.takeIf { it.isNotEmpty() })?.let {
                // Session entries overwrite caller entries with the same key; a null session, null
                // callback or empty extra map returns the map unchanged.
                map.putAll(it)
            }
            return map
        }

        /** The host of the message gate, where push arrivals are reported. */
        @JvmStatic
        fun getEnvironment(): String = ProviderLoader.load(ServerConfig::class.java).get().msgGateHost

        @JvmStatic
        fun addPushOnKickOffError(callback: PushConnStateListener.Callback?) {
            mRetry = 0
            requestPushTicket(callback)
        }

        // Retries go through here so that the retry counter is not reset
        private fun requestPushTicket(callback: PushConnStateListener.Callback?) {
            val session = PushManager.getInstance().session
            // A null session or a false flag fails at once with -1 and sends nothing.
            if (session?.isNeedHandleKickOffError != true) {
                callback?.onFailure(-1)
                return
            }
            NetConfigManager.getInstance().send(
                RequestBuilder()
                    .baseUrl(NetConfigManager.getBaseUrl(PushLogger.HOST))
                    .path("/passport/login/v5/pushTicket")
                    .param(
                        "q", Gson().toJson(
                            mapOf(
                                "appid" to PushLogger.APPID,
                                "ticket" to PushLogger.TICKET
                            )
                        ))
                    .build(), object : NetRequestCallback<BaseNetResponse> {
                override fun onReceiveResponse(id: String?, value: BaseNetResponse) {
                    // With a null callback every reply falls through to the final onFailure call,
                    // which is then a no-op, so 50000 is never retried.
                    if (callback != null) {
                        if (value.errno == 0) {
                            callback.onSuccess()
                            return
                        }
                        val errno = value.errno
                        if (errno == ERROR_INTERNAL) {
                            // mRetry starts at 0 and MAX_RETRY is 1, so the first 50000 resends
                            // and a second 50000 ends in onFailure(50000).
                            if (mRetry < MAX_RETRY) {
                                mRetry++
                                requestPushTicket(callback)
                            } else {
                                callback.onFailure(value.errno)
                            }
                            return
                        }
                    }
                    // Reached for nonzero errnos other than 50000, which are not retried.
                    callback?.onFailure(value.errno)
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    // Network errors report -1, the same code as the missing-session case, and are
                    // not retried.
                    callback?.onFailure(-1)
                }
            }
            )
        }
    }
}
