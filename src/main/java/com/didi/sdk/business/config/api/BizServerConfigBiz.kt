/*
 * Both entry points hand a request to NetConfigManager inside a ThreadHelper background task, so
 * the caller's thread never waits on the network. doGetConfig builds its request from fixed
 * version and platform values plus the current phone and city, while doCallbackToApi sends a
 * NetParam the caller already built.
 */
package com.didi.sdk.business.config.api

import com.didi.sdk.business.api.CityInfo
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ThreadHelper
import com.didichuxing.foundation.rpc.annotation.ThreadType

class BizServerConfigBiz {
    companion object {
        /**
         * Only doGetConfig applies this; doCallbackToApi uses whatever thread type the caller's
         * NetParam carries.
         */
        private val CALLBACK_THREAD_TYPE = ThreadType.WORKER
        private const val DEFAULT_CONFIG_VERSION = "0.1"

        // Requests the server config off the calling thread; the callback runs on a worker thread.
        @JvmOverloads
        fun doGetConfig(baseUrl: String, apiName: String, callback: NetRequestCallback<String>? = null) {
            ThreadHelper.runInBackground {
                // Phone and city are read when the background task runs, not when doGetConfig is
                // called.
                NetConfigManager.getInstance().request(NetParam.Builder()
                  .baseUrl(baseUrl)
                  .apiName(apiName)
                  .addParam("version", DEFAULT_CONFIG_VERSION)
                  .addParam("apptype", APP_TYPE_ANDROID)
                  .addParam("ostype", APP_TYPE_ANDROID)
                  .addParam("phone", UserInfo.getInstance().phone)
                  .addParam("city_id", CityInfo.getInstance().cityId)
                  .threadType(CALLBACK_THREAD_TYPE)
                  .build(), callback)
            }
        }

        fun doCallbackToApi(param: NetParam, callback: NetRequestCallback<String>? = null) {
            ThreadHelper.runInBackground { NetConfigManager.getInstance().request(param, callback) }
        }

        /**
         * Sent as both apptype and ostype by doGetConfig.
         */
        private const val APP_TYPE_ANDROID = 2
        private const val APP_TYPE_IOS = 1
    }
}
