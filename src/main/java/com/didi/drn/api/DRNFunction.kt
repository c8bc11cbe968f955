package com.didi.drn.api

import org.json.JSONObject

/**
 * 业务注册给前端调用的本地方法
 */
fun interface DRNFunction {
    fun invoke(params: JSONObject?, callback: DRNFunctionCallback): JSONObject?
}
