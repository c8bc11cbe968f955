package com.didi.drn.api

import org.json.JSONObject

/**
 * 本地方法异步回调前端
 */
fun interface DRNFunctionCallback {
    fun onCallback(result: JSONObject?)
}
