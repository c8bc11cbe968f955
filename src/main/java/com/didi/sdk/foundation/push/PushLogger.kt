package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.LoginManager
import com.didi.sdk.business.api.ServerConfig
import com.didi.sdk.tools.utils.ktx.appContext
import com.didichuxing.foundation.spi.ProviderLoader

/**
 * 推送模块日志，以及 pushTicket 请求所需的 host、appid 与 ticket
 */
object PushLogger {

    /** The passport host, which gives a new push ticket. */
    @JvmStatic
    val HOST: String
        get() = ProviderLoader.load(ServerConfig::class.java).get().passportHost

    @JvmStatic
    val APPID: String
        get() = appContext.packageName

    /** The ticket of the logged-in driver. */
    @JvmStatic
    val TICKET: String?
        get() = LoginManager.getInstance().ticket

    @JvmStatic
    fun info(tag: String, msg: String) = AppLogger.getInstance().info(tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: String) = AppLogger.getInstance().warn(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = AppLogger.getInstance().error(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String) = info(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String) = error(tag, msg)
}
