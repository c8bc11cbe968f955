package com.didi.sdk.keyreport

import android.content.Context
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.RpcServiceFactory as FoundationRpcServiceFactory

/**
 * 上报模块的 RPC 服务：按接口与服务地址创建
 */
object RpcServiceFactory {

    @JvmStatic
    fun <T : RpcService> getCarCircleRpcService(context: Context, service: Class<T>, baseUrl: String): T =
        create(context, service, baseUrl)

    @JvmStatic
    fun <T : RpcService> getCommentRpcService(context: Context, service: Class<T>, baseUrl: String): T =
        create(context, service, baseUrl)

    @JvmStatic
    fun <T : RpcService> getRpcService1(context: Context, service: Class<T>, baseUrl: String): T =
        create(context, service, baseUrl)

    private fun <T : RpcService> create(context: Context, service: Class<T>, baseUrl: String): T =
        FoundationRpcServiceFactory(context.applicationContext).newRpcService(service, baseUrl)
}
