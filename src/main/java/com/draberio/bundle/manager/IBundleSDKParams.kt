package com.draberio.bundle.manager

import android.os.Build

/**
 * 业务方提供给 bundle 管理模块的公共参数
 */
interface IBundleSDKParams {

    fun getCityId(): Int

    fun getAccessKeyId(): Int

    fun getAppVersion(): String

    fun getExtraParams(): MutableMap<String, Any?>

    fun getToken(): String

    fun getInterfaceVersion(): String

    fun getRNVersion(): String

    /** 请求 bundle 时带上的设备与应用信息 */
    val deviceId: String
        get() = getExtraParams()["deviceId"]?.toString() ?: ""

    val channel: String
        get() = getExtraParams()["channel"]?.toString() ?: ""

    val osVersion: String
        get() = Build.VERSION.RELEASE ?: ""

    val model: String
        get() = Build.MODEL ?: ""

    val appKey: String
        get() = getAccessKeyId().toString()
}
